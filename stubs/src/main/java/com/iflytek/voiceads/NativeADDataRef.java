/* Stand-in for the iFlytek ad SDK, which no registry serves: no ad ever loads. */
package com.iflytek.voiceads;

import android.view.View;

public interface NativeADDataRef {

    String getTitle();

    String getSubTitle();

    String getImage();

    String getAdSourceMark();

    boolean onExposured(View view);

    boolean onClicked(View view);
}
