/*
 * Single-method callback that ConnectionStub keeps in its static mCallback field.
 */
package com.zalrezo.mobileanjian.connection.interfaces;

import java.io.File;

public interface OnPreviewCallback {

    void onUiPreview(File msg, File msg2, String msg3, String msg4, String msg5,
                     boolean msg6, boolean msg7);

}
