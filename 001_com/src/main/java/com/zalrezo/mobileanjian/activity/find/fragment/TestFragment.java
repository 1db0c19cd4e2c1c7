/*
 * Fragment that inflates a single layout and logs each lifecycle callback it overrides, with no
 * other behaviour.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.utils.SlLog;

public class TestFragment extends Fragment {
    private static final String TAG = TestFragment.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SlLog.i(TAG, "TestFragment -->");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        SlLog.i(TAG, "onCreateView -->");
        // Inflated without attaching, since the framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_find_tool_box_app_info, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The log line comes before super, so it is written ahead of any work the superclass does;
        // onAttach follows the same order.
        SlLog.i(TAG, "onActivityCreated -->");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        SlLog.i(TAG, "onAttach -->");
        super.onAttach(context);
    }
}
