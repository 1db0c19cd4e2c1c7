/*
 * Binds one MyAppScript to a list row and keeps the row in step with EventBus events for rename,
 * checkbox show or hide, long-click and select-all. Every handler reads mMyAppScript, so
 * setMyAppScript must run before events reach the row. The row registers with the default EventBus
 * when attached and unregisters when detached. After a long-click event, isLongState is set and
 * taps on the row or its title icon toggle the checkbox instead of starting the script, posting +1
 * or -1 through three events; the hide-checkbox event clears that state.
 */
package com.zalrezo.mobileanjian.view;
import com.zalrezo.mobileanjian.vip.view.ItemLinearLayout;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;

import de.greenrobot.event.EventBus;

public class MyAppScriptItemLinearLayout extends ItemLinearLayout {

    /**
     * Set by the first long-click event and cleared only by the hide-checkbox event; the title
     * icon's click listener reads it to choose between toggling selection and starting the script.
     */
    private boolean isLongState;//是否是长按状态

    private Context mContext;

    private MyAppScript mMyAppScript;

    public MyAppScriptItemLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public MyAppScriptItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 脚本重命名
     */
    public void onEventMainThread(Event.MyAppScriptRenameEvent myAppScriptRenameEvent) {
        // Every registered row receives the event, so the equals check limits the update to the
        // row bound to the renamed script; setData copies the event's values into the bound object
        // before both labels are refreshed from it.
        if (mMyAppScript.equals(myAppScriptRenameEvent.getMyAppScript())) {
            mMyAppScript.setData(myAppScriptRenameEvent.getMyAppScript());
            nameView.setText(mMyAppScript.script.getName());
            fileLengthView.setText(mMyAppScript.fileLength);
        }
    }

    /**
     * 显示或隐藏复选框
     */
    public void onEventMainThread(Event.MyAppScriptShowCheckboxEvent myAppScriptShowCheckboxEvent) {
        if (myAppScriptShowCheckboxEvent.isShowCheckbox()) {
            enterSelectMode();
            titleIcon.setImageResource(R.drawable.img_mygame);
        } else {
            // Leaving select mode drops the row click listener installed by the long-click
            // handler, so later taps on the row body do nothing.
            isLongState = false;
            rootLayout.setFocusable(false);
            rootLayout.setOnClickListener(null);
            rootLayout.setClickable(false);
            exitSelectMode();
            titleIcon.setImageResource(R.drawable.icon_play);
        }
    }

    /**
     * 长按
     */
    public void onEventMainThread(Event.MyAppScriptLongClickEvent myAppScriptLongClickEvent) {
        // The guard makes each row act once per select session: further long-click events are
        // ignored until the hide event resets the flag.
        if (!isLongState) {//是否是长按状态
            isLongState = true;
            rootLayout.setClickable(true);
            rootLayout.setFocusable(true);
            // The listener is installed on every row that receives the event, not only the pressed
            // one, so any row can then be tapped to toggle its selection.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBox.setChecked(!checkBox.isChecked());
                    mMyAppScript.isChecked = checkBox.isChecked();
                    // Each toggle posts +1 when the box becomes checked and -1 when it is cleared;
                    // checking two rows and then unchecking one gives deltas summing to 1.
                    EventBus.getDefault().post(new Event.MyAppScriptSelectNumberEvent(checkBox.isChecked() ? 1 : -1));
                    EventBus.getDefault().post(new Event.MyAppScriptSelectAllOrNoAllEvent(checkBox.isChecked() ? 1 : -1));
                    EventBus.getDefault().post(new Event.ActionBarBottomRMDLayoutEvent(checkBox.isChecked() ? 1 : -1));
                }
            });
            // Only the pressed row toggles its own box here, so the long press itself selects that
            // script.
            if (mMyAppScript.equals(myAppScriptLongClickEvent.getMyAppScript())) {
                checkBox.setChecked(!checkBox.isChecked());
                EventBus.getDefault().post(new Event.MyAppScriptSelectNumberEvent(checkBox.isChecked() ? 1 : -1));
                EventBus.getDefault().post(new Event.MyAppScriptSelectAllOrNoAllEvent(checkBox.isChecked() ? 1 : -1));
                EventBus.getDefault().post(new Event.ActionBarBottomRMDLayoutEvent(checkBox.isChecked() ? 1 : -1));
                mMyAppScript.isChecked = checkBox.isChecked();
            }
        }
    }

    /**
     * 全选或全不选
     */
    public void onEventMainThread(Event.MyAppScriptAllCheckboxEvent myAppScriptAllCheckboxEvent) {
        // The model flag is set along with the view so a later setMyAppScript, which restores the
        // box from isChecked, keeps the select-all result.
        mMyAppScript.isChecked = myAppScriptAllCheckboxEvent.isAllChecked();
        checkBox.setChecked(myAppScriptAllCheckboxEvent.isAllChecked());
    }

    /**
     * Binds the row to a script; isShowCheckBox swaps the arrow and size label for the checkbox,
     * and the game-name label is shown only when the name is non-empty.
     */
    public void setMyAppScript(final MyAppScript myAppScript, boolean isShowCheckBox) {
        mMyAppScript = myAppScript;
        timeView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mMyAppScript.script.getGameName())) {
            gameNameView.setVisibility(VISIBLE);
            gameNameView.setText(mMyAppScript.script.getGameName());
        } else {
            gameNameView.setVisibility(GONE);
        }
        if (isShowCheckBox) {
            nextIcon.setVisibility(View.GONE);
            fileLengthView.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            nextIcon.setVisibility(View.VISIBLE);
            fileLengthView.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        }
        checkBox.setChecked(mMyAppScript.isChecked);
        if (mMyAppScript.isCurrentRuntime) {
            pointIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so rows with and without it stay
            // aligned.
            pointIcon.setVisibility(View.INVISIBLE);
        }
        nameView.setText(mMyAppScript.script.getName());
        timeView.setText(DateFormat.format("yyyy-MM-dd kk:mm:ss", mMyAppScript.lastModifyTime));
        fileLengthView.setText(mMyAppScript.fileLength);
        titleIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the app login and the SyteRex login are required, otherwise the login screen
                // opens. In long-press mode a tap on the icon toggles selection instead of
                // starting the script.
                if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin()) {
                    if (isLongState) {
                        checkBox.setChecked(!checkBox.isChecked());
                        mMyAppScript.isChecked = checkBox.isChecked();
                        EventBus.getDefault().post(new Event.MyAppScriptSelectNumberEvent(checkBox.isChecked() ? 1 : -1));
                        EventBus.getDefault().post(new Event.MyAppScriptSelectAllOrNoAllEvent(checkBox.isChecked() ? 1 : -1));
                        EventBus.getDefault().post(new Event.ActionBarBottomRMDLayoutEvent(checkBox.isChecked() ? 1 : -1));
                    } else {
                        // Outside long state the tap starts the script captured by this bind call
                        // through FwScriptInfoManager, using the context saved at construction.
                        FwScriptInfoManager.getInstance().startClickOrRecordHandler(myAppScript, mContext, 1);
                    }
                } else {
                    IntentUtil.toLoginActivity(getContext());
                }

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the register call in onAttachedToWindow, so a row receives events only while
        // it is attached.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }
}
