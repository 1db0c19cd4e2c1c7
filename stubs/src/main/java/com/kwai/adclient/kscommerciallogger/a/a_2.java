/* Stand-in for the missing part of the Kwai ad SDK's logger, which no registry serves: the log callback. */
package com.kwai.adclient.kscommerciallogger.a;

public interface a_2 {
}
