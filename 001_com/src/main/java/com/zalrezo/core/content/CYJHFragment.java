package com.zalrezo.core.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.state.PageView;

public abstract class CYJHFragment extends Fragment implements PageView {
    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hooks initViewData, setupListeners and finishViewSetup all run here in this fixed
        // order right after the view is built.
        View ret = createView(inflater, container, savedInstanceState);
        initViewData();
        setupListeners();
        finishViewSetup();
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadData runs before any view exists, so overrides must not touch views.
        loadData();

    }

    @Override
    public void loadData() {

    }


    @Override
    public void finishViewSetup() {

    }

}
