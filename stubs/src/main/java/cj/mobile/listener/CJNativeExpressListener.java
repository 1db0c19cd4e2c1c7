/* Stand-in for the missing part of the "cj.mobile" ad mediation SDK (no registry serves it). */
package cj.mobile.listener;

import android.view.View;

public interface CJNativeExpressListener {

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);
}
