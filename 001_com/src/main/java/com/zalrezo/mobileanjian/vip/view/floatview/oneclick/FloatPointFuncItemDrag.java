/*
 * Shows a floating action menu next to one recorded tap point, as a window float built on
 * BaseFloat. show creates the view, and setInfo picks one of nine menu layouts by testing where a
 * menu centred above the point would land against a 16 dp screen margin. setInfo also fills in the
 * point's count and time and wires the clicks; onShow then displays the float. The play button
 * runs the point through TemporaryRootManager, the count area opens the settings dialog, and the
 * image area opens OneClickImageSelectActivity. While attached, the view listens on EventBus and
 * hides itself on delete, no-op and tag events.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.app.OneClickImageSelectActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.umeng.analytics.MobclickAgent;

import app.ui.state.ViewLifecycle;
import app.event.ActionEvents;
import app.util2.PrefsUtil;
import app.util2.RemindSettings;
import app.ui.model.Tags;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatPointSetDialog;
import app.floatview.dialog.RemindDialog;
import app.floatview.dialog.SaveConfirmDialog;
import app.script.listener.ActionCallback;
import app.ui.model.Codes;
import app.ui.model.Markers;
import app.floatwindow.rootrequest.TemporaryRootManager;
import app.script.helper.ScriptManager;
import app.util2.ScreenUtils;

import de.greenrobot.event.EventBus;

/**
 * The public fields are filled in stages. preInitView or layoutFuncMenu sets width and height, and
 * setInfo sets posX/posY and the view references. clickLocked stays true from the opening of the
 * settings dialog until a Codes.Status event arrives, so repeated taps cannot open a second
 * dialog.
 */
public class FloatPointFuncItemDrag extends BaseFloat implements ViewLifecycle, View.OnClickListener {
    public Context context;
    public FloatPointInfo info;
    public int posX;
    public int posY;
    public int width;
    public int height;
    public LinearLayout funcLayout;
    public TextView numText;
    public TextView timeText;
    public LinearLayout pointLayoutCopy;
    public ImageView playButton;
    public LinearLayout selectImageLayout;
    public View pointLayout;
    public boolean clickLocked;

    public FloatPointFuncItemDrag(Context context) {
        super(context);
        // The three hooks called by init are empty here, so the view has no children after
        // construction; all its content comes from setInfo.
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
        initViewData();
        setupListeners();
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        // The float is positioned from its own stored params, not the passed ones
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        // posX and posY are set only by layoutFuncMenu inside setInfo, so before setInfo both are
        // 0 and the float would sit at the top-left corner.
        layoutParams.x = posX;
        layoutParams.y = posY;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void preInitView() {
        // This is the same 224 by 76 dp size that layoutFuncMenu uses for its placement tests.
        width = ScreenUtils.dp2px(context, 224);
        height = ScreenUtils.dp2px(context, 76);
    }

    @Override
    public void initView() {

    }

    // Inflates the menu variant that stays inside the screen margins and positions it around the point
    private void layoutFuncMenu() {
        width = ScreenUtils.dp2px(context, 224);
        height = ScreenUtils.dp2px(context, 76);
        // The candidate box is centred horizontally on the point with its bottom edge 59 dp above
        // it; it only chooses the variant, and the layout methods then set the real position.
        int offset = ScreenUtils.dp2px(context, 59);

        int left = (int) (info.getX() - width / 2);
        int top = (int) (info.getY() - offset - height);
        int right = left + width;
        int bottom = top + height;

        int gap = ScreenUtils.dp2px(context, 16);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);

        // Horizontal overflow is checked before vertical: a point near the left edge always takes
        // a left variant, and only then are top and bottom checked. Example: if width is 448 px
        // and the point's x is 100, left is 100 - 224 = -124, which is under the gap, so a left
        // layout is used.
        if (left < gap) {
            if (top < gap) {
                LayoutInflater.from(context).inflate(R.layout.view_float_point_func_left_top, this);
                layoutLeftTop();
            } else if (bottom > (screenHeight - gap)) {
                LayoutInflater.from(context).inflate(R.layout.view_float_point_func_left_bottom, this);
                layoutLeftBottom();
            } else {
                LayoutInflater.from(context).inflate(R.layout.view_float_point_func_left, this);
                layoutLeft();
            }
        } else if (right > (screenWidth - gap)) {
            if (top < gap) {
                LayoutInflater.from(context).inflate(R.layout.view_float_point_func_right_top, this);
                layoutRightTop();
            } else if (bottom > (screenHeight - gap)) {
                LayoutInflater.from(context).inflate(R.layout.view_float_point_func_right_bottom, this);
                layoutRightBottom();
            } else {
                LayoutInflater.from(context).inflate(R.layout.view_float_point_func_right, this);
                layoutRight();
            }
        } else if (top < gap) {
            LayoutInflater.from(context).inflate(R.layout.view_float_point_func_bottom, this);
            layoutBelow();
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_float_point_func, this);
            // No margin is crossed, so the candidate box itself is the position.
            posX = left;
            posY = top;
        }
    }

    /**
     * For the right-edge case the menu goes to the left of the point. Its right edge ends 23 dp
     * (half of 46) left of the point, and its vertical centre sits about 29.5 dp above the point.
     */
    private void layoutRight() {
        int offsetX = ScreenUtils.dp2px(context, 46);
        int offsetY = ScreenUtils.dp2px(context, 59);
        posX = (int) (info.getX() - offsetX / 2 - width);
        posY = (int) (info.getY() - offsetY / 2 - height / 2);
    }

    /**
     * The menu ends 30 dp left of the point and 48 dp above it, so the whole box lies above-left
     * of the point.
     */
    private void layoutRightBottom() {
        int offsetX = ScreenUtils.dp2px(context, 30);
        int offsetY = ScreenUtils.dp2px(context, 48);
        posX = (int) (info.getX() - offsetX - width);
        posY = (int) (info.getY() - offsetY - height);
    }

    /**
     * The menu's right edge is 23 dp left of the point and its top 10 dp above it, so it hangs
     * down beside the point.
     */
    private void layoutRightTop() {
        int offsetX = ScreenUtils.dp2px(context, 23);
        int offsetY = ScreenUtils.dp2px(context, 10);
        posX = (int) (info.getX() - offsetX - width);
        posY = (int) (info.getY() - offsetY);
    }

    /**
     * This mirrors layoutRight: the menu's left edge starts 23 dp right of the point.
     */
    private void layoutLeft() {
        int offsetX = ScreenUtils.dp2px(context, 46);
        int offsetY = ScreenUtils.dp2px(context, 59);

        posX = (int) (info.getX() + offsetX / 2);
        posY = (int) (info.getY() - offsetY / 2 - height / 2);
    }

    /**
     * This mirrors layoutRightBottom: the left edge is 30 dp right of the point and the bottom
     * edge 48 dp above it.
     */
    private void layoutLeftBottom() {
        posX = (int) (info.getX() + ScreenUtils.dp2px(context, 30));
        posY = (int) (info.getY() - ScreenUtils.dp2px(context, 48) - height);
    }

    /**
     * This mirrors layoutRightTop, with the left edge 23 dp right of the point.
     */
    private void layoutLeftTop() {
        posX = (int) (info.getX() + ScreenUtils.dp2px(context, 23));
        posY = (int) (info.getY() - ScreenUtils.dp2px(context, 10));
    }

    private void layoutAbove() {
        int offset = ScreenUtils.dp2px(context, 59);
        posX = (int) (info.getX() - width / 2);
        posY = (int) (info.getY() - offset - height);
    }

    private void layoutBelow() {
        // The top edge sits at the point's y, so the menu opens downward from the point.
        posX = (int) (info.getX() - width / 2);
        posY = (int) info.getY();
    }

    public void refresh() {
        // Closing goes through the base class's onHide; the delete, no-op and tag handlers all
        // route through here.
        super.onHide();
    }

    public FloatPointInfo getmInfo() {
        return info;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so events reach this view only while it is
        // attached, and unregistering on detach lets the bus drop the view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so setInfo must have set all three fields before any click
        // arrives.
        if (v.getId() == playButton.getId()) {
            Script script = ScriptManager.getInstance().getScript();
            // DEVELOP scripts are never run from the play button.
            if (ScriptType.DEVELOP.equals(script.getType())) {
                return;
            }
            MobclickAgent.onEvent(getContext(), "Touch_run_two");
            // When the reminder setting asks for it, a reminder dialog is shown instead and
            // nothing runs on this tap.
            if (RemindSettings.shouldRemindPhone()) {
                RemindDialog.showOnce(getContext());
                return;
            }
            // This sends a request with code 1 and then hands the point to TemporaryRootManager;
            // the TimeoutEvent handler makes the same two calls.
            ObtainRequestInfoUtils utils = new ObtainRequestInfoUtils();
            utils.startPostRequest(context, 1);
            TemporaryRootManager.getInstance().runFloatPoint(info);
        } else if (v.getId() == funcLayout.getId()) {
            // The lock is set before the dialog opens and is not cleared in sure(); only the
            // Codes.Status handler resets it.
            if (!clickLocked) {
                clickLocked = true;
                FloatPointSetDialog.show(context, info, new FloatPointSetDialog.IFloatPointSetViewCallBack() {
                    @Override
                    public void sure() {
                        numText.setText(String.valueOf(info.getNum()));
                        // A time of 0 is shown as the string stored under "float_time_internal" in
                        // preferences instead of the number.
                        if (info.getTime() != 0) {
                            timeText.setText(String.valueOf(info.getTime()));
                        } else {
                            Context context = BaseApplication.getInstance();
                            String fTime = PrefsUtil.getString(context, "share_file_name", "float_time_internal", "");
                            timeText.setText(fTime);
                        }
                    }
                });
            }
        } else if (v.getId() == selectImageLayout.getId()) {
            Script script = ScriptManager.getInstance().getScript();
            // An unsaved DEVELOP script (one with an empty id) needs a save confirmation first.
            // The activity starts only from onConfirm, and cancelling does nothing.
            if (ScriptType.DEVELOP.equals(script.getType()) && TextUtils.isEmpty(script.getId())) {
                SaveConfirmDialog.open(getContext(), "使用选图功能需要先保存脚本文件", new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        EventBus.getDefault().post(new Markers());
                        Intent intent = new Intent(context, OneClickImageSelectActivity.class);
                        intent.putExtra("float_point_infomation", info);
                        // NEW_TASK is required to start an activity from a non-Activity context;
                        // CLEAR_TASK clears the activity's existing task first.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                Intent intent = new Intent(context, OneClickImageSelectActivity.class);
                intent.putExtra("float_point_infomation", info);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        }
    }

    public void setInfo(FloatPointInfo info) {
        this.info = info;
        // This call must come before the findViewById lookups, because the child views exist only
        // after a layout is inflated. Each call inflates one more layout into this view.
        layoutFuncMenu();
        pointLayout = findViewById(R.id.float_point_lly);
        funcLayout = (LinearLayout) findViewById(R.id.float_point_func_lly);
        numText = (TextView) findViewById(R.id.float_point_num_tv);
        timeText = (TextView) findViewById(R.id.float_point_time_tv);
        // pointLayout and pointLayoutCopy both look up the same id.
        pointLayoutCopy = (LinearLayout) findViewById(R.id.float_point_lly);
        playButton = (ImageView) findViewById(R.id.float_point_func_play);
        selectImageLayout = (LinearLayout) findViewById(R.id.select_image_layout);
        numText.setText(String.valueOf(info.getNum()));
        timeText.setText(String.valueOf(info.getTime()));
        funcLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
        selectImageLayout.setOnClickListener(this);

        Script script = ScriptManager.getInstance().getScript();
        // Image selection is hidden for DEVELOP scripts.
        if (ScriptType.DEVELOP.equals(script.getType())) {
            selectImageLayout.setVisibility(GONE);
        }
    }

    public void onEventMainThread(Event.FloatPointDelEvent event) {
        // info must be set before attach. Only the delete event for this point closes the menu.
        if (info.getId() == event.getInfo().getId()) {
            refresh();
        }
    }

    public void onEventMainThread(ActionEvents.NoopEvent event) {
        refresh();
    }

    public void onEventMainThread(ActionEvents.TimeoutEvent event) {
        // This runs the point like the play button does, but without the DEVELOP and reminder
        // checks.
        ObtainRequestInfoUtils utils = new ObtainRequestInfoUtils();
        utils.startPostRequest(context, 1);
        TemporaryRootManager.getInstance().runFloatPoint(info);
    }

    public void onEventMainThread(Tags.Event event) {
        refresh();
    }

    public void onEventMainThread(Codes.Status event) {
        // Releases the lock taken when the settings dialog opened.
        clickLocked = false;
    }

    public static void show(Context context, FloatPointInfo info) {
        // setInfo must run first so that posX/posY and the content exist before onShow displays
        // the float.
        FloatPointFuncItemDrag view = new FloatPointFuncItemDrag(context);
        view.setInfo(info);
        view.onShow();
    }

}
