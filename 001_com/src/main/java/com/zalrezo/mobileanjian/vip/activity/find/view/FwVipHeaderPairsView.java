/*
 * A header view that shows a titled grid of games and keeps one adapter across updates, giving it
 * each new list. Tapping a grid item first checks the overlay permission and shows an AppOpsDialog
 * when it is missing. Otherwise it opens DownloadDialog with that game's names, unless that dialog
 * is already showing. setVisibility applies the view's visibility to the inner root container as
 * well.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.kaopu.download.util.Log;

import app.find.toolbox.adapter.PairsAdapter;
import app.floatview.dialog.AppOpsDialog;
import app.ui.dialog4.DownloadDialog;
import app.util2.AlertWindowUtil;

import java.util.List;

public class FwVipHeaderPairsView extends FrameLayout {
    private Context               context;
    private MyGridView            gridView;
    private PairsAdapter          adapter;
    private List<FwGameListInfo>  gameList;
    private TextView              titleView;
    private LinearLayout          rootContainer;

    public FwVipHeaderPairsView(Context context) {
        this(context, null);
    }

    public FwVipHeaderPairsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FwVipHeaderPairsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.header_fwvip_pairs_view, this);
        gridView = findViewById(R.id.grid_view);
        titleView = findViewById(R.id.tv_item_header_title);
        // The title is fixed when the view is built, so no later update changes it.
        titleView.setText(getContext().getString(R.string.yourself_exclusive_stay));
        rootContainer = findViewById(R.id.ll_root_container);
    }

    /**
     * The adapter and the click listener use the latest list passed in.
     * games must not be null, because size() is read first.
     */
    public void updateView(final List<FwGameListInfo> games) {
        Log.i("jason","updateView --> size=" + games.size());
        this.gameList = games;
        // Only the first call creates the adapter and attaches the click listener. Later calls
        // just replace adapter.games and refresh, so a second listener is never attached.
        if (adapter == null) {
            adapter = new PairsAdapter(gameList, getContext());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!AlertWindowUtil.canShowAlertWindow(getContext())) {
                        new AppOpsDialog(getContext(), R.style.Dialog).show();
                        return;
                    }
                    // position indexes gameList, which updateView keeps as the same list the
                    // adapter holds, so the tapped cell and the game agree.
                    FwGameListInfo gameInfo = gameList.get(position);
                    // isInstanceShowing stops repeated taps from stacking a second download
                    // dialog.
                    if (!DownloadDialog.isInstanceShowing()) {
                        DownloadDialog.show(getContext(), gameInfo.getGameNames());
                    }
                }
            });
        } else {
            adapter.games = gameList;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // rootContainer is found in initViews during construction and is shown or hidden along
        // with this view.
        rootContainer.setVisibility(visibility);
    }
}
