/* Stand-in for the missing part of the "cj.mobile" ad mediation SDK (no registry serves it). */
package cj.mobile.helper;

import com.qq.e.comm.compliance.DownloadConfirmListener;

public class AdDownloadConfirm {

    public static final DownloadConfirmListener listener = new DownloadConfirmListener() {
    };
}
