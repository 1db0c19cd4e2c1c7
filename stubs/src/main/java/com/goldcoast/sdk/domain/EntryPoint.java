/*
 * Stand-in for the "goldcoast" root-service SDK, which no registry serves: the service is never
 * active, so getStatus() answers false.
 */
package com.goldcoast.sdk.domain;

public class EntryPoint {

    private static final EntryPoint INSTANCE = new EntryPoint();

    public static EntryPoint instance() {
        return INSTANCE;
    }

    public boolean getStatus() {
        return false;
    }
}
