/* Stand-in for the missing part of the Kwai ad SDK's logger, which no registry serves: the log writer (key, text). */
package com.kwai.adclient.kscommerciallogger.a;

public interface b {

    void K(String key, String text);
}
