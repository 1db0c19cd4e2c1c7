/*
 * Rename variant of FloatEditFragment. Its factory packs a FloatEditBean as a Parcelable under the
 * bean's class name, and a click on the input does nothing.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.os.Bundle;
import android.view.View;

import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;

/**
 * 重命名
 *
 */
public class RenameFloatEditFragment extends FloatEditFragment {


    public static RenameFloatEditFragment newInstance(FloatEditBean t) {
        RenameFloatEditFragment FloatEditFragment = new RenameFloatEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(FloatEditBean.class.getName(), t);
        FloatEditFragment.setArguments(bundle);
        return FloatEditFragment;
    }

    @Override
    public void onInputClick(View view) {

    }

}
