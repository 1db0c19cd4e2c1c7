/*
 * Run-record list. retryLoad picks a load state from network availability and records a statistics
 * module event when the network is up. The empty view reuses the script-list empty layout with a
 * record-specific message. Each resume posts an OptionEvent with code 21.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import app.event.ActionEvents;
import app.util2.NetworkUtils2;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import statistics.HoneycombStatistics;

import de.greenrobot.event.EventBus;

public class FwScriptRunRecordFragment extends FwScriptRunBtnListBaseFragment
{


    @Override
    public void retryLoad()
    {
        if (NetworkUtils2.isNetworkAvailable(getActivity()))
        {
            // Module 5 is recorded on every retryLoad call with a network, including each
            // pull-to-refresh.
            HoneycombStatistics.getInstance().recordModule(getActivity(), 5);
            showLoadFailed();
        }
        else
        {
            showRefreshing();
        }
    }

    @Override
    public View getEmptyView()
    {
        View emptyInfo = LoadstatueViewFactory.getScriptListEmpty(getActivity().getApplicationContext(), contentView);
        // Made visible explicitly before it is returned.
        emptyInfo.setVisibility(View.VISIBLE);
        TextView errorTips = (TextView) emptyInfo.findViewById(R.id.vel_error_tips);
        // Overrides the tip text in the inflated layout with the run-record message.
        errorTips.setText(getString(R.string.no_use_script_record));
        return emptyInfo;
    }

    @Override
    public void onClick(View v)
    {


    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Posted on every resume, including returns from other screens, not only on first display.
        EventBus.getDefault().post(new ActionEvents.OptionEvent(21));

    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

}
