/*
 * Shows a loading dialog on the BaseDialogVa frame, with the bottom bar visible but its back text
 * hidden. The back action and FAQ entry are empty, so only the close image, which calls
 * dismissVaLoading, or the static dismiss closes it. dismiss clears mInstance so that
 * showVaLoading can build a new dialog.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

/**
 * <p>ClassName：LoadingVaDialog</p>
 * <p>ClassDescription：新的加载弹窗</p>
 */

public class LoadingVaDialog extends BaseDialogVa {

    /**
     * LoadingVaDialog 的实例对象
     **/
    private static LoadingVaDialog mInstance;

    private LoadingVaDialog(Context context) {
        super(context);
    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.dialog_va_loading;
    }

    @Override
    protected void initAfterView() {
        mRlBottomLayout.setVisibility(View.VISIBLE);
        mTvBottomBack.setVisibility(View.GONE);
        // In landscape the root container is centred; in portrait the layout's own gravity is
        // kept.
        if (BaseApplication.getInstance().screenOrientation==Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mLinearRootContainer.getLayoutParams();
            p.gravity = Gravity.CENTER;
            mLinearRootContainer.setLayoutParams(p);
        }
        mTvTitle.setText(R.string.user_center_script_run_no_root);
    }

    /**
     * The back action is ignored while loading.
     */
    @Override
    protected void backPress() {
    }

    @Override
    protected void toCallFQADialog() {
    }

    @Override
    protected void clickCloseImg() {
        dismissVaLoading();
    }

    public static void showVaLoading(Context mContext) {
        // A call while a dialog already exists is ignored.
        if (mInstance == null) {
            mInstance = new LoadingVaDialog(mContext);
            mInstance.show();
        }
    }

    public static boolean isShowingVaLoading() {
        return mInstance != null && mInstance.isShowing();
    }

    public static void dismissVaLoading() {
        if(mInstance != null){
            mInstance.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing mInstance lets the next showVaLoading create a fresh dialog.
        mInstance =null;
    }
}
