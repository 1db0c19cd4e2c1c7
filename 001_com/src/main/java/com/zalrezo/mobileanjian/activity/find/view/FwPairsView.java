/*
 * Shows a row of game entries under a fixed title. updateData inflates one item per game into a
 * horizontal container, loads each icon with Picasso, and wires a click that reports statistics
 * and then opens a download dialog for that game. The host can supply two optional callbacks, one
 * for item-click statistics and one for the "more" area; both are null-checked, so either may be
 * absent. Hiding the view also hides the inner header, and detaching cancels two presenter
 * singletons.
 */
package com.zalrezo.mobileanjian.activity.find.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwMillionAnswerPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.utils.DeviceTypeUtils;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.floatview.dialog.GuideEnableFloatWindowDialog;
import com.zalrezo.mobileanjian.view.floatview.va.DownloadFeWooApkDialog;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FwPairsView extends FrameLayout {

    private View mHeader;

    private TextView titleTextView;

    private LinearLayout mLinearContainter;

    private List<FwGameListInfo> pairedFwGameInfoList;

    private LinearLayout moreLayout;

    private MainActivity mainActivity;

    private ItemClickStatistics itemClickStatistics;

    private OnClickMoreScriptAuxiliary onClickMore;

    public FwPairsView(Context context) {
        this(context, null);
    }

    public FwPairsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FwPairsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be a MainActivity; any other context makes this cast throw a
        // ClassCastException during construction.
        mainActivity = (MainActivity) context;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.header_find_pairs_view, this);
        mHeader = findViewById(R.id.ll_scroll_parent);

        titleTextView = (TextView) findViewById(R.id.tv_item_header_title);
        titleTextView.setText(R.string.exclusive_assistance);

        moreLayout = (LinearLayout) findViewById(R.id.ll_more_game);
        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMore != null)
                    onClickMore.onClickMore(v);

            }
        });
    }

    public void updateData(List<FwGameListInfo> pairedFwGameInfoList) {
        this.pairedFwGameInfoList = pairedFwGameInfoList;
        // Each call clears the container before adding items, so calling again replaces the rows
        // instead of appending to them; an empty list leaves the row empty.
        mLinearContainter = (LinearLayout) findViewById(R.id.ll_layout_container);
        mLinearContainter.removeAllViews();
        for (int i = 0; i < this.pairedFwGameInfoList.size(); i++) {
            final FwGameListInfo fwGameListInfo = this.pairedFwGameInfoList.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_horizontal_scroll_view, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
            TextView mTvName = (TextView) view.findViewById(R.id.tv_game_name);
            mTvName.setText(fwGameListInfo.getTopicName());
            // With an empty or null icon URL, Picasso is skipped and the image view keeps whatever
            // the item layout gives it.
            if (!TextUtils.isEmpty(fwGameListInfo.getIconUrl())) {
                Picasso.with(getContext()).load(fwGameListInfo.getIconUrl()).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(imageView);
            }
            // The item is inflated without a parent, so it has no layout params until addView
            // assigns LinearLayout ones; reading them must come after this call.
            mLinearContainter.addView(view);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // A 25 dp right margin spaces the items; dip2px converts it to pixels for the current
            // screen density.
            params.setMargins(0, 0, Util.dip2px(getContext(), 25), 0);
            view.setLayoutParams(params);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickStatistics != null) {
                        // Statistics are reported with event code 1 before any permission check,
                        // so a click counts even when no dialog follows.
                        itemClickStatistics.onclickStatistics(1, fwGameListInfo.getGameNames());
                    }
                    // Without floating-window permission, the guide dialog is shown and the click
                    // ends here; the download dialog opens only once permission is granted.
                    if (DeviceTypeUtils.isFloatWindowOpAllowed(getContext()) == false) {
                        new GuideEnableFloatWindowDialog(getContext(), R.style.Dialog).show();
                        return;
                    }

                    // Checking the static showing flag keeps a second tap from stacking another
                    // download dialog on top.
                    if (DownloadFeWooApkDialog.isShowingDownloadFeWooDialog() == false) {
                        DownloadFeWooApkDialog.showDownloadFeWooDialog(getContext(), fwGameListInfo.getGameNames());
                    }


                }
            });
        }

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        mHeader.setVisibility(visibility);
    }

    public void setItemClickStatistics(ItemClickStatistics itemClickStatistics) {
        this.itemClickStatistics = itemClickStatistics;
    }

    public void setOnClickMore(OnClickMoreScriptAuxiliary onClickMore) {
        this.onClickMore = onClickMore;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window cancels work in both presenter singletons.
        HoneycombPageStatisPresenter.getInstance().onCancel();
        FwMillionAnswerPresenter.getInstance().onCancel();
    }

    /**
     * 条目点击统计回调
     */
    public interface ItemClickStatistics {
        public void onclickStatistics(int clickEvent, String gameNames);
    }

    public interface OnClickMoreScriptAuxiliary {
        public void onClickMore(View v);
    }
}
