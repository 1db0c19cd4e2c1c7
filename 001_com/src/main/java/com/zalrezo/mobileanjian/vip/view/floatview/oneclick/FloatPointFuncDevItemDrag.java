/*
 * A floating pair of set and close buttons shown next to one click point. show() builds the panel,
 * and setInfo stores the point and computes left and top through placeByScreenSide before onShow
 * runs; setParams copies those offsets into the window params, so setInfo must come first. The
 * close button removes the point from FloatPointManager and posts FloatPointDelEvent, and every
 * panel whose point id matches then dismisses itself. While attached, a panel also closes on
 * FloatPointAllFuncDelEvent or Tags.Event and runs its point when RemindDialogDismiss arrives.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import com.zalrezo.mobileanjian.vip.event.Event;

import app.ui.model.Tags;

import app.util2.ScreenUtils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;

import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatPointSetDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatControlFunRunClickViewEvent;

import de.greenrobot.event.EventBus;

import app.floatwindow.rootrequest.TemporaryRootManager;
import app.lorrivik.FloatPointManager;
import app.ui.state.ViewLifecycle;

public class FloatPointFuncDevItemDrag extends BaseFloat implements ViewLifecycle, View.OnClickListener {

    private FloatPointInfo info;

    private Context context;

    /**
     * The window x offset in pixels from the left screen edge; top is the matching y offset, and
     * both are set by placeByScreenSide.
     */
    private int left;

    private int top;

    private ImageView setButton;

    private ImageView closeButton;

    /**
     * iconWidth and iconHeight hold the 20dp by 48dp button size. placeByScreenSide sets them
     * before it picks a side, and placeLeftOfPoint reads iconWidth.
     */
    private int iconWidth;

    private int iconHeight;

    private boolean settingInProgress;

    public FloatPointInfo getmInfo() {
        return info;
    }

    public FloatPointFuncDevItemDrag(Context context) {
        super(context);
        // The view hierarchy and the listeners are set up here, while info is still null, so none
        // of these steps may read the point.
        setup(context);
    }

    private void placeAtPoint() {
        left = (int) (info.getX() - iconWidth / 2);
        top = (int) info.getY();
    }

    public static void show(Context context, FloatPointInfo info) {
        FloatPointFuncDevItemDrag itemView = new FloatPointFuncDevItemDrag(context);
        // The point must be set before onShow, because setParams reads the offsets that setInfo
        // computes.
        itemView.setInfo(info);
        itemView.onShow();
    }

    private void setup(Context context) {
        this.context = context;
        initView();
        initViewData();
        setupListeners();
    }



    private void placeRightOfPoint() {
        // Example with 20dp as 60 px and 48dp as 144 px: left is x + 30 + 10, so a point at x =
        // 300 gives 340, and top is y − 72 − 72, which is y − 144.
        int w = ScreenUtils.dpToPx(context, 20);
        int h = ScreenUtils.dpToPx(context, 48);
        left = (int) (info.getX() + w / 2) + 10;
        top = (int) (info.getY() - h / 2 - iconHeight / 2);
        System.out.println("left  mLeft:" + left + "  mTop:" + top);
    }

    private void placeRightUpper() {
        int w = ScreenUtils.dpToPx(context, 30);
        int h = ScreenUtils.dpToPx(context, 48);
        left = (int) (info.getX() + w);
        top = (int) (info.getY() - h - iconHeight);
    }

    private void placeRightLower() {
        int w = ScreenUtils.dpToPx(context, 23);
        int h = ScreenUtils.dpToPx(context, 10);
        left = (int) (info.getX() + w);
        top = (int) (info.getY() - h);
    }

    // Places the buttons on the side of the point facing the screen centre.
    private void placeByScreenSide() {
        iconWidth = ScreenUtils.dpToPx(context, 20);
        iconHeight = ScreenUtils.dpToPx(context, 48);
        ScreenUtils.dpToPx(context, 48);
        int pointLeft = (int) (info.getX() - iconWidth / 2);
        info.getY();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        System.out.println();
        // The side is chosen from the button's left edge. Example: on a 1080 px screen with
        // iconWidth 60, a point at x = 700 gives 670, which is greater than 540, so the panel goes
        // to the left of the point.
        if (pointLeft > screenWidth / 2) {
            placeLeftOfPoint();
        } else {
            placeRightOfPoint();
        }
    }

    private void placeLeftOfPoint() {
        int w = ScreenUtils.dpToPx(context, 20);
        int h = ScreenUtils.dpToPx(context, 48);
        // Continuing that example, left is 700 − 30 − 60 − 10 = 600, and top is y − 144, as on the
        // right side.
        left = (int) (info.getX() - w / 2 - iconWidth) - 10;
        top = (int) (info.getY() - h / 2 - iconHeight / 2);
        System.out.println("right  mLeft:" + left + "  mTop:" + top);
    }

    private void placeLeftUpper() {
        int w = ScreenUtils.dpToPx(context, 30);
        int h = ScreenUtils.dpToPx(context, 48);
        left = (int) (info.getX() - w - iconWidth);
        top = (int) (info.getY() - h - iconHeight);
    }

    private void placeLeftLower() {
        int w = ScreenUtils.dpToPx(context, 23);
        int h = ScreenUtils.dpToPx(context, 10);
        left = (int) (info.getX() - w - iconWidth);
        top = (int) (info.getY() - h);
    }

    private void placeAbovePoint() {
        int h = ScreenUtils.dpToPx(context, 59);
        left = (int) (info.getX() - iconWidth / 2);
        top = (int) (info.getY() - h - iconHeight);
    }


    @Override
    public void setupListeners() {
        setButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_point_func_dev, this);
        closeButton = (ImageView) findViewById(R.id.float_point_func_dev_close);
        setButton = (ImageView) findViewById(R.id.float_point_func_dev_set);
    }

    @Override
    public void initViewData() {


    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.float_point_func_dev_set) {
            // Stops a second settings dialog opening. It is reset only by HideSetPointDialogEvent.
            if (!settingInProgress) {
                settingInProgress = true;
                FloatPointSetDialog.show(context, info, new FloatPointSetDialog.IFloatPointSetViewCallBack() {

                    @Override
                    public void sure() {

                    }
                });
            }
        } else if (id == R.id.float_point_func_dev_close) {
            // The point is removed before the event is posted, because FloatOneClickView re-reads
            // the point list on this event to decide whether to show the guide again.
            FloatPointManager.getInstance().removePoint(info);
            EventBus.getDefault().post(new Event.FloatPointDelEvent(info));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Event.FloatPointDelEvent event) {
        // Panels are matched by point id, so panels that belong to other points stay open.
        if (info.getId() == event.getInfo().getId()) {
            dismiss();
        }
    }


    public void dismiss() {
        super.onHide();
    }

    public void beforeInit() {
        iconWidth = ScreenUtils.dpToPx(context, 20);
        iconHeight = ScreenUtils.dpToPx(context, 48);
    }

    public void setInfo(FloatPointInfo info) {
        this.info = info;
        placeByScreenSide();
    }

    // Configures the float's own window params; the passed params are not used.
    @Override
    public void setParams(WindowManager.LayoutParams params) {
        // With top-left gravity, x and y count from the screen's top-left corner, and the window
        // wraps the two buttons.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = left;
        layoutParams.y = top;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void onEventMainThread(Event.RemindDialogDismiss event) {
        // Every open panel handles this event, each running its own point.
        new ObtainRequestInfoUtils().startPostRequest(context, 1);
        TemporaryRootManager.getInstance().runFloatPoint(info);
    }


    public void onEventMainThread(Event.FloatPointAllFuncDelEvent event) {
        // FloatOneClickView posts this before adding each new point, so placing a point closes
        // every open panel.
        dismiss();
    }

    public void onEventMainThread(Tags.Event event) {
        dismiss();
    }

    public void onEventMainThread(FloatControlFunRunClickViewEvent.HideSetPointDialogEvent event) {
        // Clearing the flag lets the set button open the dialog again.
        settingInProgress = false;
    }
}
