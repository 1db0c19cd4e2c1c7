/*
 * Bottom dialog that reports the outcome of a cloud storage operation. newInstance packs the
 * success count, the failure count and a string resource id for the tip into the arguments.
 * initViews reads them back after createView has bound the text views. A tap on the confirm text
 * finishes the host activity and dismisses the dialog.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

/**
 * 云存储操作完成fragment
 * 
 */
public class CloudCompleteFragment extends BasicDialogFragment implements View.OnClickListener
{

    public TextView numText;
    public TextView tipsText;
    public TextView sureText;

    /**
     * tipId is passed to setText(int), so it must be a string resource id. A fragment built
     * without these arguments would read 0 here, and setText(0) throws
     * Resources.NotFoundException.
     */
    public static CloudCompleteFragment newInstance(int sucessNum, int failNum, int tipId)
    {

        CloudCompleteFragment fragment = new CloudCompleteFragment();

        Bundle args = new Bundle();
        args.putInt("key_cloud_success", sucessNum);
        args.putInt("key_cloud_faild", failNum);
        args.putInt("key_cloud_tipsid", tipId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initViews()
    {

        int sucessNum = getArguments().getInt("key_cloud_success");
        int failNum = getArguments().getInt("key_cloud_faild");
        int tipId = getArguments().getInt("key_cloud_tipsid");
        tipsText.setText(tipId);
        // For example, 3 successes and 1 failure format cloud_finish with 3 and then 1.
        numText.setText(getString(R.string.cloud_finish, sucessNum, failNum));

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.dialog_cloud_comple, container, false);
        numText = (TextView) view.findViewById(R.id.cloud_comple_num_tv);
        sureText = (TextView) view.findViewById(R.id.cloud_comple_sure_tv);
        tipsText = (TextView) view.findViewById(R.id.dcc_tips);
        return view;

    }

    @Override
    public void initListeners()
    {

        sureText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v)
    {
        // Finishes the host activity first, which also tears down this fragment, then dismisses
        // the dialog.
        getActivity().finish();
        dismiss();
    }

    @Override
    public void adjustWindow(DisplayMetrics metrics)
    {

        // Makes the window full width and wrap-content in height, anchors it to the bottom, and
        // gives it the slide animation. This runs after the base onStart layout.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = metrics.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimUpAndDown);
    }
}
