/*
 * Stand-in for the native request-signing library (not here, and no registry serves it): it has
 * no key, so it signs nothing and answers an empty signature.
 */
package com.zalrezo.cjencrypt;

import android.content.Context;

public class EncryptJni {

    private static final EncryptJni INSTANCE = new EncryptJni();

    public static EncryptJni getInstance() {
        return INSTANCE;
    }

    public String Encrypt(CJEncrypt encrypt, Context context) {
        return "";
    }
}
