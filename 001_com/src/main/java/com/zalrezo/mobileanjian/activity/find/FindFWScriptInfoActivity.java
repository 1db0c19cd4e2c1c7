/*
 * Hosts the script info fragment under a toolbar with a back button, whose title the fragment
 * supplies. When the activity is reopened with a new Person, it stores the new intent and posts
 * the person on EventBus so the fragment already showing can update.
 */
package com.zalrezo.mobileanjian.activity.find;

import android.content.Intent;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.activity.find.fragment.FindFWScriptIndoFragment;
import com.zalrezo.mobileanjian.activity.find.model.bean.Person;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

import de.greenrobot.event.EventBus;

public class FindFWScriptInfoActivity extends AJJLBasicActivity {

    @Override
    public void initDataAfterView() {
        // Layout id 0, no back stack entry and no arguments; the fragment reads its Person from
        // the activity intent.
        localSwapFragment(FindFWScriptIndoFragment.class.getName(), 0, false, null);
    }

    @Override
    public void iToolBarOpera(Object... oPerameters) {
        // The first argument must be the title String; any other type fails the cast.
        String title = (String) oPerameters[0];
        new ActionBarFactory().initAbForBack(this, mToolbar, title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new person instead of the one from the
        // first launch.
        setIntent(intent);
        Person person = (Person) intent.getParcelableExtra(Person.class.getName());
        if (person != null) {
            EventBus.getDefault().post(new Event.FWScriptInfoEvent(person));
        }
    }
}
