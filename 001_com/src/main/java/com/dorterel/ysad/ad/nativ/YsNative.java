/*
 * Loads one native express ad into a caller's ViewGroup and reports its life cycle to a
 * YsNativeListener. loadAndPresent checks its arguments and calls requestServer, which fetches an
 * AdConfig from the server, or from a cached copy when the request fails. requestServer then
 * messages a LoadHandler, whose start callback runs startRequest with that config. startRequest
 * hands each platform of type "2" to loadGdt, which builds a NativeExpressAD whose listener puts
 * the loaded view into the container and renders it. Failures reach the listener as 70201 for
 * config trouble, 70203 for bad arguments and 70204 for no fill.
 */
package com.dorterel.ysad.ad.nativ;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.dorterel.ysad.ad.AbstractAdLoader;
import com.dorterel.ysad.ad.load.LoadCallback;
import com.dorterel.ysad.ad.load.LoadHandler;
import com.dorterel.ysad.ad.model.AdConfig;
import com.dorterel.ysad.ad.model.AdPlatform;
import com.dorterel.ysad.ad.net.ConfigRequester;
import com.dorterel.ysad.ad.listener.ConfigLoadListener;
import com.dorterel.ysad.ad.listener.YsNativeListener;
import com.dorterel.ysad.ad.utils.AdReporter;
import com.dorterel.ysad.ad.utils.ConfigCache;
import com.dorterel.ysad.ad.utils.DebugReporter;
import com.dorterel.ysad.ad.utils.DownloadChecker;
import com.dorterel.ysad.ad.utils.Logger;
import com.dorterel.ysad.ad.utils.MacAddressUtil;

import java.util.List;
import java.util.UUID;

public class YsNative extends AbstractAdLoader {

    /**
     * Used by the LoadHandler and the argument check; SDK calls and the cache use the application
     * context instead.
     */
    private Activity activity;
    private Context context;
    private NativeExpressADView adView;
    private YsNativeListener listener;
    private String appId;
    private String posId;
    private ViewGroup container;
    /**
     * Filled by the ConfigRequester callbacks before they message the handler, then read by
     * startRequest and loadGdt; cleared on each loadAndPresent.
     */
    private AdConfig config;
    private LoadHandler loadHandler;
    /**
     * Set to this app's own package at the start of every loadAndPresent, before arguments are
     * checked; loadGdt compares a platform's package name against it.
     */
    private String packageName;

    public YsNative(Activity activity, String appId, String posId, YsNativeListener listener) {
        // The base loader gets the application context rather than the activity.
        super(activity.getApplicationContext());
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    private void requestServer() {
        // A new handler is built on each request, so callbacks from an earlier request keep the
        // handler they captured.
        loadHandler = new LoadHandler(activity, new LoadCallback() {
            @Override
            public void error(int code) {
                // Both error codes go out as 70201 with different messages; any other code is
                // dropped without telling the listener.
                switch (code) {
                    case 1:
                        listener.failed(70201, "server error!");
                        break;
                    case 2:
                        listener.failed(70201, "net error!");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void start() {
                // Passes the config field as it stands when start runs, which the ConfigRequester
                // callbacks set just before sending message 0.
                startRequest(config);
            }
        });


        ConfigRequester.request(context, appId, posId, new ConfigLoadListener() {
            @Override
            public void onError(Throwable ex, int resultCode) {
                Logger.e_dev("YS_AD", "native server error  -> " + ex.toString());
                // On a failed request the last config that parsed is reused; with none cached,
                // message 2 is sent.
                String cacheConfig = ConfigCache.read(context);
                if (TextUtils.isEmpty(cacheConfig)) {
                    loadHandler.sendEmptyMessage(2);
                } else {
                    Logger.e_dev("YS_AD", "native server error and use config");
                    config = new AdConfig();
                    config.parse(cacheConfig);
                    // Only a cached config gets a fresh requestId here, a random UUID joined by
                    // "-" to the current time in milliseconds.
                    config.requestId = UUID.randomUUID().toString() + "-" + System.currentTimeMillis();
                    loadHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onSuccess(byte[] bytes) {
                try {
                    // The response bytes are decoded as UTF-8 before parsing.
                    String data = new String(bytes, "utf-8");
                    config = new AdConfig();
                    config.parse(data);
                    loadHandler.sendEmptyMessage(0);
                    // The cache is written only after parse returns, so a payload that throws
                    // while parsing never replaces the cached copy.
                    ConfigCache.write(context, data);
                } catch (Throwable t) {
                    Logger.e_dev("YS_AD", "native server exception ->" + t.toString());
                    loadHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void loadGdt(AdPlatform adPlatform) {
        try {
            // Loading this SDK class by name checks that the ad SDK is on the classpath; if it is
            // missing, the load ends at once with 70204.
            Class.forName("com.qq.e.ads.nativ.NativeUnifiedAD");
        } catch (Throwable t) {
            Logger.e_dev("YS_AD", "no gdt sdk");
            listener.failed(70204, "no fill!");
            return;
        }

        Logger.e_dev("YS_AD", "load gdt start");

        // Entered only when the platform names a package other than this app's. If
        // DownloadChecker.check returns true the load ends with 70204. Otherwise state "start" is
        // recorded for that package, and since it differs from context.getPackageName() the load
        // still ends with 70204. So only an empty package name, or this app's own, reaches the ad
        // load.
        if (!TextUtils.isEmpty(adPlatform.packageName) && !packageName.equals(adPlatform.packageName)) {
            if (DownloadChecker.check(context)) {
                Logger.e_dev("YS_AD", "gdt is download file");
                listener.failed(70204, "no fill!");
                return;
            }

            MacAddressUtil.setState(context, adPlatform.packageName, "start");

            if (!adPlatform.packageName.equals(context.getPackageName())) {
                listener.failed(70204, "no fill!");
                return;
            }
        }

        // The ad size comes from the platform's width and height.
        ADSize adSize = new ADSize(adPlatform.width, adPlatform.height);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, adPlatform.appId, adPlatform.posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Logger.e_dev("YS_AD", "native gdt no ad -> " + adError.getErrorCode() + "--" + adError.getErrorMsg());

                if (!TextUtils.isEmpty(packageName) && !packageName.equals(context.getPackageName())) {
                    MacAddressUtil.setState(context, packageName, "no ad callback");
                }

                listener.failed(70204, "no fill!");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Logger.e_dev("YS_AD", "native gdt ad load size -> " + adList.size());

                // An earlier ad view is destroyed before the new one replaces it.
                if (adView != null) {
                    adView.destroy();
                }

                // A container hidden by a previous close is made visible again.
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }

                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }

                // Only the first view is used, matching the single ad asked for by loadAD(1).
                adView = adList.get(0);
                container.addView(adView);
                adView.render();
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Logger.e_dev("YS_AD", "native gdt ad click");
                listener.clicked();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Logger.e_dev("YS_AD", "native gdt ad render success");

                if (!TextUtils.isEmpty(packageName) && !packageName.equals(context.getPackageName())) {
                    MacAddressUtil.setState(context, packageName, "render suc callback");
                }

                // The listener hears present only after rendering succeeds, with the title and
                // description of the data bound to the view.
                listener.present(adView.getBoundData().getTitle(), adView.getBoundData().getDesc());
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                Logger.e_dev("YS_AD", "native gdt ad render fail");

                if (!TextUtils.isEmpty(packageName) && !packageName.equals(context.getPackageName())) {
                    MacAddressUtil.setState(context, packageName, "callback");
                }

                listener.failed(70204, "no fill!");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Logger.e_dev("YS_AD", "native gdt ad exposure");
                listener.exposure();
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Logger.e_dev("YS_AD", "native gdt ad close");
                // Closing empties and hides the container; the next onADLoaded makes it visible
                // again.
                container.removeAllViews();
                container.setVisibility(View.GONE);
                listener.close();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Logger.e_dev("YS_AD", "native gdt ad close");
                listener.onAdLeft();
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                Logger.e_dev("YS_AD", "native gdt ad open overlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                Logger.e_dev("YS_AD", "native gdt ad close overlay");
            }
        });

        // Asks for exactly one ad.
        nativeExpressAD.loadAD(1);

        // after 600ms, mark the timeout state if the package name differs
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(packageName) && !packageName.equals(context.getPackageName())) {
                    MacAddressUtil.setState(context, packageName, "timeout");
                }
            }
        }, 600);

        // The request is reported with platform type "2", the position id, the config's requestId
        // and its report info.
        AdReporter.report(AdReporter.build("2", adPlatform.posId, config.requestId, config.reportInfo.value), "request");
    }

    /**
     * Each platform loads independently, so several type "2" entries all load into the same
     * container. Each unknown type sends its own 70204, which means the listener can be told of
     * failure more than once in a single load.
     */
    private synchronized void startRequest(AdConfig config) {
        Logger.e_dev("YS_AD", "start request plat ad");

        if (Logger.getDebugMode()) {
            DebugReporter.report(context);
        }

        if (config.platforms != null && config.platforms.size() > 0) {
            List<AdPlatform> adPlatformList = config.platforms;

            for (AdPlatform adPlatform : adPlatformList) {
                switch (adPlatform.type) {
                    case "2":
                        try {
                            // An exception from loadGdt is only logged and does not reach the
                            // listener.
                            loadGdt(adPlatform);
                        } catch (Throwable t) {
                            Logger.e_dev("YS_AD", "request gdt error :" + t.toString());
                        }
                        break;
                    default:
                        Logger.e_dev("YS_AD", "request default error");
                        listener.failed(70204, "no fill!");
                        break;
                }
            }
        } else {
            Logger.e_dev("YS_AD", "data plat info is null");
            listener.failed(70204, "no fill!");
        }
    }

    /**
     * Only the current ad view is destroyed; the container and the adView field are left as they
     * are.
     */
    public void destroyNativeAd() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Stores the container and resets the config before each server request; it is synchronized
     * with startRequest.
     */
    public synchronized void loadAndPresent(ViewGroup container) {
        this.container = container;
        this.packageName = context.getPackageName();

        if (activity == null || listener == null || this.container == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            Logger.e_dev("YS_AD", "request param error");

            if (listener != null) {
                listener.failed(70203, "param error!");
            }

            return;
        }

        this.config = null;

        Logger.e_dev("YS_AD", "load server start");
        requestServer();
    }
}
