/*
 * A fragment built on the platform android.app.Fragment rather than the androidx one. Its
 * lifecycle overrides only call super. onCreateView inflates a layout and returns it without
 * binding any of its views or adding behaviour.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zalrezo.mobileanjian.vip.R;

public class TestFragment extends Fragment {
    public static final String TAG = TestFragment.class.getSimpleName();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_find_tool_box_app_info, container, false);

        return view;
    }
}
