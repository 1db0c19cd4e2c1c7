/*
 * Builds a tap point's action menu as a plain LinearLayout, which show adds into a ViewGroup given
 * by the caller rather than into its own window. setInfo inflates one of nine menu layouts, chosen
 * by testing where a menu centred above the point would land against a 16 dp screen margin. It
 * then records the menu's position in posX/posY, fills in the count and time, and wires the
 * clicks. relayout repeats the placement and applies posX/posY with View.layout. While attached,
 * the view listens on EventBus and removes itself from its parent on a no-op event or on the end
 * event for its own point.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.app.OneClickImageSelectActivity;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;

import app.ui.state.ViewLifecycle;
import app.event.ActionEvents;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatPointSetDialog;
import app.util2.ScreenUtils;

import de.greenrobot.event.EventBus;

/**
 * width and height (186 by 76 dp) are rewritten before each placement. posX and posY hold valid
 * values only after setInfo or relayout.
 */
public class FloatPointFuncItemView extends LinearLayout implements ViewLifecycle, View.OnClickListener {
    public Context context;
    public FloatPointInfo info;
    public int posX;
    public int posY;
    public int width;
    public int height;
    public LinearLayout funcLayout;
    public TextView numText;
    public TextView timeText;
    public LinearLayout bodyLayout;
    public LinearLayout selectImageLayout;
    public View pointView;

    public FloatPointFuncItemView(Context context) {
        super(context);
        // The init hooks do nothing here, so both constructors leave the view empty until setInfo
        // inflates a layout.
        init(context);
    }

    public FloatPointFuncItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
        initViewData();
        setupListeners();
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void preInitView() {
        // This is the same 186 by 76 dp size that layoutFuncMenu and relayout use.
        width = ScreenUtils.dp2px(context, 186);
        height = ScreenUtils.dp2px(context, 76);
    }

    @Override
    public void initView() {

    }

    // Inflates the menu variant that stays inside the screen margins and positions it around the point.
    // Only the first call inflates; later calls (relayout) only position the menu.
    private void layoutFuncMenu() {
        width = ScreenUtils.dp2px(context, 186);
        height = ScreenUtils.dp2px(context, 76);
        // The candidate box is centred horizontally on the point with its bottom edge 59 dp above
        // it. It only decides the variant, and each place method then sets the real position.
        int offset = ScreenUtils.dp2px(context, 59);

        int left = (int) (info.getX() - width / 2);
        int top = (int) (info.getY() - offset - height);
        int right = left + width;
        int bottom = top + height;

        int gap = ScreenUtils.dp2px(context, 16);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);

        // Left overflow is tested first, then right, then top; bottom overflow matters only
        // together with a side overflow. Example: for a point with y of 50 px, top is 50 minus the
        // offset and height, which is negative, so away from the sides the bottom variant is
        // chosen.
        if (left < gap) {
            if (top < gap) {
                inflateMenu(R.layout.view_float_point_func_left_top);
                placeLeftTop();
            } else if (bottom > (screenHeight - gap)) {
                inflateMenu(R.layout.view_float_point_func_left_bottom);
                placeLeftBottom();
            } else {
                inflateMenu(R.layout.view_float_point_func_left);
                placeLeft();
            }
        } else if (right > (screenWidth - gap)) {
            if (top < gap) {
                inflateMenu(R.layout.view_float_point_func_right_top);
                placeRightTop();
            } else if (bottom > (screenHeight - gap)) {
                inflateMenu(R.layout.view_float_point_func_right_bottom);
                placeRightBottom();
            } else {
                inflateMenu(R.layout.view_float_point_func_right);
                placeRight();
            }
        } else if (top < gap) {
            inflateMenu(R.layout.view_float_point_func_bottom);
            placeBottom();
        } else {
            inflateMenu(R.layout.view_float_point_func);
            // Nothing crosses the margin, so the candidate box is used as it is.
            posX = left;
            posY = top;
        }
    }

    private void inflateMenu(int layoutRes) {
        // This guard keeps relayout from adding a second copy. Once a layout is in, later calls
        // keep it even if the branch would pick another, and only posX/posY follow the current
        // branch.
        if (getChildCount() == 0) {
            LayoutInflater.from(context).inflate(layoutRes, this);
        }
    }

    private void layoutAbove() {
        if (fitsTop()) {
            LayoutInflater.from(context).inflate(R.layout.view_float_point_func, this);
            return;
        }

        if (fitsBottom()) {
            LayoutInflater.from(context).inflate(R.layout.view_float_point_func_bottom, this);
            return;
        }

        if (fitsLeftTop()) {
            LayoutInflater.from(context).inflate(R.layout.view_float_point_func_left_top, this);
            return;
        }

        if (fitsLeft()) {
            LayoutInflater.from(context).inflate(R.layout.view_float_point_func_left, this);
            return;
        }

        if (fitsLeftBottom()) {
            LayoutInflater.from(context).inflate(R.layout.view_float_point_func_left_bottom, this);
            return;
        }

        if (fitsRightTop()) {
            LayoutInflater.from(context).inflate(R.layout.view_float_point_func_right_top, this);
            return;
        }

        if (fitsRight()) {
            LayoutInflater.from(context).inflate(R.layout.view_float_point_func_right, this);
            return;
        }

        if (fitsRightBottom()) {
            LayoutInflater.from(context).inflate(R.layout.view_float_point_func_right_bottom, this);
            return;
        }
    }

    private boolean fitsTop() {
        int offset = ScreenUtils.dp2px(context, 59);
        posX = (int) (info.getX() - width / 2);
        posY = (int) (info.getY() - offset - height);
        return isInside(posX, posY, posX + width, posY + height);
    }

    private void placeTop() {
        int offset = ScreenUtils.dp2px(context, 59);
        posX = (int) (info.getX() - width / 2);
        posY = (int) (info.getY() - offset - height);
    }

    private boolean fitsBottom() {
        posX = (int) (info.getX() - width / 2);
        posY = (int) info.getY();
        return isInside(posX, posY, posX + width, posY + height);
    }

    private void placeBottom() {
        // The top edge sits at the point's y, so the menu opens downward.
        posX = (int) (info.getX() - width / 2);
        posY = (int) info.getY();
    }

    private boolean fitsLeft() {
        int offsetX = ScreenUtils.dp2px(context, 46);
        int offsetY = ScreenUtils.dp2px(context, 59);

        posX = (int) (info.getX() + offsetX / 2);
        posY = (int) (info.getY() - offsetY / 2 - height / 2);
        return isInside(posX, posY, posX + width, posY + height);
    }

    private void placeLeft() {
        int offsetX = ScreenUtils.dp2px(context, 46);
        int offsetY = ScreenUtils.dp2px(context, 59);

        // The menu's left edge is 23 dp (half of 46) right of the point, and its vertical centre
        // sits about 29.5 dp above the point.
        posX = (int) (info.getX() + offsetX / 2);
        posY = (int) (info.getY() - offsetY / 2 - height / 2);
    }

    private boolean fitsLeftBottom() {
        int offsetX = ScreenUtils.dp2px(context, 30);
        int offsetY = ScreenUtils.dp2px(context, 48);

        posX = (int) (info.getX() + offsetX);
        posY = (int) (info.getY() - offsetY - height);
        return isInside(posX, posY, posX + width, posY + height);
    }

    private void placeLeftBottom() {
        // The left edge is 30 dp right of the point and the bottom edge 48 dp above it.
        posX = (int) (info.getX() + ScreenUtils.dp2px(context, 30));
        posY = (int) (info.getY() - ScreenUtils.dp2px(context, 48) - height);
    }

    private boolean fitsLeftTop() {
        int offsetX = ScreenUtils.dp2px(context, 23);
        int offsetY = ScreenUtils.dp2px(context, 10);

        posX = (int) (info.getX() + offsetX);
        posY = (int) (info.getY() - offsetY);
        return isInside(posX, posY, posX + width, posY + height);
    }

    private void placeLeftTop() {
        int offsetX = ScreenUtils.dp2px(context, 23);
        int offsetY = ScreenUtils.dp2px(context, 10);

        // The left edge is 23 dp right of the point and the top edge 10 dp above it, so the menu
        // hangs down beside the point.
        posX = (int) (info.getX() + offsetX);
        posY = (int) (info.getY() - offsetY);
    }

    private boolean fitsRight() {
        int offsetX = ScreenUtils.dp2px(context, 46);
        int offsetY = ScreenUtils.dp2px(context, 59);

        posX = (int) (info.getX() - offsetX / 2 - width);
        posY = (int) (info.getY() - offsetY / 2 - height / 2);
        return isInside(posX, posY, posX + width, posY + height);
    }

    private void placeRight() {
        int offsetX = ScreenUtils.dp2px(context, 46);
        int offsetY = ScreenUtils.dp2px(context, 59);

        // This mirrors placeLeft: the menu's right edge ends 23 dp left of the point.
        posX = (int) (info.getX() - offsetX / 2 - width);
        posY = (int) (info.getY() - offsetY / 2 - height / 2);
    }

    private boolean fitsRightBottom() {
        int offsetX = ScreenUtils.dp2px(context, 30);
        int offsetY = ScreenUtils.dp2px(context, 48);

        posX = (int) (info.getX() - offsetX - width);
        posY = (int) (info.getY() - offsetY - height);
        return isInside(posX, posY, posX + width, posY + height);
    }

    private void placeRightBottom() {
        int offsetX = ScreenUtils.dp2px(context, 30);
        int offsetY = ScreenUtils.dp2px(context, 48);
        // This mirrors placeLeftBottom: the right edge is 30 dp left of the point and the bottom
        // 48 dp above it.
        posX = (int) (info.getX() - offsetX - width);
        posY = (int) (info.getY() - offsetY - height);
    }

    private boolean fitsRightTop() {
        int offsetX = ScreenUtils.dp2px(context, 23);
        int offsetY = ScreenUtils.dp2px(context, 10);

        posX = (int) (info.getX() - offsetX - width);
        posY = (int) (info.getY() - offsetY);
        return isInside(posX, posY, posX + width, posY + height);
    }

    private void placeRightTop() {
        int offsetX = ScreenUtils.dp2px(context, 23);
        int offsetY = ScreenUtils.dp2px(context, 10);
        // This mirrors placeLeftTop, on the point's left side.
        posX = (int) (info.getX() - offsetX - width);
        posY = (int) (info.getY() - offsetY);
    }

    private void applyStyle(int bodyRes, float top, float right, float bottom, int funcWidth, int funcHeight) {
        LayoutParams params = (LayoutParams) funcLayout.getLayoutParams();
        params.width = ScreenUtils.dp2px(context, funcWidth);
        params.height = ScreenUtils.dp2px(context, funcHeight);
        setPadding(0, (int) top, (int) right, (int) bottom);
        bodyLayout.setBackgroundResource(bodyRes);
    }

    public void relayout() {
        // The size is reset first because both layoutFuncMenu and the bounds below read it.
        width = ScreenUtils.dp2px(context, 186);
        height = ScreenUtils.dp2px(context, 76);
        layoutFuncMenu();
        // Sets the bounds directly from posX/posY rather than through layout params, so the
        // parent's next layout pass can replace them.
        super.layout(posX, posY, posX + width, posY + height);
    }

    private boolean isInside(int left, int top, int right, int bottom) {
        int gap = ScreenUtils.dp2px(context, 16);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);

        if (left < gap) {
            return false;
        }

        if (right > (screenWidth - gap)) {
            return false;
        }

        if (top < gap) {
            return false;
        }

        if (bottom > (screenHeight - gap)) {
            return false;
        }

        return true;
    }

    public FloatPointInfo getmInfo() {
        return info;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so the handlers below run only while the view is
        // attached to a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ActionEvents.PointEndEvent event) {
        // Only the end event for this view's own point removes it; info must already be set when
        // the event arrives.
        if (info.getId() == event.getPoint().getId()) {
            removeSelf();
        }
    }

    public void onEventMainThread(ActionEvents.NoopEvent event) {
        removeSelf();
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by id against the fields that setInfo sets. The dialog's sure
        // callback refreshes the count and time text from info.
        if (v.getId() == funcLayout.getId()) {
            FloatPointSetDialog.show(context, info, new FloatPointSetDialog.IFloatPointSetViewCallBack() {
                @Override
                public void sure() {
                    numText.setText(String.valueOf(info.getNum()));
                    timeText.setText(String.valueOf(info.getTime()));
                }
            });
        } else if (v.getId() == selectImageLayout.getId()) {
            Intent intent = new Intent(context, OneClickImageSelectActivity.class);
            // Opens the image selection screen with no extras.
            context.startActivity(intent);
        }
    }

    public void setInfo(FloatPointInfo info) {
        this.info = info;
        // This call must come first, because the findViewById lookups find children only after a
        // layout is inflated.
        layoutFuncMenu();
        // pointView and bodyLayout look up the same id, so they refer to the same view.
        pointView = findViewById(R.id.float_point_lly);
        funcLayout = (LinearLayout) findViewById(R.id.float_point_func_lly);
        numText = (TextView) findViewById(R.id.float_point_num_tv);
        timeText = (TextView) findViewById(R.id.float_point_time_tv);
        bodyLayout = (LinearLayout) findViewById(R.id.float_point_lly);
        selectImageLayout = (LinearLayout) findViewById(R.id.select_image_layout);
        funcLayout.setOnClickListener(this);
        selectImageLayout.setOnClickListener(this);
        numText.setText(String.valueOf(info.getNum()));
        timeText.setText(String.valueOf(info.getTime()));
    }

    public void removeSelf() {
        // This works only while the view is in a parent, since getParent returns null after
        // removal. Unregistering on detach keeps further events from reaching here.
        ViewGroup parent = (ViewGroup) getParent();
        parent.removeView(this);
    }

    public static void show(Context context, ViewGroup root, FloatPointInfo info) {
        FloatPointFuncItemView view = new FloatPointFuncItemView(context);
        // setInfo runs before addView, so the content and posX/posY exist before attachment
        // registers the handlers that read info.
        view.setInfo(info);
        root.addView(view);
    }

}
