/*
 * Builds the custom action-bar content for many screens. Each public method inflates a layout, or
 * creates an AbSubjectView, sets the title and wires the clicks. It then installs the result in
 * one of three ways: setToolBarAddView for a Toolbar, initActionbarForEx for a LinearLayout host,
 * or initActionbar as the custom view of the activity's existing support action bar. A click ends
 * in one of four ways: Activity.onBackPressed, ActionBarListener.onOperate with an
 * ActionBarOperaEnum value, an EventBus post, or a direct navigation call. Several methods also
 * call onViewChanged so the listener keeps references to views it updates later. The context
 * passed in must be the hosting activity, because the methods cast it to Activity,
 * AppCompatActivity or a specific activity class.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.PostedActivity;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindCommentAndReplyEvent;
import app.find.holder.StringHolders;
import app.find.holder.StringHolders2;
import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.activity.find.view.AbSubjectView;
import com.zalrezo.mobileanjian.vip.activity.pcconnection.PcConnectionActivity;
import com.zalrezo.mobileanjian.vip.activity.pcconnection.RemoteDebuggingVerticalUIPreviewActivity;
import com.zalrezo.mobileanjian.vip.event.Event;
import app.callback.ActionBarListener;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import app.util2.ActivityNavigator;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Has no fields, so an instance holds no state between calls and one instance can serve any number
 * of screens. Each method only touches the views it inflates and the Toolbar, LinearLayout or
 * activity passed in.
 */
public class ActionBarFactory {
    /**
     * 把 back、title、cloud 等内容布局放进 toolbar
     *
     * @param context
     * @param toolbar 父toolbar
     * @param content title、back、cloud的实际内容
     */
    private void setToolBarAddView(Context context, Toolbar toolbar, View content) {
        // Both dimensions are MATCH_PARENT, so the inflated content fills the toolbar. The
        // content's own layout then places the back button, title and right-hand actions.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Throws ClassCastException if the context is not an AppCompatActivity, for example an
        // application context. Callers must pass the activity that owns the toolbar.
        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        // Must run before the getSupportActionBar calls below. After it, getSupportActionBar
        // returns the bar backed by this toolbar, so the following flags configure that bar and
        // not some earlier one.
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false); // 不显示向上的箭头
        appCompatActivity.getSupportActionBar().setDisplayShowHomeEnabled(false); // 不显示 home 图标
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false); // 不显示默认标题
        // setDisplayOptions replaces the whole option mask with only DISPLAY_SHOW_CUSTOM. That
        // already clears the up-arrow, home and title flags the three calls above switch off one
        // by one.
        appCompatActivity.getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        // Clears whatever the toolbar held, including content from an earlier call on the same
        // toolbar. A second call therefore replaces the bar instead of stacking a second row
        // beside the first.
        toolbar.removeAllViews();
        toolbar.addView(content, layoutParams);
    }

    /**
     * 加应用的AB
     */
    public void initAbForBack(final Context context, Toolbar toolbar,
            String pageName) {

        // Inflated with a null root, so the XML root's layout params are not applied.
        // setToolBarAddView supplies MATCH_PARENT params when it adds the view.
        @SuppressLint("InflateParams") View viewToNotify = LayoutInflater.from(context)
                .inflate(R.layout.ab_add_app_layout, null, false);

        /**title*/
        TextView titleTv = (TextView) viewToNotify.findViewById(R.id.ab_title);
        titleTv.setText(pageName);

        /**back 左上角向后的箭头*/
        ImageButton backBtn = (ImageButton) viewToNotify.findViewById(
                R.id.ab_back_ib);
        // Back goes through the activity's onBackPressed rather than finish(), so any back
        // handling the activity overrides still runs. The cast to Activity happens only when the
        // button is clicked, so a wrong context fails at click time, not here.
        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        // Installed after the views are wired. The order does not matter, because every lookup
        // goes through viewToNotify and not through the toolbar.
        setToolBarAddView(context, toolbar, viewToNotify);
    }

    /**
     * 标题、返回和右边的图片按钮
     */
    public void initAbForImageAndBack(final Context context, Toolbar toolbar, String title, final
    ActionBarListener actionBarOpera, int bgId) {
        // Uses the same layout as initAbForCloudAndBack and initTitleAndBack. This variant differs
        // by giving the right-hand button a caller-chosen background and reporting a different
        // operation.
        View view = LayoutInflater.from(context).inflate(R.layout.ab_back_and_cloud_layout,
                null, false);
        // Installed before the lookups. This is harmless, because the lookups search the inflated
        // view directly.
        setToolBarAddView(context, toolbar, view);

        TextView abTitle = (TextView) view.findViewById(R.id.ab_title_tv);
        ImageButton backButton = (ImageButton) view.findViewById(R.id.ab_back_ib);
        ImageButton cloudButton = (ImageButton) view.findViewById(R.id.ab_cloud_ib);

        // bgId must be a drawable resource id. It replaces the right button's background from the
        // layout.
        cloudButton.setBackgroundResource(bgId);
        abTitle.setText(title);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        cloudButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports RIGHT_IMAGE instead of CLOUD, so a listener can tell this bar from
                // initAbForCloudAndBack even though both use the same layout. A null
                // actionBarOpera is only dereferenced here, so it surfaces as a
                // NullPointerException on the first click.
                actionBarOpera.onOperate(ActionBarOperaEnum.RIGHT_IMAGE);
            }
        });
    }

    /**
     * Same wiring as initAbForImageAndBack, except the right button keeps the background from the
     * layout and a click reports CLOUD to the listener.
     */
    public void initAbForCloudAndBack(final Context context, Toolbar toolbar, String title, final
    ActionBarListener actionBarOpera) {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_back_and_cloud_layout,
                null, false);
        setToolBarAddView(context, toolbar, view);

        TextView abTitle = (TextView) view.findViewById(R.id.ab_title_tv);
        ImageButton backButton = (ImageButton) view.findViewById(R.id.ab_back_ib);
        ImageButton cloudButton = (ImageButton) view.findViewById(R.id.ab_cloud_ib);

        abTitle.setText(title);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        cloudButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.onOperate(ActionBarOperaEnum.CLOUD);
            }
        });
    }

    /**
     * 只有标题和返回
     */
    public void initTitleAndBack(final Context context, Toolbar toolbar, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_back_and_cloud_layout,
                null, false);
        setToolBarAddView(context, toolbar, view);

        TextView abTitle = (TextView) view.findViewById(R.id.ab_title_tv);
        ImageButton backButton = (ImageButton) view.findViewById(R.id.ab_back_ib);
        ImageButton cloudButton = (ImageButton) view.findViewById(R.id.ab_cloud_ib);

        // INVISIBLE hides the right button but keeps its space in the layout. No listener is
        // attached, so the bar offers only back.
        cloudButton.setVisibility(View.INVISIBLE);

        abTitle.setText(title);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
    }

    /**
     * 加应用的AB
     */
    public void initAbForBackAndTitle(final Context context, Toolbar toolbar,
            String pageName) {
        // Identical wiring to initAbForBack, differing only in the layout inflated,
        // ab_back_title_layout.
        @SuppressLint("InflateParams") View viewToNotify = LayoutInflater.from(context)
                .inflate(R.layout.ab_back_title_layout, null, false);

        /**title*/
        TextView titleTv = (TextView) viewToNotify.findViewById(R.id.ab_title);
        titleTv.setText(pageName);

        /**back 左上角向后的箭头*/
        ImageButton backBtn = (ImageButton) viewToNotify.findViewById(
                R.id.ab_back_ib);
        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        setToolBarAddView(context, toolbar, viewToNotify);
    }

    /**我的脚本编辑的AB*/
    public void initAbForMyScriptEdit(final Context context, Toolbar toolbar,
            String pageName) {
        // Inflates the same layout as initActionBarForMyScript and initActionBarForMyShareScript.
        // Here the edit and delete buttons are reused as save and run by swapping their
        // backgrounds, so the view ids no longer match what the buttons do.
        @SuppressLint("InflateParams") View viewToNotify = LayoutInflater.from(context)
                .inflate(R.layout.ab_my_game_script, null, false);

        /**back 左上角向后的箭头*/
        ImageButton backBtn = (ImageButton) viewToNotify.findViewById(R.id.abmgs_back);
        /**title*/
        TextView titleTv = (TextView) viewToNotify.findViewById(R.id.abmgs_title);
        /**保存*/
        ImageButton editBtn = (ImageButton) viewToNotify.findViewById(R.id.abmgs_edit);
        /**运行*/
        ImageButton delBtn = (ImageButton) viewToNotify.findViewById(R.id.abmgs_delete);
        /**文件按钮 隐藏*/
        ImageButton fileBtn = (ImageButton) viewToNotify.findViewById(R.id.abmgs_file);

        // Only the background drawables change. The buttons keep their ids and positions from the
        // layout.
        editBtn.setBackgroundResource(R.drawable.icon_head_save_file);
        delBtn.setBackgroundResource(R.drawable.icon_hd_play);
        // GONE removes the file button and the space it would take, so only back, save and run
        // remain.
        fileBtn.setVisibility(View.GONE);
        titleTv.setText(pageName);
        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks here are posted on the default EventBus as ScriptEditEvent and do not go
                // to an ActionBarListener. Only registered subscribers react. Back reports CANCLE
                // instead of calling onBackPressed, so the subscriber decides whether to leave.
                EventBus.getDefault().post(
                        new Event.ScriptEditEvent(ActionBarOperaEnum.CANCLE));
            }
        });
        delBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Run and save are reported the same way as back, as a ScriptEditEvent carrying
                // RUN_SCRIPT or SAVE. The editor screen that subscribes does the actual work.
                EventBus.getDefault().post(
                        new Event.ScriptEditEvent(ActionBarOperaEnum.RUN_SCRIPT));
            }
        });
        editBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(
                        new Event.ScriptEditEvent(ActionBarOperaEnum.SAVE));
            }
        });

        setToolBarAddView(context, toolbar, viewToNotify);
    }

    /**
     * Unlike the Toolbar variants, this installs the content as the custom view of the activity's
     * current support action bar. The activity must already have one, set up by its theme or an
     * earlier setSupportActionBar call.
     */
    public void initActionbarForBackAndTitle(final Context context, String pageName) {
        View viewToNotify = LayoutInflater.from(context).inflate(R.layout.ab_add_app_layout,
                null, false);
        // initActionbar hides the default title and turns on the custom view before the title and
        // back button are filled in. Lookups go through viewToNotify, so this order is not
        // required for them.
        initActionbar(context, viewToNotify);
        TextView titleTv = (TextView) viewToNotify.findViewById(R.id.ab_title);
        titleTv.setText(pageName);

        ImageButton backBtn = (ImageButton) viewToNotify.findViewById(
                R.id.ab_back_ib);
        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
    }

    /**
     * The host is a plain LinearLayout. initActionbarForEx first empties it and adds the inflated
     * layout, so the findViewById calls on linearLayout search that new child.
     */
    public void initActionBarForGameFragment(final Context context, LinearLayout linearLayout, String pageName) {
        initActionbarForEx(context, linearLayout, R.layout.ab_add_app_layout);
        // Any view previously in linearLayout was removed above. The title and back button found
        // here are therefore always the freshly inflated ones.
        TextView titleTv = (TextView) linearLayout.findViewById(R.id.ab_title);
        titleTv.setText(pageName);

        ImageButton backBtn = (ImageButton) linearLayout.findViewById(
                R.id.ab_back_ib);
        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
    }

    /**
     * Builds the bar with create-folder and cloud buttons in the given host layout. The listener
     * receives both the button views and their click operations.
     */
    public void initActionBarForUserFragment(final Context context, LinearLayout linearLayout, final ActionBarListener ao) {
        // 右边的新建文件夹和cloud按钮
        initActionbarForEx(context, linearLayout, R.layout.ab_my_script_layout);
        TextView titleTv = (TextView) linearLayout.findViewById(R.id.ab_back_ib);
        ImageButton add_file_ib = (ImageButton) linearLayout.findViewById(R.id.abmsl_create_file_ib);
        ImageButton clound_ib = (ImageButton) linearLayout.findViewById(R.id.abmsl_add_cloud_ib);
        // onViewChanged hands the listener the two buttons, tagged CREATE_NEW_FILE and CLOUD,
        // before any click handler exists. The listener can then change their state later without
        // searching the layout itself.
        ao.onViewChanged(add_file_ib, ActionBarViewEnum.CREATE_NEW_FILE);
        ao.onViewChanged(clound_ib, ActionBarViewEnum.CLOUD);
        titleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        add_file_ib.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both right-hand buttons only report an operation, CREATE_NEW_FILE or CLOUD.
                // Creating the folder or opening the cloud view is left to the listener.
                ao.onOperate(ActionBarOperaEnum.CREATE_NEW_FILE);
            }
        });
        clound_ib.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ao.onOperate(ActionBarOperaEnum.CLOUD);
            }
        });
    }

    public void initActionBarForVipFragment(final Context context, LinearLayout linearLayout, String pageName, final ActionBarListener
            ao) {
        // Replaces the host layout's children with the VIP privilege layout. The head icon and
        // title are then looked up inside it.
        initActionbarForEx(context, linearLayout, R.layout.ab_vip_privilege_layout);

        ImageView ivHead = (ImageView) linearLayout.findViewById(R.id.abmsl_head_icon);
        TextView textViewTitle = (TextView) linearLayout.findViewById(R.id.tv_title);
        textViewTitle.setText(pageName);
        // The head icon is passed to the listener first, tagged HEAD_ICON, so it can load the
        // user's avatar into it. Clicks on the same view then report HEAD_ICON.
        ao.onViewChanged(ivHead, ActionBarViewEnum.HEAD_ICON);
        ivHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ao.onOperate(ActionBarOperaEnum.HEAD_ICON);
            }
        });
    }

    /**
     * Selection-mode bar for a list. The title shows the selection state, cancel reports CANCLE,
     * and a toggle switches between select-all and select-none. The total item count is passed to
     * both the title and the toggle view.
     */
    public void initActionBarForMyApp(final Context context, Toolbar toolbar,
            String pageName, final ActionBarListener actionBarOpera, final int selectAllCount) {


        @SuppressLint("InflateParams") View viewToNotify = LayoutInflater.from(context)
                .inflate(R.layout.ab_my_app_layout, null, false);

        setToolBarAddView(context, toolbar, viewToNotify);


        /**title 已选个*/
        final SelectMyAppItemTextView editSelectTitle =
                (SelectMyAppItemTextView) viewToNotify.findViewById(R.id.ab_sal_title);
        // selectAllCount is the number of items that can be selected. Both the title and the
        // toggle view receive it through setSelectAppAllCount.
        editSelectTitle.setSelectAppAllCount(selectAllCount);
        final TextView cancelTv = (TextView) viewToNotify.findViewById(R.id.ab_sal_cancle);
        final SelectAllMyAppItemTextView checkTv = (SelectAllMyAppItemTextView) viewToNotify.findViewById(R.id.ab_sal_check);
        checkTv.setSelectAppAllCount(selectAllCount);
        // The title is handed to the listener tagged AC_TITILE, so it can rewrite the title as
        // items are checked or unchecked.
        actionBarOpera.onViewChanged(editSelectTitle, ActionBarViewEnum.AC_TITILE);

        /**取消*/
        cancelTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.onOperate(ActionBarOperaEnum.CANCLE);
            }
        });

        /**全选/取消全选*/
        checkTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle's state is read back from its own trimmed label rather than a field.
                // The label is therefore the only record of whether everything is selected. If the
                // label matches neither string, a click does nothing.
                String selectCurrent = checkTv.getText().toString().trim();
                // Trace: the label reads select_all, so the listener gets ALL_CHECK and the label
                // flips to select_none_all. On the next click the label matches select_none_all,
                // so it flips back, the title is reset to the select string, and NO_ALL_CHECK is
                // sent.
                if (selectCurrent.equals(context.getResources().getString(R.string.select_all))) {
                    actionBarOpera.onOperate(ActionBarOperaEnum.ALL_CHECK);
                    checkTv.setText(context.getResources()
                            .getString(R.string.select_none_all));
                } else {
                    if (selectCurrent.equals(context.getResources().getString(R.string.select_none_all))) {
                        checkTv.setText(context.getResources()
                                .getString(R.string.select_all));
                        // The title is reset before NO_ALL_CHECK is sent. The listener handling
                        // that event therefore sees the reset title and may overwrite it.
                        editSelectTitle.setText(context.getResources().getString(R.string.select));
                        actionBarOpera.onOperate(ActionBarOperaEnum.NO_ALL_CHECK);
                    }
                }
            }
        });
        // The title text is set last, after the count is passed in and the view is handed to the
        // listener. pageName is the text the title holds when this method returns.
        editSelectTitle.setText(pageName);
    }

    /**
     * 用户我的应用选择的AB
     */
    public void initActionBarForUserMyApp(final Context context, String pageName,
            LinearLayout toolbar, final ActionBarListener actionBarOpera, final int selectAllCount) {
        // Same selection bar as initActionBarForMyApp but placed in a LinearLayout host and built
        // from ab_user_my_app_layout. It uses the user-list variants of the title and toggle
        // views.
        initActionbarForEx(context, toolbar, R.layout.ab_user_my_app_layout);
        /**title 已选个*/
        final SelectUserMyAppItemTextView editSelectTitle =
                (SelectUserMyAppItemTextView) toolbar.findViewById(R.id.ab_sal_title);
        editSelectTitle.setSelectAppAllCount(selectAllCount);
        TextView cancelTv = (TextView) toolbar.findViewById(R.id.ab_sal_cancle);
        final SelectAllUserMyAppItemTextView checkTv = (SelectAllUserMyAppItemTextView) toolbar.findViewById(R.id.ab_sal_check);
        checkTv.setSelectAppAllCount(selectAllCount);
        actionBarOpera.onViewChanged(editSelectTitle, ActionBarViewEnum.AC_TITILE);

        /**取消*/
        cancelTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only reports CANCLE. Leaving selection mode and restoring the normal bar
                // is up to the listener.
                actionBarOpera.onOperate(ActionBarOperaEnum.CANCLE);
            }
        });

        /**全选/取消全选*/
        checkTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same label-driven toggle as in initActionBarForMyApp. The label decides
                // whether a click means ALL_CHECK or NO_ALL_CHECK.
                String selectCurrent = checkTv.getText().toString().trim();
                if (selectCurrent.equals(context.getResources().getString(R.string.select_all))) {
                    actionBarOpera.onOperate(ActionBarOperaEnum.ALL_CHECK);
                    checkTv.setText(context.getResources()
                            .getString(R.string.select_none_all));
                } else {
                    if (selectCurrent.equals(context.getResources().getString(R.string.select_none_all))) {
                        checkTv.setText(context.getResources()
                                .getString(R.string.select_all));
                        editSelectTitle.setText(context.getResources().getString(R.string.select));
                        actionBarOpera.onOperate(ActionBarOperaEnum.NO_ALL_CHECK);
                    }
                }
            }
        });
        editSelectTitle.setText(pageName);
    }

    /**我的脚本选择的AB*/
    @SuppressLint({"InflateParams", "CutPasteId"})
    public void initActionBarForMyAppScript(final Context context, Toolbar toolbar,
            String pageName, final ActionBarListener actionBarOpera, final int selectAllCount) {

        // Script-list version of the selection bar, installed on a Toolbar.
        View viewToNotify = LayoutInflater.from(context)
                .inflate(R.layout.ab_my_app_script_layout, null, false);
        setToolBarAddView(context, toolbar, viewToNotify);


        /**title 已选个*/
        final SelectMyAppScriptItemTextView editSelectTitle =
                (SelectMyAppScriptItemTextView) viewToNotify.findViewById(R.id.ab_sal_title);
        // The title takes the count through setSelectAppAllCount. The toggle view of this variant
        // uses setSelectScriptAllCount instead.
        editSelectTitle.setSelectAppAllCount(selectAllCount);
        final TextView cancelTv = (TextView) viewToNotify.findViewById(R.id.ab_sal_cancle);
        final SelectAllMyAppScriptItemTextView checkTv = (SelectAllMyAppScriptItemTextView) viewToNotify.findViewById(R.id.ab_sal_check);
        checkTv.setSelectScriptAllCount(selectAllCount);
        actionBarOpera.onViewChanged(editSelectTitle, ActionBarViewEnum.AC_TITILE);

        /**取消*/
        cancelTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.onOperate(ActionBarOperaEnum.CANCLE);
            }
        });

        /**全选/取消全选*/
        checkTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same label-driven toggle as the other selection bars. The label's trimmed text
                // is compared against select_all and select_none_all on each click.
                String selectCurrent = checkTv.getText().toString().trim();
                if (selectCurrent.equals(context.getResources().getString(R.string.select_all))) {
                    actionBarOpera.onOperate(ActionBarOperaEnum.ALL_CHECK);
                    checkTv.setText(context.getResources()
                            .getString(R.string.select_none_all));
                } else {
                    if (selectCurrent.equals(context.getResources().getString(R.string.select_none_all))) {
                        checkTv.setText(context.getResources()
                                .getString(R.string.select_all));
                        editSelectTitle.setText(context.getResources().getString(R.string.select));
                        actionBarOpera.onOperate(ActionBarOperaEnum.NO_ALL_CHECK);
                    }
                }
            }
        });
        editSelectTitle.setText(pageName);
    }

    /**
     * Bar for a single script inside a host layout. Back reports CANCLE instead of calling
     * onBackPressed, so the listener decides whether to leave. Rename, delete and edit are
     * reported as RENAME, DELETE and EDIT_SCRIPT.
     */
    public void initActionBarForMyScript(final Context context,
            String pageName, LinearLayout linearLayout,
            final ActionBarListener actionBarOpera) {
        initActionbarForEx(context, linearLayout, R.layout.ab_my_game_script);
        /**back 左上角向后的箭头*/
        ImageButton backBtn = (ImageButton) linearLayout.findViewById(R.id.abmgs_back);
        /**title*/
        TextView titleTv = (TextView) linearLayout.findViewById(R.id.abmgs_title);
        /**重命名*/
        ImageButton editBtn = (ImageButton) linearLayout.findViewById(R.id.abmgs_edit);
        /**删除*/
        ImageButton delBtn = (ImageButton) linearLayout.findViewById(R.id.abmgs_delete);
        /**编辑脚本*/
        ImageButton fileBtn = (ImageButton) linearLayout.findViewById(R.id.abmgs_file);

        titleTv.setText(pageName);
        // The title view is passed to the listener tagged AC_TITILE after pageName is set, so the
        // listener can change it later, for example after a rename.
        actionBarOpera.onViewChanged(titleTv, ActionBarViewEnum.AC_TITILE);
        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.onOperate(ActionBarOperaEnum.CANCLE);
            }
        });
        editBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.onOperate(ActionBarOperaEnum.RENAME);
            }
        });
        delBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.onOperate(ActionBarOperaEnum.DELETE);
            }
        });
        fileBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.onOperate(ActionBarOperaEnum.EDIT_SCRIPT);
            }
        });
    }

    /**
     * Wires exactly like initActionBarForMyScript, then hides two buttons.
     */
    public void initActionBarForMyShareScript(final Context context,
            String pageName, LinearLayout linearLayout,
            final ActionBarListener actionBarOpera) {
        initActionbarForEx(context, linearLayout, R.layout.ab_my_game_script);
        /**back 左上角向后的箭头*/
        ImageButton backBtn = (ImageButton) linearLayout.findViewById(R.id.abmgs_back);
        /**title*/
        TextView titleTv = (TextView) linearLayout.findViewById(R.id.abmgs_title);
        /**重命名*/
        ImageButton editBtn = (ImageButton) linearLayout.findViewById(R.id.abmgs_edit);
        /**删除*/
        ImageButton delBtn = (ImageButton) linearLayout.findViewById(R.id.abmgs_delete);
        /**编辑脚本*/
        ImageButton fileBtn = (ImageButton) linearLayout.findViewById(R.id.abmgs_file);

        titleTv.setText(pageName);
        actionBarOpera.onViewChanged(titleTv, ActionBarViewEnum.AC_TITILE);
        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.onOperate(ActionBarOperaEnum.CANCLE);
            }
        });
        editBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.onOperate(ActionBarOperaEnum.RENAME);
            }
        });
        delBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.onOperate(ActionBarOperaEnum.DELETE);
            }
        });
        fileBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.onOperate(ActionBarOperaEnum.EDIT_SCRIPT);
            }
        });
        // The file and edit buttons become GONE after their listeners are attached, so only back
        // and delete remain visible. The hidden buttons keep listeners for RENAME and EDIT_SCRIPT.
        fileBtn.setVisibility(View.GONE);
        editBtn.setVisibility(View.GONE);
    }

    public void initActionbarForEx(Context context, LinearLayout linearLayout, int layoutId) {
        // Empties the host first, so repeated calls on the same LinearLayout leave only the latest
        // bar in it.
        linearLayout.removeAllViews();
        // Inflating with a null root drops the XML root's layout params. The addView overload
        // taking width and height adds the view at MATCH_PARENT in both directions instead.
        linearLayout.addView(LayoutInflater.from(context).inflate(layoutId, null), LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    @SuppressLint("NewApi")
    public void initActionbar(Context context, View view) {
        // getSupportActionBar returns null when the activity has no support action bar, and the
        // calls below would then throw. The activity needs one before this runs.
        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        // With a null view only the default title is hidden. Home display, the custom-view flag
        // and the custom view are left as they were.
        if (view != null) {
            appCompatActivity.getSupportActionBar().setDisplayShowHomeEnabled(false);
            appCompatActivity.getSupportActionBar().setDisplayShowCustomEnabled(true);
            // ActionBar.LayoutParams with MATCH_PARENT and zero side margins, so the custom view
            // spans the whole bar width.
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            appCompatActivity.getSupportActionBar().setCustomView(view, layoutParams);
        }
    }

    /**
     * 初始化主题列表页AB
     *
     * @param context  上下文
     * @param pageName 主题名
     */
    public View initFindCommunitySubjectActionbar(final Context context,Toolbar toolbar,
            String pageName) {
        // The bar is an AbSubjectView created in code rather than inflated here. The title, back
        // and collect ids are looked up inside it.
        AbSubjectView viewToNotify = new AbSubjectView(context);

        /**title*/
        TextView titleTv = (TextView) viewToNotify.findViewById(R.id.afcsl_title);
        titleTv.setText(pageName);

        ImageButton backIV = (ImageButton) viewToNotify.findViewById(R.id.afcsl_back);

        ImageButton collectIV = (ImageButton) viewToNotify.findViewById(R.id.afcsl_collect);
        collectIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at click time. A logged-in user's click posts CollectBtnEvent
                // for the subscribing screen to handle. Otherwise the login screen opens, with the
                // flag set to true, and no event is posted.
                if (UserInfoManager.getInstance().isLogin()) {
                    EventBus.getDefault().post(new FindCommentAndReplyEvent.CollectBtnEvent());
                } else {
                    ActivityNavigator.startLoginActivityWithFlag(context,true);
                }
            }
        });
        /**back 左上角向后的箭头*/
        backIV.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        setToolBarAddView(context, toolbar, viewToNotify);
        // The root is returned so the caller can reach views in the bar after it is installed.
        return viewToNotify;
    }


    /**
     * 初始化发现-工具-搜索界面actionbar
     *
     * @param context 上下文
     */
    public View initFindSearch4ToolActionbar(final Context context, Toolbar toolbar) {
        // Search bar for the tool search screen. It uses the same layout as
        // initFindSearch4CommunityActionbar; the event type posted on search is what differs.
        View viewToNotify = LayoutInflater.from(context)
                .inflate(R.layout.ab_find_search_title_layout, null, false);
        ImageButton backIb = (ImageButton) viewToNotify.findViewById(R.id.fragment_find_search_back);
        TextView searchTv = (TextView) viewToNotify.findViewById(R.id.fragment_find_search_search);
        ImageView clearIv = (ImageView) viewToNotify.findViewById(R.id.fragment_find_search_clear);
        final EditText searchEt = (EditText) viewToNotify.findViewById(R.id.fragment_find_search_et);
        clearIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear only empties the field. It posts nothing, so current results stay until
                // the next search.
                searchEt.setText("");
            }
        });
        searchTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected with a toast. Whitespace such as two
                // spaces is not trimmed, so it is posted as the keyword.
                if ("".equals(searchEt.getText().toString())) {
                    ToastUtil.showToast(context, "请输入关键字");
                } else {
                    // Tool search posts StringHolders2. The community search below posts
                    // StringHolders from the same layout.
                    EventBus.getDefault().post(new StringHolders2.StringHolder(searchEt.getText().toString()));
                }
            }
        });
        backIb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        setToolBarAddView(context, toolbar, viewToNotify);
        return viewToNotify;
    }


    /**
     * 初始化发现-社区搜索界面actionbar
     *
     * @param context 上下文
     */
    public View initFindSearch4CommunityActionbar(final Context context,Toolbar toolbar, int type) {
        // Community search bar. type picks the field hint: 1 gives the post-search hint, 0 the
        // other hint, and any other value keeps the layout's own hint.
        View viewToNotify = LayoutInflater.from(context)
                .inflate(R.layout.ab_find_search_title_layout, null, false);
        ImageButton backIb = (ImageButton) viewToNotify.findViewById(R.id.fragment_find_search_back);
        TextView searchTv = (TextView) viewToNotify.findViewById(R.id.fragment_find_search_search);
        ImageView clearIv = (ImageView) viewToNotify.findViewById(R.id.fragment_find_search_clear);
        final EditText searchEt = (EditText) viewToNotify.findViewById(R.id.fragment_find_search_et);
        if (type == 1) {
            searchEt.setHint("搜索帖子");
        } else if (type == 0) {
            searchEt.setHint("搜索按键精灵");
        }
        clearIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEt.setText("");
            }
        });
        searchTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same empty check as the tool search: only an exactly empty string shows the
                // toast, and any other text is posted unchanged.
                if ("".equals(searchEt.getText().toString())) {
                    ToastUtil.showToast(context, "请输入关键字");
                } else {
                    // Posts StringHolders.StringHolder, so only subscribers for that type react.
                    // Tool-search subscribers listening for StringHolders2 do not receive it.
                    EventBus.getDefault().post(new StringHolders.StringHolder(searchEt.getText().toString()));
                }
            }
        });
        backIb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        setToolBarAddView(context, toolbar, viewToNotify);
        return viewToNotify;
    }

    public void initPostActionbar(final Context context,Toolbar toolbar,
            String pageName) {
        @SuppressLint("InflateParams") View viewToNotify = LayoutInflater.from(context)
                .inflate(R.layout.ab_posted_layout, null, false);
        ImageButton mBlackIcon = (ImageButton) viewToNotify.findViewById(R.id.posted_black);
        TextView mTitleTv = (TextView) viewToNotify.findViewById(R.id.posted_title);
        mTitleTv.setText(pageName);
        // The post button gets no click listener here. It is handed to the activity through
        // setSubmitButton, which requires the context to be a PostedActivity; any other activity
        // throws ClassCastException.
        TextView mPostTv = (TextView) viewToNotify.findViewById(R.id.post_bt);

        mBlackIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });

        ((PostedActivity) context).setSubmitButton(mPostTv);
        setToolBarAddView(context, toolbar, viewToNotify);
    }

    /**
     * register activity ActionBar
     *
     * @param context
     */
    public void initRegisterActionbar(final Context context,Toolbar toolbar,
            OnClickListener listener) {
        // Register screen bar with a back button and a login text. The login action is supplied by
        // the caller.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.toolbar_register_layout, null, false);
        ImageView v = (ImageView) view.findViewById(R.id.btn_back);
        TextView loginTv = (TextView) view.findViewById(R.id.login);
        setToolBarAddView(context, toolbar, view);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        // listener is optional. With null, the login text is still shown but has no click handler
        // from this method.
        if (null != listener) {
            loginTv.setOnClickListener(listener);
        }
    }


    /**
     * Requires the context to be a PcConnectionActivity. The restore button is not wired here but
     * handed to that activity through setTitleView.
     */
    public void initUiPreviewActionbar(final Context context,Toolbar toolbar,
            String pageName) {
        @SuppressLint("InflateParams") View viewToNotify = LayoutInflater.from(context)
                .inflate(R.layout.ab_uipreview_layout, null, false);

        /**back 左上角向后的箭头*/
        ImageButton backBtn = (ImageButton) viewToNotify.findViewById(R.id.ui_preview_back);

        TextView mTvTitle = (TextView) viewToNotify.findViewById(R.id.ui_preview_title);
        mTvTitle.setText(pageName);

        TextView restoreBtn = (TextView) viewToNotify.findViewById(R.id.restore_button);
        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        ((PcConnectionActivity) context).setTitleView(restoreBtn);
        setToolBarAddView(context, toolbar, viewToNotify);
    }


    /**
     * Same layout and wiring as initUiPreviewActionbar, but the restore button goes to a
     * RemoteDebuggingVerticalUIPreviewActivity. The cast throws for any other context.
     */
    public void initRemoteDebuggingUiPreviewActionbar(final Context context,Toolbar toolbar,
            String pageName) {
        @SuppressLint("InflateParams") View viewToNotify = LayoutInflater.from(context)
                .inflate(R.layout.ab_uipreview_layout, null, false);

        /**back 左上角向后的箭头*/
        ImageButton backBtn = (ImageButton) viewToNotify.findViewById(R.id.ui_preview_back);

        TextView mTvTitle = (TextView) viewToNotify.findViewById(R.id.ui_preview_title);
        mTvTitle.setText(pageName);
        TextView restoreBtn = (TextView) viewToNotify.findViewById(R.id.restore_button);
        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        ((RemoteDebuggingVerticalUIPreviewActivity) context).setTitleView(restoreBtn);
        setToolBarAddView(context, toolbar, viewToNotify);
    }

    /**
     * 返回时回到录制悬浮窗或主界面的AB
     */
    public void initAbForBackToRecordFloat(final Context context, Toolbar toolbar, String pageName) {

        // Same layout as initAbForBack, but back does not call onBackPressed. It picks the next
        // screen itself and then finishes the current one.
        @SuppressLint("InflateParams") View viewToNotify = LayoutInflater.from(context)
                .inflate(R.layout.ab_add_app_layout, null, false);

        /**title*/
        TextView titleTv = (TextView) viewToNotify.findViewById(R.id.ab_title);
        titleTv.setText(pageName);

        /**back 左上角向后的箭头*/
        ImageButton backBtn = (ImageButton) viewToNotify.findViewById(
                R.id.ab_back_ib);
        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // isBackRecordFloat is read from the FwScriptInfoManager singleton at click time,
                // not when the bar is built. When true, a RECORD script starts with the record
                // path and the manager's RecordAppResultClass. When false, Util.backAPP returns to
                // MainActivity.
                if (FwScriptInfoManager.getInstance().isBackRecordFloat) {
                    ActivityNavigator.runNewScript(context, ScriptType.RECORD,
                            PathUtil.getMobileanjianRecordPath(),
                            FwScriptInfoManager.RecordAppResultClass);
                } else {
                    Util.backAPP(context, MainActivity.class);
                }
                // Finishing comes after the next screen is started and happens in both branches.
                // The instanceof check means a non-activity context only starts the navigation and
                // is not finished.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }

            }
        });
        setToolBarAddView(context, toolbar, viewToNotify);
    }


    /**
     * Back bar whose right side shows either a text or an icon. A single caller listener is
     * attached to whichever of the two is used.
     */
    public void initAbBackAndRightTextOrIcon(final Context context, Toolbar toolbar, String title,
            String rightText,
            OnClickListener listener,
            int rightIcon) {

        @SuppressLint("InflateParams") View v = LayoutInflater.from(context)
                .inflate(R.layout.ab_add_app_right_text_layout, null,
                        false);
        TextView ab_title = (TextView) v.findViewById(R.id.ab_title);
        TextView ab_right_text = (TextView) v.findViewById(R.id.ab_text_right);
        ImageView rightImageview = (ImageView) v.findViewById(R.id.iv_right_icon);
        ImageButton ab_back = (ImageButton) v.findViewById(R.id.ab_back_ib);
        ab_title.setText(title);
        // TextUtils.isEmpty is true for both null and "". Non-empty rightText, such as "Done",
        // hides the image and shows the text with the listener. null or "" takes the icon branch:
        // the text view goes GONE and rightIcon and the listener go on the image view.
        if (!TextUtils.isEmpty(rightText)) {
            rightImageview.setVisibility(View.GONE);
            ab_right_text.setVisibility(View.VISIBLE);
            ab_right_text.setText(rightText);
            ab_right_text.setOnClickListener(listener);
        } else {
            rightImageview.setVisibility(View.INVISIBLE);
            ab_right_text.setVisibility(View.GONE);
            rightImageview.setImageResource(rightIcon);
            rightImageview.setOnClickListener(listener);
        }

        // Back calls the activity's onBackPressed, as in most bars here, so the listener passed in
        // is not used for back.
        ab_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });

        // Installed last. Every view above was looked up through v, so nothing depended on the
        // toolbar holding the content yet.
        setToolBarAddView(context, toolbar, v);
    }
}
