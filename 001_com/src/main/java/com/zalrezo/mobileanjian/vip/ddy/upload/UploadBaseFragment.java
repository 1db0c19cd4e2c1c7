/*
 * Base for the upload list pages. It inflates one layout holding a RecyclerView and an empty-state
 * view, and subclasses call showListView or showEmptyView to switch between them. The two fields
 * are set only in createView, so the show methods need the view to exist first. The two setup
 * hooks are left empty for subclasses.
 */
package com.zalrezo.mobileanjian.vip.ddy.upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.core.content.CYJHFragment;
import com.zalrezo.mobileanjian.vip.R;

public abstract class UploadBaseFragment extends CYJHFragment {
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_list, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyLayout = view.findViewById(R.id.layout_empty);
        return view;
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void finishViewSetup() {

    }

    /**
     * Exactly one of the two views is visible after either call.
     */
    public void showListView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
