/* Stand-in for the GDT (Tencent) ad SDK, which no registry serves: no ad ever loads. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.Map;

public abstract class NativeExpressADView extends FrameLayout {

    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract AdData getBoundData();

    public abstract void render();

    public abstract void destroy();

    public abstract int getECPM();

    public abstract void sendWinNotification(Map<String, Object> extras);

    public abstract void sendLossNotification(Map<String, Object> extras);
}
