/* Stand-in for the Pangle (bytedance) ad SDK, which no registry serves: no ad ever loads. */
package com.bytedance.sdk.openadsdk;

public interface TTImage {

    String getImageUrl();

    int getWidth();

    int getHeight();
}
