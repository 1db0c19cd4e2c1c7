/*
 * Header view that inflates a titled grid layout and fills the grid with FwGameListInfo entries
 * passed to updateView. Tapping an entry first checks whether float windows are allowed. If they
 * are not, a guide dialog is shown. If they are, a download dialog with that entry's game names
 * opens, unless one is already showing. setVisibility also applies to the inner root container so
 * the content hides with the view.
 */
package com.zalrezo.mobileanjian.activity.find.view;
import com.zalrezo.mobileanjian.vip.activity.find.view.MyGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.adapter.FwVipPairsAdapter;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.utils.DeviceTypeUtils;
import com.zalrezo.mobileanjian.view.floatview.dialog.GuideEnableFloatWindowDialog;
import com.zalrezo.mobileanjian.view.floatview.va.DownloadFeWooApkDialog;
import com.kaopu.download.util.Log;

import java.util.List;

public class FwVipHeaderPairsView extends FrameLayout
{
    private MyGridView myGridView;
    private FwVipPairsAdapter mAdapter;
    /**
     * Holds the list from the latest updateView call, and the click listener reads this field
     * rather than a captured copy.
     */
    private List<FwGameListInfo> pairData;
    private LinearLayout mLinearContainer;
    private TextView mTvTitle;
    private Context mContext;

    public FwVipHeaderPairsView(Context context)
    {
        this(context, null);
    }

    public FwVipHeaderPairsView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, and init inflates the layout into this view so the
     * child lookups that follow it succeed.
     */
    public FwVipHeaderPairsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.header_fwvip_pairs_view, this);
        myGridView = (MyGridView) findViewById(R.id.grid_view);
        mTvTitle = (TextView) findViewById(R.id.tv_item_header_title);
        // The title is set once at construction from a string resource and never changes
        // afterwards.
        mTvTitle.setText(getContext().getString(R.string.yourself_exclusive_stay));
        mLinearContainer = (LinearLayout) findViewById(R.id.ll_root_container);
    }

    /**
     * Each call stores the list and installs a fresh adapter. The click listener is attached only
     * on the first call, so later calls never stack listeners. pairData must be non-null because
     * its size is logged before anything else.
     */
    public void updateView(final List<FwGameListInfo> pairData)
    {
        Log.i("jason", "updateView --> size=" + pairData.size());
        this.pairData = pairData;
        if (null == mAdapter)
        {
            mAdapter = new FwVipPairsAdapter(this.pairData, getContext());
            myGridView.setAdapter(mAdapter);
            myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    if (!DeviceTypeUtils.isFloatWindowOpAllowed(FwVipHeaderPairsView.this
                            .getContext()))
                    {
                        GuideEnableFloatWindowDialog dialog =
                                new GuideEnableFloatWindowDialog(FwVipHeaderPairsView
                                        .this.getContext(),
                                        R.style.Dialog);
                        dialog.show();
                    }
                    else
                    {
                        // Indexing the field means a tap after a later updateView resolves against
                        // the newest list.
                        FwGameListInfo fwGameListInfo = FwVipHeaderPairsView.this.pairData.get(position);
                        // The static check keeps repeated taps from opening a second download
                        // dialog on top of the first.
                        if (!DownloadFeWooApkDialog.isShowingDownloadFeWooDialog())
                        {
                            DownloadFeWooApkDialog.showDownloadFeWooDialog(FwVipHeaderPairsView.this.getContext(), fwGameListInfo.getGameNames());
                        }
                    }
                }
            });
        }
        else
        {
            // Later updates replace the adapter with one built on the new list, then ask the grid
            // to redraw.
            mAdapter = new FwVipPairsAdapter(this.pairData, getContext());
            myGridView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        // The inner container is toggled together with this view, so both share the same
        // visibility value.
        mLinearContainer.setVisibility(visibility);
    }
}
