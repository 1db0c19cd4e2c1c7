/*
 * A full-screen popup that shows a main menu, a resolution sub-panel and a list of the user's
 * cloud devices. The constructor inflates the layout, sends the menu entries and resolution
 * options to onClick, sends device rows to the given item listener, and builds the label table.
 * Showing it through showAtLocation fetches the device list, marks the current device and hands
 * the list to the adapter. Public methods update checked state, labels, the speed dot and the
 * stored virtual-key flag. dismiss restores the main menu and clears the speed text, so each show
 * starts from the main menu.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;

import d.h.g.c.f.callback.ResultCallback;
import app.cloud.api.CloudApi;
import app.crypto.prefs.AppSpUtils;
import app.crypto.prefs.PrefsManager;
import app.util2.ToastUtil;

import java.util.List;

public class DeviceMenuPopup extends PopupWindow implements View.OnClickListener {

    public Context context;

    public LinearLayout mainMenu;
    public LinearLayout resolutionLayout;
    public LinearLayout uploadLayout;
    public LinearLayout virtualKeyLayout;
    public FrameLayout layoutRight;

    public ImageView virtualKeyIcon;
    public AppCompatCheckedTextView tvResolutionAuto,tvResolution360,tvResolution480,tvResolution720,tvResolution1080;
    public LinearLayout exitLayout;

    public LinearLayout switchResolutionLayout;
    public RecyclerView recyclerView;
    public ClickListener clickListener;
    public ResolutionAdapter adapter;

    public TextView speedText,resolutionText,resolutionIconText,virtualKeyText;
    public View dotView;
    public String speedFormat;
    public SpeedProvider speedProvider;

    public BaseQuickAdapter.OnItemClickListener itemClickListener;

    public int[] resolutionTexts;
    public List<CloudDeviceInfo> devices;
    public int selectedIndex;

    public DeviceMenuPopup(Context context,ClickListener clickListener,BaseQuickAdapter.OnItemClickListener itemClickListener,SpeedProvider speedProvider) {
        this.context = context;
        // The format is read once here and later receives the rounded speed integer in
        // updateSpeed.
        speedFormat = context.getString(R.string.device_speed_format);
        this.clickListener = clickListener;
        this.itemClickListener = itemClickListener;
        this.speedProvider = speedProvider;
        init();
    }

    private void init(){
        setOutsideTouchable(false);


        // initViews must run first because bindClicks dereferences the views and the adapter it
        // creates; a reversed order would throw NullPointerException.
        initViews();
        bindClicks();
        initResolutionTexts();

    }

    private void bindClicks() {
        resolutionLayout.setOnClickListener(this);
        uploadLayout.setOnClickListener(this);
        virtualKeyLayout.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        layoutRight.setOnClickListener(this);
        tvResolutionAuto.setOnClickListener(this);
        tvResolution1080.setOnClickListener(this);
        tvResolution480.setOnClickListener(this);
        tvResolution360.setOnClickListener(this);
        tvResolution720.setOnClickListener(this);

        adapter.setOnItemClickListener(itemClickListener);
    }

    private void initResolutionTexts() {
        // The order of these resources matches the indices used in updateResolutionText: 0 for
        // 1080, 1 for 720, 2 for 480, 3 for 360 and 4 for auto.
        resolutionTexts = new int[]{R.string.text_super_definition,R.string.text_definition,R.string.text_normal,R.string.text_fluency,R.string.my_devices_list_dpi_text_auto};
    }

    private void initViews() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A ColorDrawable with no colour gives the full-screen popup a transparent background.
        setBackgroundDrawable(new ColorDrawable());
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_device_menu,null);
        setContentView(contentView);

        mainMenu = (LinearLayout) contentView.findViewById(R.id.layout_main_menu);
        resolutionLayout = (LinearLayout) contentView.findViewById(R.id.layout_resolution);
        uploadLayout = (LinearLayout) contentView.findViewById(R.id.layout_upload);
        virtualKeyLayout = (LinearLayout) contentView.findViewById(R.id.layout_virtual_key);
        layoutRight = (FrameLayout) contentView.findViewById(R.id.layout_right);
        virtualKeyIcon = (ImageView) contentView.findViewById(R.id.iv_virtual_key);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        dotView = contentView.findViewById(R.id.view_dot);

        speedText = (TextView) contentView.findViewById(R.id.tv_speed);
        resolutionText = (TextView) contentView.findViewById(R.id.tv_resolution);
        resolutionIconText = (TextView) contentView.findViewById(R.id.tv_resolution_icon);
        virtualKeyText = (TextView) contentView.findViewById(R.id.tv_virtual_key);

        exitLayout = (LinearLayout) contentView.findViewById(R.id.layout_exit);

        switchResolutionLayout = (LinearLayout) contentView.findViewById(R.id.layout_switch_resolution);
        tvResolution1080 = (AppCompatCheckedTextView) contentView.findViewById(R.id.tv_resolution_1080);
        tvResolution720 = (AppCompatCheckedTextView) contentView.findViewById(R.id.tv_resolution_720);
        tvResolution480 = (AppCompatCheckedTextView) contentView.findViewById(R.id.tv_resolution_480);
        tvResolution360 = (AppCompatCheckedTextView) contentView.findViewById(R.id.tv_resolution_360);
        tvResolutionAuto = (AppCompatCheckedTextView) contentView.findViewById(R.id.tv_resolution_auto);

        // Kept in the same order as resolutionTexts; selectResolution walks this array to leave
        // exactly one view checked.
        resolutionViews = new AppCompatCheckedTextView[]{tvResolution1080,tvResolution720,tvResolution480,tvResolution360,tvResolutionAuto};

        mainMenu.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ResolutionAdapter();
        recyclerView.setAdapter(adapter);


    }

    public AppCompatCheckedTextView[] resolutionViews ;
    /**
     * res is a view id such as R.id.tv_resolution_720, and every option whose id differs is
     * unchecked. An id not in the array leaves none checked and changes no label. The popup is
     * then dismissed, which also returns it to the main menu.
     */
    public void selectResolution(int res) {

        for(CheckedTextView textView:resolutionViews){
            textView.setChecked(textView.getId() == res);
        }
        updateResolutionText(res);

        dismiss();
    }

    public interface SpeedProvider {
        long getSpeed();
    }


    /**
     * Lists CloudDeviceInfo entries, showing each device number in a checkable text view whose
     * checked state mirrors item.isChecked(). It holds no data until loadDevices calls setNewData.
     */
    public static class ResolutionAdapter extends BaseQuickAdapter<CloudDeviceInfo, BaseViewHolder>{

        public ResolutionAdapter() {
            super(R.layout.view_device_menu_item,null);
        }

        @Override
        public void convert(BaseViewHolder helper, CloudDeviceInfo item) {
            helper.setText(R.id.tv_device_name,item.getDeviceNo());

            AppCompatCheckedTextView checked =
                    (AppCompatCheckedTextView) helper.getView(R.id.tv_device_name);
            checked.setChecked(item.isChecked());
        }
    }


    /**
     * Swaps the main menu for the resolution panel; dismiss swaps them back.
     */
    public void showSwitchResolution() {
        mainMenu.setVisibility(View.GONE);
        switchResolutionLayout.setVisibility(View.VISIBLE);
    }

    private void updateResolutionText(int res) {
        switch (res){
            case R.id.tv_resolution_1080:
                resolutionText.setText(resolutionTexts[0]);
                resolutionIconText.setText(resolutionTexts[0]);
                break;
            case R.id.tv_resolution_720:
                resolutionText.setText(resolutionTexts[1]);
                resolutionIconText.setText(resolutionTexts[1]);
                break;
            case R.id.tv_resolution_480:
                resolutionText.setText(resolutionTexts[2]);
                resolutionIconText.setText(resolutionTexts[2]);
                break;
            case R.id.tv_resolution_360:
                resolutionText.setText(resolutionTexts[3]);
                resolutionIconText.setText(resolutionTexts[3]);
                break;
            case R.id.tv_resolution_auto:
                resolutionText.setText(resolutionTexts[4]);
                resolutionIconText.setText(resolutionTexts[4]);
                break;
        }
    }

    /**
     * Needs devices from a completed loadDevices and a pos within the list. Example: with
     * selectedIndex 2 and pos 0, item 2 is unchecked, item 0 is checked, both rows are redrawn and
     * selectedIndex becomes 0. When pos equals selectedIndex, the item is unchecked and then
     * checked again, so it stays selected.
     */
    public void selectDevice(int pos){
        devices.get(selectedIndex).setChecked(false);
        devices.get(pos).setChecked(true);
        adapter.notifyItemChanged(pos);
        adapter.notifyItemChanged(selectedIndex);
        selectedIndex = pos;
    }

    public void selectResolutionByName(String name) {
        // Maps the short names to option ids; for example, "hd" selects tv_resolution_720 and
        // labels it with resolutionTexts[1]. Any other name changes nothing and does not dismiss,
        // and a null name throws NullPointerException.
        switch (name){
            case "fhd":
                selectResolution(R.id.tv_resolution_1080);
                break;
            case "hd":
                selectResolution(R.id.tv_resolution_720);
                break;
            case "sd":
                selectResolution(R.id.tv_resolution_480);
                break;
            case "flu":
                selectResolution(R.id.tv_resolution_360);
                break;
            case "auto":
                selectResolution(R.id.tv_resolution_auto);
                break;
                default:
                    break;
        }
    }

    /**
     * Updates the label and icon for the given state and stores it under "sp_key_show_virtual_key"
     * through PrefsManager, which only persists once its SharedPreferences has been set.
     */
    public void setVirtualKeyVisible(boolean keyPadOpen) {
        if(keyPadOpen){
            virtualKeyText.setText(R.string.text_keyboard_hide);
            virtualKeyIcon.setBackgroundResource(R.drawable.selector_virtual_key_close);
            PrefsManager.getInstance().putBoolean("sp_key_show_virtual_key", true);
        }else{
            virtualKeyText.setText(R.string.text_keyboard);
            virtualKeyIcon.setBackgroundResource(R.drawable.selector_virtual_key_open);
            PrefsManager.getInstance().putBoolean("sp_key_show_virtual_key", false);
        }
    }
    private void loadDevices(){

        // Requests the list for the current user id. The callback replaces devices entirely, so
        // selectedIndex and the checked flags are rebuilt each time the popup is shown.
        CloudApi.getInstance().getDeviceList(context, AppSpUtils.getInstance().getUserIdLong(), false, new ResultCallback<List<CloudDeviceInfo>>() {
            @Override
            public void onSuccess(List<CloudDeviceInfo> deviceList) {
                devices = deviceList;
                // The provider's value is compared with each device's getDdyunDeviceOrderId. When
                // several devices match, all are checked but the last one becomes selectedIndex.
                long deviceId = speedProvider.getSpeed();
                // mark the device whose order id matches the provider's value as selected
                selectedIndex = 0;
                for(int i = 0;i < devices.size();i++){
                    CloudDeviceInfo device = devices.get(i);
                    device.setChecked(deviceId  == device.getDdyunDeviceOrderId());
                    if(deviceId  == device.getDdyunDeviceOrderId()){
                        // If no device matches, selectedIndex stays 0.
                        selectedIndex = i;
                    }
                }
                adapter.setNewData(devices);
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.d("code:" + code + "," + msg);
                // On failure, devices keeps its previous value, possibly null, and the adapter
                // keeps its old rows.
                ToastUtil.showToast(context, "获取设备失败");
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Loading starts only after the window is on screen, so the list fills in asynchronously,
        // and each show issues a new request.
        loadDevices();
    }

    // expects at least four slash-separated fields; the second one picks the dot colour and is shown as speed
    public void updateSpeed(String speedH){
        String[] strings = speedH.split("/");
        if(strings.length < 4){
            return;
        }

        // Example: "a/75.6/b/c" gives 75.6, which rounds to 76; that is above 60 and at most 200,
        // so the yellow dot is picked. A second field that is not a number throws
        // NumberFormatException out of this method.
        int speed = (int) Math.round(Double.parseDouble(strings[1]));
        if(speed <= 60){
            dotView.setBackgroundResource(R.drawable.dot_green);
        }else if(speed <= 200){
            dotView.setBackgroundResource(R.drawable.dot_yellow);
        }else{
            dotView.setBackgroundResource(R.drawable.dot_red);
        }
        speedText.setText(String.format(speedFormat,speed));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting here means any path that closes the popup, including selectResolution, reopens
        // on the main menu with an empty speed line.
        switchResolutionLayout.setVisibility(View.GONE);
        mainMenu.setVisibility(View.VISIBLE);
        speedText.setText("");
    }

    @Override
    public void onClick(View v) {
        // Only the right-hand area closes the popup directly. Every other registered view,
        // including each resolution option, goes to clickListener, so a click never changes
        // resolution or device state inside this class.
        if(v.getId() == R.id.layout_right){
            dismiss();
        }else{
            clickListener.onMenuClick(v);
        }
    }


    public interface ClickListener{

        void onMenuClick(View v);
    }
}
