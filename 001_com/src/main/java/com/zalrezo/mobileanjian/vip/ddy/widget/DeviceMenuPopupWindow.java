/*
 * A full-screen popup menu for a cloud device session, holding a main menu, a resolution chooser
 * and a list of the user's devices. Clicks on the menu views go to the OnItemViewClickListener
 * given at construction, except layout_right, which closes the popup. Clicks on device rows go to
 * the BaseQuickAdapter listener. Each showAtLocation fetches the device list through OkHttpHelper
 * and checks the row whose order id OnDataLoadedCallback returns. Public methods such as
 * switchResolutionMode, checkResolution, checkPosition, showVirtualKey and setPing let the owner
 * update the menu, and dismiss resets it to the main menu.
 */
package com.zalrezo.mobileanjian.vip.ddy.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.inf.NetDataCallback;
import com.zalrezo.mobileanjian.vip.ddy.manager.OkHttpHelper;
import app.crypto.prefs.AppSpUtils;
import com.zalrezo.mobileanjian.vip.ddy.util.SpUtil;
import com.zalrezo.mobileanjian.vip.ddy.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class DeviceMenuPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Null until the first successful device-list fetch, and replaced on every later fetch.
     */
    private List<CloudDeviceInfo> cloudDeviceInfoList;
    private LinearLayout layoutResolution;
    private LinearLayout layoutMainMenu;
    private LinearLayout layoutUpload;
    private LinearLayout layoutVirtualKey;
    private LinearLayout layoutSwitchResolution;
    private PhoneAdapter phoneAdapter;
    private FrameLayout layoutRight;
    private RecyclerView recyclerView;
    private Context context;
    private TextView tvResolution;
    private TextView tvResolutionIcon;
    private LinearLayout layoutExit;
    /**
     * Holds the resolution options in the order 1080, 720, 480, 360, auto, matching the order of
     * resolutionTextArray.
     */
    private AppCompatCheckedTextView[] checkedTextArray;
    private AppCompatCheckedTextView tvResolution1080;
    private AppCompatCheckedTextView tvResolution720;
    private AppCompatCheckedTextView tvResolution480;
    private AppCompatCheckedTextView tvResolution360;
    private AppCompatCheckedTextView tvResolutionAuto;
    /**
     * Position of the checked device in cloudDeviceInfoList. Each load sets it to the matching
     * row, or to 0 when none matches.
     */
    private int lastCheckedIndex;
    private int[] resolutionTextArray;
    private ImageView ivVirtualKey;
    private TextView tvSpeed;
    private TextView tvVirtualKey;
    private View viewDot;
    /**
     * Format string from device_speed_format, filled with the rounded average ping in setPing.
     */
    private String speedFormat;
    private OnItemViewClickListener onItemViewClickListener;
    private BaseQuickAdapter.OnItemClickListener onItemClickListener;
    private OnDataLoadedCallback onDataLoadedCallback;

    public DeviceMenuPopupWindow(Context c, OnItemViewClickListener onItemViewClickListener,
                                 BaseQuickAdapter.OnItemClickListener onItemClickListener,
                                 OnDataLoadedCallback onDataLoadedCallback) {
        context = c;
        speedFormat = context.getString(R.string.device_speed_format);
        this.onItemViewClickListener = onItemViewClickListener;
        this.onItemClickListener = onItemClickListener;
        this.onDataLoadedCallback = onDataLoadedCallback;
        init();
    }

    /**
     * initView must run before initListener, because the listeners attach to views and to the
     * adapter that initView creates. initData fills the labels that setResolutionText reads.
     */
    private void init() {
        setOutsideTouchable(false);
        initView();
        initListener();
        initData();
    }

    /**
     * Index i is the label for checkedTextArray[i], and setResolutionText relies on this order.
     */
    private void initData() {
        resolutionTextArray = new int[]{R.string.text_super_definition,
                R.string.text_definition,
                R.string.text_normal,
                R.string.text_fluency,
                R.string.my_devices_list_dpi_text_auto};
    }

    private void initListener() {
        layoutResolution.setOnClickListener(this);
        layoutUpload.setOnClickListener(this);
        layoutVirtualKey.setOnClickListener(this);
        layoutExit.setOnClickListener(this);
        layoutRight.setOnClickListener(this);
        tvResolution1080.setOnClickListener(this);
        tvResolution720.setOnClickListener(this);
        tvResolution480.setOnClickListener(this);
        tvResolution360.setOnClickListener(this);
        tvResolutionAuto.setOnClickListener(this);
        phoneAdapter.setOnItemClickListener(onItemClickListener);
    }

    private void initView() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_device_menu, null);
        setContentView(view);
        layoutMainMenu = (LinearLayout) view.findViewById(R.id.layout_main_menu);
        layoutResolution = (LinearLayout) view.findViewById(R.id.layout_resolution);
        layoutUpload = (LinearLayout) view.findViewById(R.id.layout_upload);
        layoutVirtualKey = (LinearLayout) view.findViewById(R.id.layout_virtual_key);
        layoutRight = (FrameLayout) view.findViewById(R.id.layout_right);
        ivVirtualKey = (ImageView) view.findViewById(R.id.iv_virtual_key);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        viewDot = view.findViewById(R.id.view_dot);
        tvSpeed = (TextView) view.findViewById(R.id.tv_speed);
        tvResolution = (TextView) view.findViewById(R.id.tv_resolution);
        tvResolutionIcon = (TextView) view.findViewById(R.id.tv_resolution_icon);
        tvVirtualKey = (TextView) view.findViewById(R.id.tv_virtual_key);
        layoutExit = (LinearLayout) view.findViewById(R.id.layout_exit);
        layoutSwitchResolution = (LinearLayout) view.findViewById(R.id.layout_switch_resolution);
        tvResolution1080 = (AppCompatCheckedTextView) view.findViewById(R.id.tv_resolution_1080);
        tvResolution720 = (AppCompatCheckedTextView) view.findViewById(R.id.tv_resolution_720);
        tvResolution480 = (AppCompatCheckedTextView) view.findViewById(R.id.tv_resolution_480);
        tvResolution360 = (AppCompatCheckedTextView) view.findViewById(R.id.tv_resolution_360);
        tvResolutionAuto = (AppCompatCheckedTextView) view.findViewById(R.id.tv_resolution_auto);
        checkedTextArray = new AppCompatCheckedTextView[]{tvResolution1080, tvResolution720, tvResolution480, tvResolution360, tvResolutionAuto};
        layoutMainMenu.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        phoneAdapter = new PhoneAdapter();
        recyclerView.setAdapter(phoneAdapter);
    }

    @Override
    public void onClick(View v) {
        // layout_right closes the menu. Every other registered view, including the five resolution
        // options, goes to the owner's listener, so a click never changes the checked resolution
        // by itself.
        if (v.getId() == R.id.layout_right) {
            dismiss();
        } else {
            onItemViewClickListener.onItemClick(v);
        }
    }

    /**
     * Hides the main menu and shows the resolution chooser. dismiss switches back.
     */
    public void switchResolutionMode() {
        layoutMainMenu.setVisibility(View.GONE);
        layoutSwitchResolution.setVisibility(View.VISIBLE);
    }

    /**
     * Needs a loaded cloudDeviceInfoList, or the call throws NullPointerException. The previous
     * row is unchecked before the new one is checked, so when position equals lastCheckedIndex the
     * row ends checked. Both rows are then redrawn.
     */
    public void checkPosition(int position) {
        cloudDeviceInfoList.get(lastCheckedIndex).setChecked(false);
        cloudDeviceInfoList.get(position).setChecked(true);
        phoneAdapter.notifyItemChanged(position);
        phoneAdapter.notifyItemChanged(lastCheckedIndex);
        lastCheckedIndex = position;
    }

    /**
     * Updates the label and icon, then stores the shown state under sp_key_show_virtual_key
     * through SpUtil. Nothing is stored if SpUtil was never initialised.
     */
    public void showVirtualKey(boolean isVirtualKeyShow) {
        if (isVirtualKeyShow) {
            tvVirtualKey.setText(R.string.text_keyboard_hide);
            ivVirtualKey.setBackgroundResource(R.drawable.selector_virtual_key_close);
            SpUtil.getInstance().put("sp_key_show_virtual_key", true);
        } else {
            tvVirtualKey.setText(R.string.text_keyboard);
            ivVirtualKey.setBackgroundResource(R.drawable.selector_virtual_key_open);
            SpUtil.getInstance().put("sp_key_show_virtual_key", false);
        }
    }

    /**
     * Expects at least four slash-separated fields and takes the second as the average. Example:
     * "12.3/45.6/78.9/5.1" rounds to 46 and shows green. 150 shows yellow and 201 shows red. With
     * fewer than four fields the dot and text stay unchanged. A non-numeric second field throws
     * NumberFormatException.
     */
    public void setPing(String realTimePing) {
        String[] array = realTimePing.split("/");
        if (array.length < 4) {
            return;
        }
        int avg = (int) Math.round(Double.parseDouble(array[1]));
        if (avg <= 60) {
            viewDot.setBackgroundResource(R.drawable.dot_green);
        } else if (avg <= 200) {
            viewDot.setBackgroundResource(R.drawable.dot_yellow);
        } else {
            viewDot.setBackgroundResource(R.drawable.dot_red);
        }
        tvSpeed.setText(String.format(speedFormat, avg));
    }

    /**
     * Checks only the option whose id equals viewId, updates both labels and closes the popup. An
     * id matching no option unchecks all five, leaves the labels as they were, and still
     * dismisses.
     */
    public void checkResolution(int viewId) {
        for (AppCompatCheckedTextView appCompatCheckedTextView : checkedTextArray) {
            appCompatCheckedTextView.setChecked(appCompatCheckedTextView.getId() == viewId);
        }
        setResolutionText(viewId);
        dismiss();
    }

    /**
     * Maps fhd, hd, sd, flu and auto to their options. Any other string does nothing, and null
     * throws NullPointerException from the string switch.
     */
    public void setResolution(String resType) {
        switch (resType) {
            case "fhd":
                checkResolution(R.id.tv_resolution_1080);
                break;
            case "hd":
                checkResolution(R.id.tv_resolution_720);
                break;
            case "sd":
                checkResolution(R.id.tv_resolution_480);
                break;
            case "flu":
                checkResolution(R.id.tv_resolution_360);
                break;
            case "auto":
                checkResolution(R.id.tv_resolution_auto);
                break;
        }
    }

    private void setResolutionText(int viewId) {
        switch (viewId) {
            case R.id.tv_resolution_1080:
                tvResolution.setText(resolutionTextArray[0]);
                tvResolutionIcon.setText(resolutionTextArray[0]);
                break;
            case R.id.tv_resolution_720:
                tvResolution.setText(resolutionTextArray[1]);
                tvResolutionIcon.setText(resolutionTextArray[1]);
                break;
            case R.id.tv_resolution_480:
                tvResolution.setText(resolutionTextArray[2]);
                tvResolutionIcon.setText(resolutionTextArray[2]);
                break;
            case R.id.tv_resolution_360:
                tvResolution.setText(resolutionTextArray[3]);
                tvResolutionIcon.setText(resolutionTextArray[3]);
                break;
            case R.id.tv_resolution_auto:
                tvResolution.setText(resolutionTextArray[4]);
                tvResolutionIcon.setText(resolutionTextArray[4]);
                break;
        }
    }

    /**
     * Resets after closing, so the next show opens on the main menu with empty speed text until
     * setPing runs again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        layoutSwitchResolution.setVisibility(View.GONE);
        layoutMainMenu.setVisibility(View.VISIBLE);
        tvSpeed.setText("");
    }

    /**
     * Every show reloads the device list, so the checked row follows what OnDataLoadedCallback
     * returns at that moment.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        getDeviceList();
    }

    private void getDeviceList() {

        // On failure the previous list and check state stay as they were, and a short toast is
        // shown.
        OkHttpHelper.getInstance().getDeviceList(context, AppSpUtils.getInstance().getUserIdLong(), false, new NetDataCallback<List<CloudDeviceInfo>>() {

            @Override
            public void onSuccess(List<CloudDeviceInfo> cloudDeviceInfos) {
                cloudDeviceInfoList = cloudDeviceInfos;
                // This order id decides the checked row. If several rows share it,
                // lastCheckedIndex ends on the last of them. If none matches, it stays 0 even
                // though no row is checked.
                long ddyunDeviceOrderId = onDataLoadedCallback.setCurrentDevice();
                lastCheckedIndex = 0;
                for (int i = 0; i < cloudDeviceInfoList.size(); i++) {
                    CloudDeviceInfo item = cloudDeviceInfoList.get(i);
                    item.setChecked(ddyunDeviceOrderId == item.getDdyunDeviceOrderId());
                    if (ddyunDeviceOrderId == item.getDdyunDeviceOrderId()) {
                        lastCheckedIndex = i;
                    }
                }
                // Rows redraw from the isChecked flags set just above.
                phoneAdapter.setNewData(cloudDeviceInfoList);
            }

            @Override
            public void onFail(int code, String message) {
                Logger.e("code:" + code + "," + message);
                ToastUtils.showToastShort(context, "获取设备失败");
            }

        });
    }

    /**
     * Static, so it holds no reference to the popup. It starts with null data until setNewData.
     */
    private static class PhoneAdapter extends BaseQuickAdapter<CloudDeviceInfo, BaseViewHolder> {

        PhoneAdapter() {
            super(R.layout.view_device_menu_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, CloudDeviceInfo item) {
            helper.setText(R.id.tv_device_name, item.getDeviceNo());
            ((AppCompatCheckedTextView) helper.getView(R.id.tv_device_name)).setChecked(item.isChecked());
        }

    }

    public interface OnItemViewClickListener {

        void onItemClick(View view);

    }

    /**
     * Called on each successful load to get the order id of the device to mark as current.
     */
    public interface OnDataLoadedCallback {

        long setCurrentDevice();

    }

}
