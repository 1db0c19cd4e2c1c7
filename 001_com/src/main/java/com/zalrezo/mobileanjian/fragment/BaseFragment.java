/*
 * Base for the app's fragments: a subclass gives only a layout id. In return it gets the default
 * shared preferences, an options menu, progress dialogs backed by DialogManager and activity
 * starts with a slide transition.
 */
package com.zalrezo.mobileanjian.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.dialog.DialogManager;
import com.zalrezo.mobileanjian.mvp.views.BaseView;

public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Null until onCreate runs; subclasses can read it from then on.
     */
    protected SharedPreferences mDefaultSharedPreferences;

    protected abstract int getFragmentLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDefaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Without this, the subclasses' onCreateOptionsMenu would never be called.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getFragmentLayoutId(), container, false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingDialog(int resId, DialogInterface.OnCancelListener cancelListener) {
        // Both overloads and hideLoadingDialog go through the DialogManager singleton, so hiding
        // dismisses whichever progress dialog it holds, whoever showed it.
        DialogManager.getInstance().showProgressDialog(getActivity(), resId, cancelListener);
    }

    @Override
    public void showLoadingDialog(String msg, DialogInterface.OnCancelListener cancelListener) {
        DialogManager.getInstance().showProgressDialog(getActivity(), msg, cancelListener);
    }

    @Override
    public void hideLoadingDialog() {
        DialogManager.getInstance().progressDialogDismiss();
    }

    protected void startActivityAnimated(Intent intent) {
        startActivity(intent);
        // overridePendingTransition has to come right after startActivity to apply to that
        // transition.
        getActivity().overridePendingTransition(R.anim.swipeback_stack_right_in, R.anim.swipeback_stack_to_back);
    }

    protected void startActivityForResultAnimated(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.swipeback_stack_right_in, R.anim.swipeback_stack_to_back);
    }

}
