/*
 * Shows a two-column grid of three extended-service tiles and opens a different screen for each
 * one tapped. onCreate binds the views, builds the menu list and its adapter, then attaches
 * listeners. The position from the adapter's child-click callback is mapped to a screen by
 * onMenuItemClick, so the order of the items in loadMenu and the switch cases must stay in step.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.adapter.CMExtendServiceAdapter;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展服务
 */
public class CMExtendServiceActivity extends BaseActivity {

    public static final String TAG = CMExtendServiceActivity.class.getSimpleName();

    /**
     * 菜单列表
     */
    public List<CMDeviceMenu> menuItems;

    public RecyclerView recyclerView;

    public CMExtendServiceAdapter adapter;
    public ImageView backView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before loadMenu because loadMenu sets the adapter on recyclerView, and
        // loadMenu must run before initListeners because the listener is attached to the adapter
        // it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cm_extend_service);
        initView();
        loadMenu();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initListeners() {
        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            onMenuItemClick(i);
        });
        backView.setOnClickListener(v -> {
            finish();
        });
    }

    private void onMenuItemClick(int position) {
        // Positions follow the insertion order in loadMenu: 0 is upload, 1 bulk restart, 2 bulk
        // reset. The last two open the same device-selection screen with a different operation
        // constant, and any other position does nothing.
        switch (position) {
            case 0:
                UploadManagerActivity.start(this);
                break;
            case 1:
                CMSelectDeviceWithOptionGroupActivity.start(this, CMSelectDeviceWithOptionGroupActivity.OPERATE_RESTART);
                break;
            case 2:
                CMSelectDeviceWithOptionGroupActivity.start(this, CMSelectDeviceWithOptionGroupActivity.OPERATE_RESET);
                break;
        }
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_menu_list);
        backView = (ImageView) findViewById(R.id.iv_back);
    }

    private void loadMenu() {
        menuItems = new ArrayList<>();
        menuItems.add(new CMDeviceMenu(getResources().getString(R.string.service_upload), R.drawable.bg_extend_service_item_green_l));
        menuItems.add(new CMDeviceMenu(getResources().getString(R.string.service_bulk_restart), R.drawable.bg_extend_service_item_red));
        menuItems.add(new CMDeviceMenu(getResources().getString(R.string.service_bulk_reset), R.drawable.bg_extend_service_item_green));
        adapter = new CMExtendServiceAdapter(menuItems);
        // Two columns with three items give two rows: upload and restart side by side, with reset
        // alone below them.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CMExtendServiceActivity.class));
    }
}
