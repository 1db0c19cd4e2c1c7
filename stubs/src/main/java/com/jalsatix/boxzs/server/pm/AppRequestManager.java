/* Stand-in for the app sandbox server (not in this project; no registry serves it): sandbox app requests; losing a listener changes nothing. */
package com.jalsatix.boxzs.server.pm;

public class AppRequestManager {

    static void access$5300(AppRequestManager owner) {
    }
}
