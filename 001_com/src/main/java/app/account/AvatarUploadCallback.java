package app.account;

import com.zalrezo.mobileanjian.vip.ddy.activity.AccountActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.CMBaseResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.EditAvatarResult;
import com.zalrezo.mobileanjian.vip.ddy.util.ToastUtils;

import d.h.g.c.f.callback.ResultCallback;

/**
 * Result of the avatar upload started from the account screen: the progress dialog closes either
 * way; a success saves and shows the new avatar, a failure shows the server message.
 */
public class AvatarUploadCallback implements ResultCallback<CMBaseResult<EditAvatarResult>> {
    private final AccountActivity activity;

    public AvatarUploadCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CMBaseResult<EditAvatarResult> result) {
        activity.runOnUiThread(() -> {
            activity.hideProgressDialog();
            AccountActivity.onAvatarUploaded(activity, result);
        });
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        activity.runOnUiThread(() -> {
            activity.hideProgressDialog();
            ToastUtils.showNetResultMessage(activity, errorCode, errorMsg);
        });
    }
}
