/*
 * Handles the answer to a reboot request for a ZaltaDexDialog. Either outcome shows a toast and
 * closes the dialog. Success also marks the dialog's shared device record and reports
 * RESULT_REBOOT to its status listener, if one is set.
 */
package cloud.zaltadex;

import com.zalrezo.ddysdk.order.DdyOrderContract;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;

import app.util2.ToastUtil;

public class RebootCallback implements DdyOrderContract.Callback {

    public final ZaltaDexDialog dialog;


    public RebootCallback(ZaltaDexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFail(DdyOrderErrorConstants ddyOrderErrorConstants, String s) {
        ToastUtil.showToast(dialog.dialogContext, "重启设备失败！");
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtil.showToast(dialog.dialogContext, "重启设备成功！");
        // 把状态更改设备维护中
        dialog.deviceInfo.setStatus(5);
        if (dialog.statusListener != null) {
            dialog.statusListener.onStatusChanged(ZaltaDexDialog.RESULT_REBOOT, dialog.deviceInfo);
        }
        dialog.dismiss();

    }

}
