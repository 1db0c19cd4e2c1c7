/* Stand-in for the GDT (Tencent) ad SDK, which no registry serves: no ad ever loads. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
