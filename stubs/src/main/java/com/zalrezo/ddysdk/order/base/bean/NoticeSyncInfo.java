/*
 * Stand-in for the cloud-phone SDK (order, device command and media services), which no registry serves.
 * The remote devices behind it are not here: every request answers with a failure.
 */
package com.zalrezo.ddysdk.order.base.bean;

public class NoticeSyncInfo {
    public String Data;

    @Override
    public String toString() {
        return "NoticeSyncInfo{Data=" + Data + "}";
    }
}
