/* Stand-in for the app sandbox server (not in this project; no registry serves it): a listener for sandbox app requests. */
package com.jalsatix.boxzs.server.interfaces;

import android.os.IInterface;

public interface IAppRequestListener extends IInterface {
}
