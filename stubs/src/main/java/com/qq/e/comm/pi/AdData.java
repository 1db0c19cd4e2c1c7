/* Stand-in for the GDT (Tencent) ad SDK, which no registry serves: no ad ever loads. */
package com.qq.e.comm.pi;

public interface AdData {

    String getTitle();

    String getDesc();
}
