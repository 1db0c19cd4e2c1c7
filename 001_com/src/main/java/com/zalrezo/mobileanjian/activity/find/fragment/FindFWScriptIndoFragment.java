/*
 * Shows a fixed text label and puts the selected person's name in the toolbar title. The person is
 * first read from the host activity's intent. Later FWScriptInfoEvent posts replace it and refresh
 * the title. It registers with EventBus when its view is built and unregisters in onDestroy.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.mobileanjian.activity.find.model.bean.Person;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.BasicFragment;

import de.greenrobot.event.EventBus;

public class FindFWScriptIndoFragment extends BasicFragment {
    private Person person;
    @Override
    public void initDataAfterView() {
        person = (Person) getActivity().getIntent().getParcelableExtra(Person.class.getName());
    }

    @Override
    public void initListener() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens in initView, so events only arrive once the view exists; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        TextView tv=new TextView(getContext());
        tv.setText("部落战争");
        return tv;
    }

    @Override
    public void initActionbar() {
        // person.name is read directly, so a null person here throws.
        fragmentOpera.iToolBarOpera(person.name);
    }

    /**
     * EventBus finds this method by its name and delivers the event on the main thread, so the
     * title can be updated here.
     */
    public void onEventMainThread(Event.FWScriptInfoEvent event) {
        person =event.getPerson();
        initActionbar();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
