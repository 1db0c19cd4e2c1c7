/* Stand-in for the app sandbox host (boxzs engine), which no registry serves: no app or plugin is or can be installed in it. */
package com.jalsatix.boxzs.remote;

public interface InstallFlags {

    int CHECK_VERSION = 1 << 3;
    int DISABLE_DEX_OPT = 1 << 4;
}
