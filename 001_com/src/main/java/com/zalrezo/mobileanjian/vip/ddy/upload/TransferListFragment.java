/*
 * Hosts a three-page pager with a matching tab bar: uploading, upload completed and install
 * record, at indices 0, 1 and 2. selectTab keeps each tab's checked state, its layout's selected
 * state and the pager page in step. Tabs change on click or on an OpenTransferListEvent. The back
 * arrow asks the host activity to hide this fragment, while back-to-device-list finishes the
 * activity and posts an event.
 */
package com.zalrezo.mobileanjian.vip.ddy.upload;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.UploadManagerActivity;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseFragment;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.widget.RTDViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransferListFragment extends BaseFragment implements View.OnClickListener {

    public ImageView backButton;
    public TextView backToDeviceListView;
    public AppCompatCheckedTextView uploadingTab;
    public AppCompatCheckedTextView uploadCompletedTab;
    public AppCompatCheckedTextView installRecordTab;
    public AppCompatCheckedTextView[] tabs;
    public RTDViewPager viewPager;
    public RelativeLayout uploadingLayout;
    public RelativeLayout uploadCompletedLayout;
    public RelativeLayout installRecordLayout;
    public RelativeLayout[] tabLayouts;

    public static TransferListFragment newInstance() {
        // The bundle is left empty, so selectInitialTab finds no tabPosition key and opens tab 0.
        Bundle args = new Bundle();
        TransferListFragment fragment = new TransferListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because selectTab reads the tabs, tabLayouts and viewPager
        // fields that it assigns.
        initViews();
        selectInitialTab();
        bindClickListeners();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void selectInitialTab() {
        Bundle bundle = getArguments();
        // -1 marks a missing value and maps to the first tab.
        int tabPosition = -1;
        if (null != bundle) {
            tabPosition = bundle.getInt("tabPosition", -1);
        }
        if (tabPosition == -1) {
            tabPosition = 0;
        }
        selectTab(tabPosition);
    }

    private void initViews() {
        // getView is non-null here because this is called from onViewCreated.
        View contentView = getView();
        backButton = contentView.findViewById(R.id.iv_back);
        backToDeviceListView = contentView.findViewById(R.id.tv_back_to_device_list);
        uploadingTab = contentView.findViewById(R.id.tv_uploading);
        uploadCompletedTab = contentView.findViewById(R.id.tv_upload_completed);
        installRecordTab = contentView.findViewById(R.id.tv_installed_record);
        viewPager = contentView.findViewById(R.id.container);
        uploadingLayout = contentView.findViewById(R.id.layout_uploading);
        uploadCompletedLayout = contentView.findViewById(R.id.layout_upload_completed);
        installRecordLayout = contentView.findViewById(R.id.layout_install_record);
        tabs = new AppCompatCheckedTextView[]{uploadingTab, uploadCompletedTab, installRecordTab};
        tabLayouts = new RelativeLayout[]{uploadingLayout, uploadCompletedLayout, installRecordLayout};
        // The page fragments are created once per view. getItem hands back these same instances,
        // and the adapter uses the child fragment manager so they belong to this fragment.
        final Fragment[] fragments = new Fragment[]{UploadingFragment.newInstance(), UploadCompletedFragment.newInstance(), InstallRecordFragment.newInstance()};
        // A limit of 2 keeps both neighbours of any page alive, so all three pages stay created
        // while the pager exists.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        backToDeviceListView.setOnClickListener(this);
        uploadingLayout.setOnClickListener(this);
        uploadCompletedLayout.setOnClickListener(this);
        installRecordLayout.setOnClickListener(this);
    }

    private void selectTab(int position) {
        // tabs and tabLayouts share indices with the pager pages. A position outside 0 to 2 leaves
        // no tab marked.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setChecked(position == i);
            tabLayouts[i].setSelected(position == i);
        }
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_back_to_device_list:
                backToDeviceList();
                break;
            case R.id.layout_uploading:
                selectTab(0);
                break;
            case R.id.layout_upload_completed:
                selectTab(1);
                break;
            case R.id.layout_install_record:
                selectTab(2);
                break;
            default:
                break;
        }
    }

    private void goBack() {
        if (getActivity() != null) {
            ((UploadManagerActivity) getActivity()).hideTransferList();
        }
    }

    private void backToDeviceList() {
        if (getActivity() != null) {
            getActivity().finish();
        }
        // The event is posted even when no activity is attached.
        EventBus.getDefault().post(new DDYEvent.BackToDeviceListEvent());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageMainThread(DDYEvent.OpenTransferListEvent event) {
        // -1 means the event carries no tab choice. InstallRecordFragment also listens for this
        // event and refreshes only for position 2.
        if (event.getPosition() != -1) {
            selectTab(event.getPosition());
        }
    }
}
