/*
 * Controls a floating image that links to abnormal-game content. The constructor sets the click
 * listener, creates a GamePopularizePresenter that reports back through onAbnormalGameSwitch or
 * onMessage, and registers a connectivity receiver on the given context. Switch results fill
 * abnormalGameSwitchInfo and the shared pageJump target, and the receiver and click handler read
 * them later. Visibility follows IsShow, the image load result and network state. A click records
 * statistics, then opens either the configured page or the abnormal games list. release cancels
 * the request and unregisters the receiver that the constructor registered.
 */
package app.find.ad.presenter;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AbnormalGameSwitchInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.net.NetworkStatusReceiver;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.util2.NetworkUtils2;
import app.find.callback.AbnormalGameListener;
import app.find.request.PageJumper;
import statistics.PopularizeClickStatistics;
import com.zalrezo.mobileanjian.net.NetworkStatusReceiverListener;
import app.util2.ActivityNavigator;
import app.util2.FeatureFlags;

/**
 * Abnormal game switch display control
 */

public class AbnormalGameSwitchView implements AbnormalGameListener, View.OnClickListener {

    public final ImageView               imageView;
    public final Context                 context;
    /**
     * Requests the promotion switch data
     */
    public final GamePopularizePresenter presenter;
    /**
     * Registered in the constructor and unregistered by release; calling release a second time
     * would ask Context to unregister a receiver it no longer holds, which throws
     * IllegalArgumentException.
     */
    public NetworkStatusReceiver networkStatusReveiver;
    /**
     * Mutable click target filled by onAbnormalGameSwitch and onMessage; handleClick reads it only
     * at click time.
     */
    public final PageJumpBean            pageJump;
    /**
     * Null until the first switch result arrives; until then connectivity changes leave the image
     * untouched.
     */
    public AbnormalGameSwitchInfo        abnormalGameSwitchInfo;

    public AbnormalGameSwitchView(ImageView imageView, Context context) {
        this.imageView = imageView;
        this.context = context;
        presenter = new GamePopularizePresenter(this);
        this.imageView.setOnClickListener(this);
        pageJump = new PageJumpBean();
        registerReceiver();
    }

    /**
     * Registered network status listener
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkStatusReveiver = new NetworkStatusReceiver();
        networkStatusReveiver.setNetworkStatusReceiverListener(new NetworkStatusReceiverListener() {

            @Override
             public void onReceive(boolean isConnected) {
                String connectedLog = "isConnected:" + isConnected;
                 if (abnormalGameSwitchInfo == null) return;
                 // Going offline always hides the image; coming back online shows it only if the
                 // last switch data had IsShow "1".
                 if (!isConnected) imageView.setVisibility(View.GONE);
                 else {
                    String isShowLog = "IsShow:" + abnormalGameSwitchInfo.IsShow;
                    if ("1".equals(abnormalGameSwitchInfo.IsShow))
                        imageView.setVisibility(View.VISIBLE);
                    else
                         imageView.setVisibility(View.GONE);
                 }
             }

        });
         context.registerReceiver(networkStatusReveiver, intentFilter);
     }

    /**
     * Unregistered network status listener
     */
    private void unregisterReceiver() {
         context.unregisterReceiver(networkStatusReveiver);
     }

    @Override
    public void onClick(View v) {
        if (v == imageView) {
            handleClick();
        }
    }

    private void handleClick() {
        PopularizeClickStatistics.getInstance().recordClick(context,
                pageJump.sourceRequest);
        // The custom page opens only if the last successful image load set isAbNormalGamePage and
        // supplied non-empty content; otherwise the abnormal games list opens.
        if (pageJump.isAbNormalGamePage && !TextUtils.isEmpty(pageJump.content))
            PageJumper.jumpToPage(context, pageJump.type, pageJump.title, pageJump.content);
        else
            ActivityNavigator.startAbnormalGamesActivity(context);
    }

    @Override
    public void onAbnormalGameSwitch(final AbnormalGameSwitchInfo info) {

        // With this flag on, the switch data is dropped: abnormalGameSwitchInfo keeps its earlier
        // value and the image is not changed.
        if(FeatureFlags.isBtGameFloatHidden())return;
        abnormalGameSwitchInfo = info;
        // IsShow "1" shows the image, "0" hides it, and any other value leaves visibility as it
        // was.
        if ("1".equals(info.IsShow)) {
            // With an icon, visibility and the jump target are set only in the Picasso callback
            // after loading finishes; without an icon the image shows at once and clicks open the
            // list.
            if (info.Icon != null) {
                Picasso.with(context).load(info.Icon).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        imageView.setVisibility(View.VISIBLE);
                        // Second-level type "1" opens the configured custom page on click
                        if (info.SecondLevelType.equals("1")) {
                            pageJump.isAbNormalGamePage = true;
                            pageJump.content = info.CustomUrl;
                            // LinkType must parse as an int, or parseInt throws
                            // NumberFormatException inside this callback.
                            pageJump.type = Integer.parseInt(info.LinkType);
                            pageJump.title = info.CustomName;
                            // The image is hidden again when the link type equals the value from
                            // detectGreenBarType, even though the jump target was already filled.
                            if (pageJump.type == FeatureFlags.detectGreenBarType())
                                imageView.setVisibility(View.GONE);
                        } else pageJump.isAbNormalGamePage = false;
                    }

                    @Override
                    public void onError() {
                        // When the icon fails to load, visibility falls back to the current
                        // network state and clicks open the list.
                        updateVisibility();
                        pageJump.isAbNormalGamePage = false;
                    }
                });
            } else {
                imageView.setVisibility(View.VISIBLE);
                pageJump.isAbNormalGamePage = false;
            }

        } else if ("0".equals(info.IsShow)) {
            imageView.setVisibility(View.GONE);
        }
        // Runs right away, before any Picasso callback, so a click records the title of this
        // request.
        pageJump.sourceRequest = info.source;
    }

    /**
     * Requests the promotion data
     *
     * @param title title sent with the request
     */
    public void loadPopularize(String title) {
        presenter.requestPopularize(context, title);
    }

    private void updateVisibility(){
        boolean isShow = NetworkUtils2.isNetworkAvailable(BaseApplication.getInstance());
        if (isShow)
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.GONE);
    }

    @Override
    public void onMessage(String sourceRequest) {
        // Fallback for failed or rejected requests: the icon is shown if online, and a click opens
        // the list. Channels that hide the icon keep it hidden.
        if(FeatureFlags.isBtGameFloatHidden())return;
        updateVisibility();
        pageJump.isAbNormalGamePage = false;
        pageJump.sourceRequest = sourceRequest;
    }

    /**
     * Both steps must run before the context goes away: the request is cancelled so no callback
     * touches the view, and the receiver registered in the constructor is removed.
     */
    public void release() {
        presenter.cancelRequest();
        unregisterReceiver();
    }
}
