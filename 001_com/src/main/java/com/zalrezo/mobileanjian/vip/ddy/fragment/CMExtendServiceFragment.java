/*
 * Shows a two-column grid of three service entries (upload, bulk restart, bulk reset) and opens
 * the screen that matches the tapped entry, while the back icon finishes the host activity.
 * onViewCreated runs initViews, initMenu and bindListeners in that order: initMenu needs menuList
 * to be found first, and bindListeners needs the adapter that initMenu creates. The positions
 * handled in the click switch are tied to the order in which initMenu adds the entries.
 */
package com.zalrezo.mobileanjian.vip.ddy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.CMSelectDeviceWithOptionGroupActivity;
import com.zalrezo.mobileanjian.vip.ddy.activity.UploadManagerActivity;
import com.zalrezo.mobileanjian.vip.ddy.adapter.CMExtendServiceAdapter;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceMenu;

import java.util.ArrayList;
import java.util.List;

public class CMExtendServiceFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = CMExtendServiceFragment.class.getSimpleName();

    public List<CMDeviceMenu> menus;
    public CMExtendServiceAdapter adapter;

    public ImageView backButton;
    public RecyclerView menuList;

    public CMExtendServiceFragment() {
        // Required empty public constructor
    }

    private void initMenu() {
        this.menus = new ArrayList<>();
        // The order of these adds fixes positions 0, 1 and 2 used in bindListeners, so reordering
        // them changes which screen each entry opens.
        this.menus.add(new CMDeviceMenu(getResources().getString(R.string.service_upload), R.drawable.bg_extend_service_item_green_l));
        this.menus.add(new CMDeviceMenu(getResources().getString(R.string.service_bulk_restart), R.drawable.bg_extend_service_item_red));
        this.menus.add(new CMDeviceMenu(getResources().getString(R.string.service_bulk_reset), R.drawable.bg_extend_service_item_green));
        this.adapter = new CMExtendServiceAdapter(this.menus);
        // GridLayoutManager is a LinearLayoutManager, so the variable type works; with a span
        // count of 2 the three entries fill one full row plus a second row holding only the reset
        // entry.
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.menuList.setLayoutManager(layoutManager);
        this.menuList.setAdapter(adapter);
    }

    private void initViews() {
        // Only called from onViewCreated, after onCreateView has returned the inflated layout, so
        // the root view is expected to be non-null here.
        View rootView = getView();
        this.backButton = rootView.findViewById(R.id.iv_back);
        this.menuList = rootView.findViewById(R.id.rv_menu_list);
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(this);
        // The lambda's adapter parameter shadows the field; position indexes the menus list built
        // in initMenu, and only child-view clicks reported by the adapter reach this listener.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    UploadManagerActivity.start(getActivity());
                    break;
                case 1:
                    CMSelectDeviceWithOptionGroupActivity.start(getActivity(), CMSelectDeviceWithOptionGroupActivity.OPERATE_RESTART);
                    break;
                case 2:
                    CMSelectDeviceWithOptionGroupActivity.start(getActivity(), CMSelectDeviceWithOptionGroupActivity.OPERATE_RESET);
                    break;
                // Any other position does nothing, which only matters if more menu entries are
                // added without a matching case.
                default:
                    break;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cm_fragment_extend_service, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化控件
        initViews();
        // 初始化菜单
        initMenu();
        // 监听器绑定
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so every other id falls to the
        // default branch.
        switch (v.getId()) {
            case R.id.iv_back:
                // getActivity is null once the fragment is detached, so the check avoids a crash
                // on a late click.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

}
