package app.account;

import android.app.Activity;

/**
 * Posted with a short delay by the web page's back button: closes the page.
 */
public class WebViewFinisher implements Runnable {
    private final Activity activity;

    public WebViewFinisher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
