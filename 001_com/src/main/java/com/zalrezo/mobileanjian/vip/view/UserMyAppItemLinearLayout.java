/*
 * A list row for a MyApp entry that shows its name, initial or icon, script count and current-app
 * dot, and takes part in a multi-select mode driven by EventBus events. bindData sets the visible
 * indicators from the bound MyApp. It also keeps a fixed set of entries, matched by name against
 * literals and the menu_click and menu_record strings, out of selection. While attached, the row
 * handles events that rename it, change its script count, enter or leave select mode, check all,
 * and toggle it. Each toggle posts CursorEvent, LimitEvent and SelectionEvent with +1 or -1, so
 * counters such as the select-count text views can follow.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

public class UserMyAppItemLinearLayout extends ItemUserAppLinearLayout {

    public MyApp myApp;
    /**
     * Set when AppDetailEvent installs the click listener and cleared when select mode is left;
     * while true, further AppDetailEvents are ignored.
     */
    public boolean clickEnabled;
    /**
     * Decides whether the red point shows for the one entry that has it; call setIsRedPointLook
     * before bindData so the first bind uses the right value.
     */
    public boolean redPointLooked;

    public Context context;

    public UserMyAppItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setIsRedPointLook(boolean redPointLooked) {
        this.redPointLooked = redPointLooked;
    }

    /**
     * When isShowEditIcon is true, only the checkbox shows among the indicators; when false, the
     * size text and next arrow show instead. After that, the excluded entries have isChecked
     * forced to false and the checkbox hidden in either mode, so they are never counted as
     * selected.
     */
    public void bindData(MyApp appInfo, boolean isShowEditIcon) {
        this.myApp = appInfo;
        if (isShowEditIcon) {
            //设置不显示
            fileLengthView.setVisibility(GONE);
            vipIcon.setVisibility(GONE);
            nextIcon.setVisibility(GONE);
            redPointIcon.setVisibility(GONE);
            checkBox.setVisibility(VISIBLE);
        } else {
            //设置显示
            if (this.myApp.userName.equals("\u626b\u7801\u811a\u672c")) {//扫码脚本
                vipIcon.setVisibility(VISIBLE);
            } else {
                vipIcon.setVisibility(GONE);
            }
            checkBox.setVisibility(GONE);
            fileLengthView.setVisibility(VISIBLE);
            nextIcon.setVisibility(VISIBLE);

            if (this.myApp.userName.equals("\u5982\u4f55\u5199\u811a\u672c")) {
                if (redPointLooked) {
                    redPointIcon.setVisibility(GONE);
                } else {
                    redPointIcon.setVisibility(VISIBLE);
                }
                fileLengthView.setVisibility(GONE);
            } else {
                redPointIcon.setVisibility(GONE);
                fileLengthView.setVisibility(VISIBLE);
                // A count of zero or below shows an empty string rather than a number.
                fileLengthView.setText(
                        this.myApp.scriptNum <= 0 ? "" : context.getString(R.string.how_number_script, this.myApp.scriptNum));
            }
        }
        checkBox.setChecked(this.myApp.isChecked);
        if (this.myApp.userName.equals("\u5982\u4f55\u5199\u811a\u672c")) {//如何写脚本
            this.myApp.isChecked = false;
            checkBox.setVisibility(GONE);
        }
        if (this.myApp.userName.equals("\u672a\u5206\u7c7b")) {//未分类
            this.myApp.isChecked = false;
            checkBox.setVisibility(GONE);
        }
        if (this.myApp.userName.equals("\u626b\u7801\u811a\u672c")) {//扫码脚本
            this.myApp.isChecked = false;
            checkBox.setVisibility(GONE);
        }

        if (this.myApp.userName.equals("\u5982\u4f55\u5199\u811a\u672c")) {//如何写脚本
            nameFirstView.setBackgroundResource(R.drawable.bg_write);
            nameFirstView.setText("");
        } else {
            //显示图标
            nameFirstView.setBackgroundResource(R.drawable.img_file);
            // The initial is the first character of userName, which therefore must not be empty.
            nameFirstView.setText(this.myApp.userName.substring(0, 1));
        }
        // Menu entries are matched against localized strings and replace the folder icon set just
        // above, because this check runs after it.
        if (this.myApp.userName.equals(getContext().getString(R.string.menu_click))) {
            this.myApp.isChecked = false;
            checkBox.setVisibility(GONE);
            nameFirstView.setBackgroundResource(R.drawable.img_user_list_click_icon);
            nameFirstView.setText("");
        }
        if (this.myApp.userName.equals(getContext().getString(R.string.menu_record))) {
            this.myApp.isChecked = false;
            checkBox.setVisibility(GONE);
            nameFirstView.setBackgroundResource(R.drawable.img_user_list_record_icon);
            nameFirstView.setText("");
        }

        // INVISIBLE rather than GONE keeps the dot's space in the layout.
        if (this.myApp.isCurrentApp) {
            pointIcon.setVisibility(VISIBLE);
        } else {
            pointIcon.setVisibility(INVISIBLE);
        }
        nameView.setText(this.myApp.userName);
    }

    /**
     * The click listener reads the bound entry through this on every click, so a row that is
     * rebound later acts on its new MyApp.
     */
    public static MyApp getMyApp(UserMyAppItemLinearLayout layout) {
        return layout.myApp;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSelectModeEntered() {
        //我的应用，如何写脚本，没有编辑图标
        if (myApp.userName.equals("\u5982\u4f55\u5199\u811a\u672c")) {
            checkBox.setVisibility(GONE);
        }
        //我的应用，未分类，没有编辑图标
        if (myApp.userName.equals("\u672a\u5206\u7c7b")) {
            checkBox.setVisibility(GONE);
        }
        if (myApp.userName.equals(getContext().getString(R.string.menu_click))) {
            checkBox.setVisibility(GONE);
        }
        if (myApp.userName.equals(getContext().getString(R.string.menu_record))) {
            checkBox.setVisibility(GONE);
        }
        //如果是扫码脚本
        if (myApp.userName.equals("\u626b\u7801\u811a\u672c")) {
            checkBox.setVisibility(GONE);
        }
    }

    public void onEventMainThread(ActionEvents.UpdatedAppEvent event) {
        // Rows are matched by dirPathName, so only the renamed entry updates; the count text is
        // redrawn from the unchanged scriptNum.
        if (myApp.dirPathName.equals(event.getApp().dirPathName)) {
            myApp.userName = event.getApp().userName;
            fileLengthView.setText(
                    myApp.scriptNum == 0 ? "" : context.getString(R.string.how_number_script, myApp.scriptNum));
            nameView.setText(myApp.userName);
        }
    }

    public void onEventMainThread(ActionEvents.IndexedAppEvent event) {
        if (event.getApp().dirPathName.equals(myApp.dirPathName)) {
            // The index is added here and subtracted by AppIndexEvent below; for example, 5
            // scripts plus an index of 2 shows 7.
            myApp.scriptNum += event.getIndex();
            fileLengthView.setText(
                    myApp.scriptNum == 0 ? "" : context.getString(R.string.how_number_script, myApp.scriptNum));
        }
    }

    public void onEventMainThread(ActionEvents.AppIndexEvent event) {
        if (event.getApp().dirPathName.equals(myApp.dirPathName)) {
            myApp.scriptNum -= event.getIndex();
            fileLengthView.setText(
                    myApp.scriptNum == 0 ? "" : context.getString(R.string.how_number_script, myApp.scriptNum));
        }
    }

    public void onEventMainThread(ActionEvents.VisibleStateEvent event) {
        // true enters select mode and hides the red point. false unchecks the box, removes the
        // listener and clears clickEnabled, so the next AppDetailEvent installs a new one.
        if (event.isVisible()) {
            enterSelectMode();
            redPointIcon.setVisibility(View.GONE);
        } else {
            checkBox.setChecked(false);
            clickEnabled = false;
            rootLayout.setFocusable(false);
            rootLayout.setOnClickListener(null);
            rootLayout.setClickable(false);

            exitSelectMode();
            if (myApp.userName.equals("\u5982\u4f55\u5199\u811a\u672c")) {
                if (redPointLooked) {
                    redPointIcon.setVisibility(View.GONE);
                } else {
                    redPointIcon.setVisibility(View.VISIBLE);
                }
            }
            fileLengthView.setText(
                    myApp.scriptNum <= 0 ? "" : context.getString(R.string.how_number_script, myApp.scriptNum));
        }
    }

    /**
     * Check-all or uncheck-all sets both the model and the checkbox without posting count events,
     * and leaves the excluded entries alone.
     */
    public void onEventMainThread(ActionEvents.EditableEvent event) {//批量选中事件
        if (myApp.userName.equals("\u5982\u4f55\u5199\u811a\u672c")) {//如何写脚本
            return;
        }
        if (myApp.userName.equals("\u672a\u5206\u7c7b")) {//未分类
            return;
        }
        if (myApp.userName.equals(getContext().getString(R.string.menu_click))) {
            return;
        }
        if (myApp.userName.equals(getContext().getString(R.string.menu_record))) {
            return;
        }
        if (myApp.userName.equals("\u626b\u7801\u811a\u672c")) {//扫码脚本
            return;
        }
        myApp.isChecked = event.isEditable();
        checkBox.setChecked(event.isEditable());
    }

    public void onEventMainThread(ActionEvents.SelectedEvent event) {
        if (myApp.userName.equals("\u5982\u4f55\u5199\u811a\u672c")) {//如何写脚本
            this.redPointLooked = event.isSelected();
            if (redPointLooked) {
                redPointIcon.setVisibility(GONE);
            } else {
                redPointIcon.setVisibility(VISIBLE);
            }
        }
    }

    public void onEventMainThread(ActionEvents.AppDetailEvent event) {
        // Only the first AppDetailEvent after leaving select mode gets past this point; later ones
        // return here, and that includes skipping the toggle below.
        if (clickEnabled) return;
        clickEnabled = true;
        rootLayout.setClickable(true);
        rootLayout.setFocusable(true);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound entry is checked again when the row is clicked, because the row may
                // have been rebound since the listener was installed.
                if (getMyApp(UserMyAppItemLinearLayout.this).userName.equals("\u5982\u4f55\u5199\u811a\u672c")) {
                    return;
                }
                if (getMyApp(UserMyAppItemLinearLayout.this).userName.equals("\u672a\u5206\u7c7b")) {
                    return;
                }
                if (getMyApp(UserMyAppItemLinearLayout.this).userName
                        .equals(UserMyAppItemLinearLayout.this.getContext().getString(R.string.menu_click))) {
                    return;
                }
                if (getMyApp(UserMyAppItemLinearLayout.this).userName
                        .equals(UserMyAppItemLinearLayout.this.getContext().getString(R.string.menu_record))) {
                    return;
                }
                if (getMyApp(UserMyAppItemLinearLayout.this).userName.equals("\u626b\u7801\u811a\u672c")) {//扫码脚本
                    return;
                }
                // The checkbox flips first, then its state goes into the model, and +1 is posted
                // when it became checked or -1 when it became unchecked.
                checkBox.setChecked(!checkBox.isChecked());
                getMyApp(UserMyAppItemLinearLayout.this).isChecked = checkBox.isChecked();
                EventBus.getDefault().post(new ActionEvents.CursorEvent(checkBox.isChecked() ? 1 : -1));
                EventBus.getDefault().post(new ActionEvents.LimitEvent(checkBox.isChecked() ? 1 : -1));
                EventBus.getDefault().post(new ActionEvents.SelectionEvent(checkBox.isChecked() ? 1 : -1));
            }
        });

        // Excluded entries still get the listener, but it ignores their clicks, and they are not
        // toggled here.
        if (myApp.userName.equals("\u5982\u4f55\u5199\u811a\u672c")) {//如何写脚本
            return;
        }
        if (myApp.userName.equals("\u672a\u5206\u7c7b")) {//未分类
            return;
        }
        if (myApp.userName.equals(getContext().getString(R.string.menu_click))) {
            return;
        }
        if (myApp.userName.equals(getContext().getString(R.string.menu_record))) {
            return;
        }
        if (myApp.userName.equals("\u626b\u7801\u811a\u672c")) {//扫码脚本
            return;
        }

        // Only the row whose MyApp equals the event's app, compared with MyApp.equals, is toggled,
        // so the entry that triggered select mode starts out checked.
        if (myApp.equals(event.getApp())) {
            checkBox.setChecked(!checkBox.isChecked());
            EventBus.getDefault().post(new ActionEvents.CursorEvent(checkBox.isChecked() ? 1 : -1));
            EventBus.getDefault().post(new ActionEvents.LimitEvent(checkBox.isChecked() ? 1 : -1));
            EventBus.getDefault().post(new ActionEvents.SelectionEvent(checkBox.isChecked() ? 1 : -1));
            //保存我的应用的选中状态
            myApp.isChecked = checkBox.isChecked();
        }
    }

    public UserMyAppItemLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
}
