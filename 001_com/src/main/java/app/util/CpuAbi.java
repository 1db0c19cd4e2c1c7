/*
 * Maps a raw CPU or ABI string to an Android ABI name. Order matters, because "arm64" contains
 * "arm" and "x86_64" contains "x86".
 */
package app.util;

public class CpuAbi {

    public static  String abiFromCpu(String abiRaw) {

        if (abiRaw.contains("arm64") )
            return "arm64-v8a";

        if (abiRaw.contains("arm")    )
            return "armeabi-v7a";

        if (abiRaw.contains("x86_64") )
            return "x86_64";

        if (abiRaw.contains("x86")    )
            return "x86";

        return "unknown";
    }



}
