/*
 * Wraps Toast so that short and long messages, given as text or as a resource id, are shown only
 * while the shared static debugMode flag is true.
 */
package com.zalrezo.mobileanjian.utils;

import android.content.Context;
import android.widget.Toast;

public class SlToast {

	/**
	 * The flag is false by default, so every call is silent until something sets it to true. It is
	 * shared by the whole process.
	 */
	public static boolean debugMode = false;

	public static void showToastShort(Context ctx, String text)
	{
		if (debugMode)
			Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToastShort(Context ctx, int resId)
	{
		if (debugMode)
			Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToastLong(Context ctx,String text){
	    if(debugMode)
	        Toast.makeText(ctx,text,Toast.LENGTH_LONG).show();
	}

    public static void showToastLong(Context ctx, int resId)
    {
        if (debugMode) Toast.makeText(ctx, resId, Toast.LENGTH_LONG).show();
    }
}
