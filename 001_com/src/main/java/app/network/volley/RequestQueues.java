package app.network.volley;

import com.android.volley.RequestQueue;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

public class RequestQueues
{
    // 获取RequestQueue
    public static RequestQueue getQueue()
    {
        // Returns the application's shared queue, so cancelling a tag affects every caller.
        return BaseApplication.getInstance().getmRequestQueue();
    }
}
