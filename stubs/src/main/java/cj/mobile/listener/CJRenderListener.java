/* Stand-in for the missing part of the "cj.mobile" ad mediation SDK (no registry serves it). */
package cj.mobile.listener;

public interface CJRenderListener {

    void onShow();

    void onClick();
}
