/*
 * Shows the footer row under a paged list: one text view whose text and visibility follow the load
 * states reported through the BaseFootView callbacks, and which asks for the next page when
 * tapped. Both constructors run init, so mLoadEmptyTv exists before any callback can touch it.
 */
package com.zalrezo.mobileanjian.activity.find.footview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.load.footview.BaseFootView;
import com.zalrezo.mobileanjian.R;

public class FootView extends BaseFootView {
    // 列表滑到底部的布局view
    protected TextView mLoadEmptyTv;

    public FootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FootView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating with a null parent drops the layout root's own params, so the row is added
        // with explicit full-size, centred params instead.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        View view = getLayout();
        mLayoutParams.gravity = Gravity.CENTER;
        this.addView(view, mLayoutParams);
        mLoadEmptyTv = (TextView) findViewById(R.id.load_empty_tv);
        mLoadEmptyTv.setOnClickListener(mClickListener);
    }

    public View getLayout() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        return mLayoutInflater.inflate(R.layout.foot_view, null);
    }



    /**
     * After a failed load the row stays visible and reads "tap to load more", so a tap retries
     * through mClickListener.
     */
    @Override
    public void onLoadFailed() {
        mLoadEmptyTv.setVisibility(VISIBLE);
        mLoadEmptyTv.setText("点击加载更多");
    }

    @Override
    public void onLoadSuccess() {
        mLoadEmptyTv.setText("加载中...");
    }

    @Override
    public void onLoadComplete() {
        mLoadEmptyTv.setVisibility(GONE);
    }

    /**
     * Hides the row, then passes it to dispathShowView, which does nothing here; subclasses can
     * override it to show something else.
     */
    @Override
    public void onLoadEmpty() {
        mLoadEmptyTv.setVisibility(GONE);
        dispathShowView(mLoadEmptyTv);
    }

    @Override
    public void onLoadStart() {
        mLoadEmptyTv.setVisibility(VISIBLE);
    }

    protected void dispathShowView(View view) {

    }

    public void setBtnText() {
        mLoadEmptyTv.setText("点击加载更多");
    }

    /**
     * With no mCallBack set, a tap does nothing. Otherwise the text switches to "loading..."
     * before loadNextPage is requested, so the tap shows at once.
     */
    private OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == mLoadEmptyTv.getId()) {
                if (mCallBack != null) {
                    mLoadEmptyTv.setText("加载中...");
                    mCallBack.loadNextPage();
                }
            }
        }
    };

}
