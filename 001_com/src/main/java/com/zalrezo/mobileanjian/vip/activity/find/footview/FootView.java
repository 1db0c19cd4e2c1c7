/*
 * Footer view for a paged list that uses a single text line to show the loading, load-more and
 * empty states. Each constructor calls initView, which inflates foot_view, adds it centred and
 * filling this layout, and wires the click listener on the text view. Tapping the text while a
 * load-more presenter is set shows the loading text and asks the presenter for the next page. The
 * show and hide methods only change the text or its visibility.
 */
package com.zalrezo.mobileanjian.vip.activity.find.footview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.load.footview.BaseFootView;
import com.zalrezo.mobileanjian.vip.R;

/**
 * 加载更多的底部视图，点击后触发加载更多
 */
public class FootView extends BaseFootView {

    public TextView loadEmptyView;

    public FootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FootView(Context context) {
        super(context);
        initView();
    }

    public View getLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.foot_view,
                null);
    }

    @Override
    public void showLoading() {
        loadEmptyView.setText("加载中...");
    }

    @Override
    public void showLoadMore() {
        loadEmptyView.setVisibility(View.VISIBLE);
        loadEmptyView.setText("点击加载更多");

    }

    @Override
    public void showEmpty() {
        loadEmptyView.setVisibility(View.GONE);
        attachView(loadEmptyView);
    }

    @Override
    public void showFootView() {
        loadEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFootView() {
        loadEmptyView.setVisibility(View.GONE);
    }

    public void setLoadMoreText() {
        loadEmptyView.setText("点击加载更多");
    }

    public void attachView(View noNetLayout) {

    }

    private void initView() {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        View loadEmptyLayout = getLayout();
        param.gravity = Gravity.CENTER;

        addView(loadEmptyLayout, param);

        // loadEmptyView is looked up after addView because findViewById searches this view's
        // children. The other methods then assume it is non-null.
        loadEmptyView = (TextView) findViewById(R.id.load_empty_tv);

        loadEmptyView.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Compares ids rather than view instances. When no presenter is set, the tap does
            // nothing and the text stays as it was.
            if (v.getId() == loadEmptyView.getId()) {
                // 判断Presenter不为空
                if (loadMorePresenter != null) {
                    loadEmptyView.setText("加载中...");
                    // 加载数据处理
                    loadMorePresenter.loadMore();
                }
            }
        }
    };
}
