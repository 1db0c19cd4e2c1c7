/* Stand-in for the app sandbox server (not in this project; no registry serves it): a sandbox user. */
package com.jalsatix.boxzs.os;

public class LocalUserHandle {

    public static final LocalUserHandle ALL = new LocalUserHandle();
}
