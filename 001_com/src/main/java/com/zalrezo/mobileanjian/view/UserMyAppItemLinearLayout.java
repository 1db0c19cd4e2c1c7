/*
 * Binds one MyApp folder entry to a list row and keeps it current through EventBus events for
 * script additions and deletions, renames, checkbox visibility, select-all, long-click and the
 * red-point flag. Add, delete and rename events are matched to the row by dirPathName, long-click
 * by equals. Four entries, "如何写脚本", "未分类" and the names from R.string.menu_click and
 * R.string.menu_record, are left out of selection: their checkbox is hidden, and select-all, row
 * taps and the long-press toggle skip them. The row registers on attach and unregisters on detach,
 * and setMyApp must run before any event arrives because every handler reads mMyApp.
 */
package com.zalrezo.mobileanjian.view;
import com.zalrezo.mobileanjian.vip.view.ItemUserAppLinearLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;

import de.greenrobot.event.EventBus;

public class UserMyAppItemLinearLayout extends ItemUserAppLinearLayout {

    /**
     * Set by the first long-click event and cleared by the hide-checkbox event; while set, the row
     * carries the click listener that toggles selection.
     */
    private boolean isLongState;//是否是长按状态

    private Context mContext;

    private MyApp mMyApp;

    /**
     * Records whether the red point on the "如何写脚本" row has been seen; setMyApp and the
     * hide-checkbox handler read it to decide whether the dot is shown.
     */
    private boolean isRedPointLook;

    public UserMyAppItemLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public UserMyAppItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 用户App删除
     */
    public void onEventMainThread(Event.UserMyAppDeleteEvent myAppTextViewGetEvent) {
        MyApp myApp = myAppTextViewGetEvent.getMyApp();
        // Matching by folder path keeps the row matched after a rename changes userName. The
        // event's count is subtracted: scriptNum 5 and count 2 leave 3 and the label shows the
        // how_number_script text for 3, while 0 blanks the label.
        if (myApp.dirPathName.equals(mMyApp.dirPathName)) {
            mMyApp.scriptNum -= myAppTextViewGetEvent.getCount();
            fileLengthView.setText(mMyApp.scriptNum == 0 ? "" : mContext.getString(R.string.how_number_script, mMyApp.scriptNum));
        }
    }

    /**
     * 用户App添加
     */
    public void onEventMainThread(Event.UserMyAppAddEvent myAppTextViewGetEvent) {
        MyApp myApp = myAppTextViewGetEvent.getMyApp();
        if (myApp.dirPathName.equals(mMyApp.dirPathName)) {
            // Mirror of the delete handler: scriptNum 3 and count 2 give 5, and the label is
            // rebuilt from the new total.
            mMyApp.scriptNum += myAppTextViewGetEvent.getCount();
            fileLengthView.setText(mMyApp.scriptNum == 0 ? "" : mContext.getString(R.string.how_number_script, mMyApp.scriptNum));
        }
    }

    /**
     * 用户App重命名
     */
    public void onEventMainThread(Event.UserMyAppRenameEvent myAppTextViewGetEvent) {
        if (mMyApp.dirPathName.equals(myAppTextViewGetEvent.getMyApp().dirPathName)) {
            // Only userName is taken from the event; the count label is refreshed from this row's
            // own scriptNum.
            mMyApp.userName = myAppTextViewGetEvent.getMyApp().userName;
            fileLengthView.setText(mMyApp.scriptNum == 0 ? "" : mContext.getString(R.string.how_number_script, mMyApp.scriptNum));
            nameView.setText(mMyApp.userName);
        }
    }

    /**
     * 显示或隐藏复选框
     */
    public void onEventMainThread(Event.UserMyAppShowCheckboxEvent myAppShowCheckboxEvent) {
        if (myAppShowCheckboxEvent.isShowCheckbox()) {
            enterSelectMode();
            redPointIcon.setVisibility(View.GONE);
        } else {
            // Unlike the script row, leaving select mode also unchecks the box on screen.
            checkBox.setChecked(false);
            isLongState = false;
            rootLayout.setFocusable(false);
            rootLayout.setOnClickListener(null);
            rootLayout.setClickable(false);
            exitSelectMode();
            // Only the "如何写脚本" row gets its red point back, and only if it has not been seen; in
            // select mode the show branch hid it.
            if (mMyApp.userName.equals("如何写脚本")) {
                if (isRedPointLook) {
                    redPointIcon.setVisibility(View.GONE);
                } else {
                    redPointIcon.setVisibility(View.VISIBLE);
                }
            }
            // The <= 0 test blanks the label for zero and for any negative count.
            fileLengthView.setText(mMyApp.scriptNum <= 0 ? "" : mContext.getString(R.string.how_number_script, mMyApp.scriptNum));
        }
    }

    /**
     * 特殊分类不显示复选框
     */
    @Override
    public void onSelectModeEntered() {
        if (mMyApp.userName.equals("如何写脚本")) {
            checkBox.setVisibility(GONE);
        }
        if (mMyApp.userName.equals("未分类")) {
            checkBox.setVisibility(GONE);
        }
        if (mMyApp.userName.equals(getContext().getString(R.string.menu_click))) {
            checkBox.setVisibility(GONE);
        }
        if (mMyApp.userName.equals(getContext().getString(R.string.menu_record))) {
            checkBox.setVisibility(GONE);
        }
    }

    /**
     * 全选或全不选
     */
    public void onEventMainThread(Event.UserMyAppAllCheckboxEvent myAppAllCheckboxEvent) {
        // Uses the same four-name exclusion as onSelectModeEntered, so select-all changes neither
        // the flag nor the box of a special entry.
        if (!mMyApp.userName.equals("如何写脚本") && !mMyApp.userName.equals("未分类") && !mMyApp.userName.equals(getContext().getString(R.string.menu_click)) && !mMyApp.userName.equals(getContext().getString(R.string.menu_record))) {
            mMyApp.isChecked = myAppAllCheckboxEvent.isAllChecked();
            checkBox.setChecked(myAppAllCheckboxEvent.isAllChecked());
        }
    }

    /**
     * 查看如何写脚本红点
     */
    public void onEventMainThread(Event.UserMyAppIsRedPointLookEvent myAppSetRedPointStateEvent) {
        // Only the "如何写脚本" row stores the flag and updates its dot; every other row ignores the
        // event.
        if (mMyApp.userName.equals("如何写脚本")) {
            isRedPointLook = myAppSetRedPointStateEvent.isRedPointLook();
            if (isRedPointLook) {
                redPointIcon.setVisibility(View.GONE);
            } else {
                redPointIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 长按
     */
    public void onEventMainThread(Event.UserMyAppLongClickEvent myAppLongClickEvent) {
        // The guard makes each row act once per select session, ignoring further long-click events
        // until the hide event resets the flag.
        if (!isLongState) {//是否是长按状态
            isLongState = true;
            rootLayout.setClickable(true);
            rootLayout.setFocusable(true);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is installed on the special entries too, but this check makes a
                    // tap on them do nothing.
                    if (!mMyApp.userName.equals("如何写脚本") && !mMyApp.userName.equals("未分类") && !mMyApp.userName.equals(getContext().getString(R.string.menu_click)) && !mMyApp.userName.equals(getContext().getString(R.string.menu_record))) {
                        checkBox.setChecked(!checkBox.isChecked());
                        mMyApp.isChecked = checkBox.isChecked();
                        EventBus.getDefault().post(new Event.UserMyAppSelectNumberEvent(checkBox.isChecked() ? 1 : -1));
                        EventBus.getDefault().post(new Event.UserMyAppSelectAllOrNoAllEvent(checkBox.isChecked() ? 1 : -1));
                        EventBus.getDefault().post(new Event.ActionBarBottomRDLayoutEvent(checkBox.isChecked() ? 1 : -1));
                    }
                }
            });
            if (!mMyApp.userName.equals("如何写脚本") && !mMyApp.userName.equals("未分类") && !mMyApp.userName.equals(getContext().getString(R.string.menu_click)) && !mMyApp.userName.equals(getContext().getString(R.string.menu_record))) {
                // Only the pressed row, and only if it is not a special entry, toggles its own box
                // and posts the +1 or -1 deltas.
                if (mMyApp.equals(myAppLongClickEvent.getMyApp())) {
                    checkBox.setChecked(!checkBox.isChecked());
                    EventBus.getDefault().post(new Event.UserMyAppSelectNumberEvent(checkBox.isChecked() ? 1 : -1));
                    EventBus.getDefault().post(new Event.UserMyAppSelectAllOrNoAllEvent(checkBox.isChecked() ? 1 : -1));
                    EventBus.getDefault().post(new Event.ActionBarBottomRDLayoutEvent(checkBox.isChecked() ? 1 : -1));
                    mMyApp.isChecked = checkBox.isChecked();
                }
            }
        }
    }

    /**
     * Binds the row; checkbox mode hides the count, arrow and red point, while normal mode shows
     * the count except on the "如何写脚本" row, which shows its red point until seen instead.
     */
    public void setMyApp(final MyApp myApp, boolean isShowCheckBox) {
        mMyApp = myApp;
        if (isShowCheckBox) {
            fileLengthView.setVisibility(View.GONE);
            nextIcon.setVisibility(View.GONE);
            redPointIcon.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
            fileLengthView.setVisibility(View.VISIBLE);
            nextIcon.setVisibility(View.VISIBLE);
            if (mMyApp.userName.equals("如何写脚本")) {
                if (isRedPointLook) {
                    redPointIcon.setVisibility(View.GONE);
                } else {
                    redPointIcon.setVisibility(View.VISIBLE);
                }
                fileLengthView.setVisibility(View.GONE);
            } else {
                redPointIcon.setVisibility(View.GONE);
                fileLengthView.setVisibility(View.VISIBLE);
                fileLengthView.setText(mMyApp.scriptNum <= 0 ? "" : mContext.getString(R.string.how_number_script, mMyApp.scriptNum));
            }
        }
        // The box is first restored from the model; the special-entry blocks below then reset
        // isChecked and hide the box, so they override this for those rows.
        checkBox.setChecked(mMyApp.isChecked);
        if (mMyApp.userName.equals("如何写脚本")) {
            mMyApp.isChecked = false;
            checkBox.setVisibility(View.GONE);
        }
        if (mMyApp.userName.equals("未分类")) {
            mMyApp.isChecked = false;
            checkBox.setVisibility(View.GONE);
        }
        if (mMyApp.userName.equals("如何写脚本")) {
            nameFirstView.setBackgroundResource(R.drawable.bg_write);
            nameFirstView.setText("");
        } else {
            nameFirstView.setBackgroundResource(R.drawable.img_file);
            // The badge shows the first character of the name, so "Games" shows "G"; userName must
            // be non-empty here or substring throws.
            nameFirstView.setText(mMyApp.userName.substring(0, 1));
        }
        // Placed after the badge step so the click and record entries replace the folder badge
        // with their own icon and no letter.
        if (mMyApp.userName.equals(getContext().getString(R.string.menu_click))) {
            mMyApp.isChecked = false;
            checkBox.setVisibility(View.GONE);
            nameFirstView.setBackgroundResource(R.drawable.img_user_list_click_icon);
            nameFirstView.setText("");
        }

        if (mMyApp.userName.equals(getContext().getString(R.string.menu_record))) {
            mMyApp.isChecked = false;
            checkBox.setVisibility(View.GONE);
            nameFirstView.setBackgroundResource(R.drawable.img_user_list_record_icon);
            nameFirstView.setText("");
        }

        if (mMyApp.isCurrentApp) {
            pointIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so rows stay aligned.
            pointIcon.setVisibility(View.INVISIBLE);
        }
        nameView.setText(mMyApp.userName);
    }

    /**
     * Only stores the flag without touching the dot, so it takes effect when setMyApp or the
     * hide-checkbox handler next reads it; the red-point event updates the view directly.
     */
    public void setIsRedPointLook(boolean isRedPointLook) {
        this.isRedPointLook = isRedPointLook;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the register call in onAttachedToWindow, so a detached row stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }
}
