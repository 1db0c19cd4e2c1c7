/*
 * Shows short or long toasts from text or from string resource ids. It also routes server result
 * messages by status: -1 and 201 to 9999 become a long toast, and any other status goes to
 * DialogManager's dialog together with a listener.
 */
package com.zalrezo.mobileanjian.vip.ddy.util;

import android.content.Context;
import android.widget.Toast;

import com.zalrezo.mobileanjian.vip.ddy.listener.BaseTextViewKnownListener;
import com.zalrezo.mobileanjian.vip.ddy.manager.DialogManager;

/**
     * Toast提示框
     */
    public class ToastUtils
    {

        public static void showToastShort(Context context, String strMsg)
        {
            Toast.makeText(context, strMsg, Toast.LENGTH_SHORT).show();
        }

        /**
         * msg is a string resource id, resolved by Toast, not a number to display.
         */
        public static void showToastShort(Context context, int msg)
        {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }

        public static void showToastLong(Context context, String strMsg)
        {
            Toast.makeText(context, strMsg, Toast.LENGTH_LONG).show();
        }

        public static void showToastLong(Context context, int msg)
        {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }

        /**
         * Supplies a listener whose pass and closeApp do nothing. The dialog path gets a non-null
         * listener but no follow-up action.
         */
        public static void showNetResultMessage(Context context, int displayInfoStatus, String message)
        {
            showNetResultMessage(context, displayInfoStatus, message, new BaseTextViewKnownListener()
            {
                @Override
                public void pass()
                {

                }

                @Override
                public void closeApp()
                {

                }
            });
        }

        public static void showNetResultMessage(Context context, int displayInfoStatus, String message,
                BaseTextViewKnownListener mListener)
        {
            // Example: status 500 or -1 shows a long toast, while 0, 200 or 10000 open the dialog.
            if (displayInfoStatus == -1|| (displayInfoStatus>=201 && displayInfoStatus<=9999))
            {
                showToastLong(context, message);
            } else
                {
                DialogManager.getInstance().displayDialogMessage(displayInfoStatus,message,context,mListener);
            }
        }

    }
