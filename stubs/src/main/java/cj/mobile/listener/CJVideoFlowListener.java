/* Stand-in for the missing part of the "cj.mobile" ad mediation SDK (no registry serves it). */
package cj.mobile.listener;

import android.view.View;

public interface CJVideoFlowListener {

    void onShow(View view);

    void onClick(View view);

    void onVideoStart(View view);

    void onVideoPaused(View view);

    void onVideoResume(View view);

    void onVideoCompleted(View view);
}
