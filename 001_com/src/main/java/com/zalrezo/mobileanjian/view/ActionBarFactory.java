/*
 * Builds custom action bar contents for activities and fragments. Each public method inflates a
 * layout (or constructs an AbSubjectView), sets the title text and wires the button clicks. Views
 * are attached in one of three ways: setToolBarAddView makes the given Toolbar the support action
 * bar and replaces its children, initActionbar sets a custom view on the activity's existing
 * support action bar, and initActionbarForEx replaces the children of a caller-supplied
 * LinearLayout. A click either goes back through onBackPressed, reports an ActionBarOperaEnum
 * value to an ActionBarOpera callback, or is posted on the default EventBus. Some views are also
 * registered with the callback through setObject so it can reach them later. The class holds no
 * fields; every Toolbar and support-action-bar path casts the Context to AppCompatActivity, and
 * every back button casts it to Activity.
 */
package com.zalrezo.mobileanjian.view;
import com.zalrezo.mobileanjian.vip.view.SelectUserMyAppItemTextView;
import com.zalrezo.mobileanjian.vip.view.SelectMyAppScriptItemTextView;
import com.zalrezo.mobileanjian.vip.view.SelectMyAppItemTextView;
import com.zalrezo.mobileanjian.vip.view.SelectAllUserMyAppItemTextView;
import com.zalrezo.mobileanjian.vip.view.SelectAllMyAppScriptItemTextView;
import com.zalrezo.mobileanjian.vip.view.SelectAllMyAppItemTextView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.PostedActivity;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindCommentAndReplyEvent;
import com.zalrezo.mobileanjian.activity.find.event.FindSearch2CommunityEvent;
import com.zalrezo.mobileanjian.activity.find.event.FindSearch2ToolEvent;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.activity.find.view.AbSubjectView;
import com.zalrezo.mobileanjian.activity.pcconnection.PcConnectionActivity;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.inf.ActionBarOpera;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * actionbar创建
 * <p/>
 * 注意: 使用toolBar作为ac的ab的父类
 */
public class ActionBarFactory {

    /**
     * ab添加view到toolbar
     */
    private void setToolBarAddView(Context context, Toolbar mToolbar, View view) {
        // Both dimensions are MATCH_PARENT so the custom view fills the toolbar rather than
        // wrapping its content.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The cast throws ClassCastException unless the Context is an AppCompatActivity, so every
        // Toolbar-based method below needs an activity context.
        AppCompatActivity activity = (AppCompatActivity) context;
        // The toolbar must be installed as the support action bar before the getSupportActionBar
        // calls below, so that those calls configure this toolbar.
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        // setDisplayOptions with a single flag replaces the whole option mask, so after this call
        // only custom display is on, whatever the three calls above set.
        activity.getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        // Because the children are cleared first, calling any init method again on the same
        // toolbar swaps the bar contents instead of stacking a second layout beside the first.
        mToolbar.removeAllViews();
        mToolbar.addView(view, layoutParams);
    }


    /**
     * 返回 标题
     */
    public void initAbForBack(final Context context, Toolbar mToolbar, String title) {
        // The layout is inflated with no parent, so the XML layout params of its root are not
        // applied; the MATCH_PARENT params are supplied when setToolBarAddView adds it.
        View view = LayoutInflater.from(context).inflate(
                R.layout.ab_add_app_layout, null, false);
        TextView actionTextView = (TextView) view.findViewById(R.id.ab_title);
        actionTextView.setText(title);
        ImageButton backIb = (ImageButton) view.findViewById(R.id.ab_back_ib);
        // Back delegates to the activity's own back handling, so any onBackPressed override in the
        // activity applies; the cast requires an Activity context.
        backIb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((Activity) context).onBackPressed();
            }
        });
        // The view is attached last, and this order works because the child views were already
        // found on the detached view and those references stay valid after it is added.
        setToolBarAddView(context, mToolbar, view);
    }

    /**
     * 返回和图片 标题
     */
    public void initAbForImageAndBack(final Context context, Toolbar mToolbar, String title, final ActionBarOpera actionBarOpera, int resId) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.ab_back_and_cloud_layout, null, false);
        // Here the view is attached before its children are set up, and the order makes no
        // difference because the lookups run on the inflated view itself, not on the toolbar.
        setToolBarAddView(context, mToolbar, view);
        TextView actionTextView = (TextView) view.findViewById(R.id.ab_title_tv);
        actionTextView.setText(title);
        ImageButton backIb = (ImageButton) view.findViewById(R.id.ab_back_ib);
        ImageButton cloudIb = (ImageButton) view.findViewById(R.id.ab_cloud_ib);
        // resId replaces the right button's background, so the caller chooses the icon; the click
        // reports RIGHT_IMAGE whichever image is shown.
        cloudIb.setBackgroundResource(resId);
        backIb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((Activity) context).onBackPressed();
            }
        });
        cloudIb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                actionBarOpera.actionbarOpera(ActionBarOperaEnum.RIGHT_IMAGE);
            }
        });
    }


    /**
     * 返回和云 标题
     */
    public void initAbForCloudAndBack(final Context context, Toolbar mToolbar, String title, final ActionBarOpera actionBarOpera) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.ab_back_and_cloud_layout, null, false);
        setToolBarAddView(context, mToolbar, view);
        TextView actionTextView = (TextView) view.findViewById(R.id.ab_title_tv);
        actionTextView.setText(title);
        ImageButton backIb = (ImageButton) view.findViewById(R.id.ab_back_ib);
        // This uses the same layout as initAbForImageAndBack, but it keeps the layout's own
        // right-button background and reports CLOUD instead of RIGHT_IMAGE.
        ImageButton cloudIb = (ImageButton) view.findViewById(R.id.ab_cloud_ib);
        backIb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((Activity) context).onBackPressed();
            }
        });
        cloudIb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                actionBarOpera.actionbarOpera(ActionBarOperaEnum.CLOUD);
            }
        });
    }

    /**
     * 返回 标题
     */
    public void initAbForBackAndTitle(final Context context, Toolbar mToolbar, String title) {
        // This differs from initAbForBack only in the inflated layout. If ab_title or ab_back_ib
        // is missing from ab_back_title_layout, findViewById returns null and the next call throws
        // NullPointerException.
        View view = LayoutInflater.from(context).inflate(
                R.layout.ab_back_title_layout, null, false);
        TextView actionTextView = (TextView) view.findViewById(R.id.ab_title);
        actionTextView.setText(title);
        ImageButton backIb = (ImageButton) view.findViewById(R.id.ab_back_ib);
        backIb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((Activity) context).onBackPressed();
            }
        });
        setToolBarAddView(context, mToolbar, view);
    }

    /**
     * 脚本编辑器
     */
    public void initAbForMyScriptEdit(final Context context, Toolbar mToolbar, String title) {
        // Reuses the script-management layout and repurposes its buttons: the edit slot shows a
        // save icon, the delete slot shows a play icon, and the file button is removed from layout
        // with GONE.
        View view = LayoutInflater.from(context).inflate(
                R.layout.ab_my_game_script, null, false);
        ImageButton backIb = (ImageButton) view.findViewById(R.id.abmgs_back);
        TextView titleTv = (TextView) view.findViewById(R.id.abmgs_title);
        ImageButton editIb = (ImageButton) view.findViewById(R.id.abmgs_edit);
        ImageButton deleteIb = (ImageButton) view.findViewById(R.id.abmgs_delete);
        ImageButton fileIb = (ImageButton) view.findViewById(R.id.abmgs_file);
        editIb.setBackgroundResource(R.drawable.icon_head_save_file);
        deleteIb.setBackgroundResource(R.drawable.icon_hd_play);
        fileIb.setVisibility(View.GONE);
        titleTv.setText(title);
        // Unlike most methods here, these clicks are broadcast on the default EventBus as
        // ScriptEditEvent instead of going to an ActionBarOpera, so only subscribers of that event
        // react. Back posts CANCLE rather than calling onBackPressed, so leaving the screen is
        // left to the subscriber.
        backIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new Event.ScriptEditEvent(ActionBarOperaEnum.CANCLE));
            }
        });
        // The delete slot now acts as the play button, so it posts RUN_SCRIPT.
        deleteIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new Event.ScriptEditEvent(ActionBarOperaEnum.RUN_SCRIPT));
            }
        });
        // The edit slot now acts as the save button, so it posts SAVE.
        editIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new Event.ScriptEditEvent(ActionBarOperaEnum.SAVE));
            }
        });
        setToolBarAddView(context, mToolbar, view);
    }

    // ------------------------------------------------------------------------------------------

    /**
     * actionbar为标题和返回
     *
     */
    public void initActionbarForBackAndTitle(final Context context,
                                             String title) {
        // Unlike the Toolbar variants, this path goes through initActionbar, which sets the view
        // as the custom view of the activity's existing support action bar instead of adding it to
        // a Toolbar.
        View view = LayoutInflater.from(context).inflate(
                R.layout.ab_add_app_layout, null, false);
        initActionbar(context, view);
        TextView actionTextView = (TextView) view.findViewById(R.id.ab_title);
        actionTextView.setText(title);
        ImageButton backIb = (ImageButton) view.findViewById(R.id.ab_back_ib);
        backIb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((Activity) context).onBackPressed();
            }
        });

    }

    /**
     * actionbar为游戏标题
     */
    public void initActionBarForGameFragment(final Context context,
                                             LinearLayout contentLayout, String title) {
        // This fills the caller's LinearLayout instead of an action bar. The ids are then looked
        // up through contentLayout, which works because initActionbarForEx leaves the inflated
        // layout as its only child.
        initActionbarForEx(context, contentLayout, R.layout.ab_add_app_layout);
        TextView actionTextView = (TextView) contentLayout
                .findViewById(R.id.ab_title);
        actionTextView.setText(title);
        ImageButton backIb = (ImageButton) contentLayout
                .findViewById(R.id.ab_back_ib);
        backIb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((Activity) context).onBackPressed();
            }
        });
    }

    /**
     * ActionBar为myScript+headicon+新建
     *
     */
    public void initActionBarForUserFragment(Context context,
                                             LinearLayout contentLayout, final ActionBarOpera actionBarOpera) {
        // The three views are registered with the callback under their ActionBarViewEnum keys
        // before any listener is set, so the ActionBarOpera implementation holds references to
        // them apart from clicks.
        initActionbarForEx(context, contentLayout, R.layout.ab_my_script_layout);
        ImageView headIconIv = (ImageView) contentLayout
                .findViewById(R.id.abmsl_head_icon);
        ImageButton createFileIb = (ImageButton) contentLayout
                .findViewById(R.id.abmsl_create_file_ib);
        ImageButton addCloudIb = (ImageButton) contentLayout
                .findViewById(R.id.abmsl_add_cloud_ib);
        actionBarOpera.setObject(headIconIv, ActionBarViewEnum.HEAD_ICON);
        actionBarOpera.setObject(createFileIb,
                ActionBarViewEnum.CREATE_NEW_FILE);
        actionBarOpera.setObject(addCloudIb, ActionBarViewEnum.CLOUD);

        // Each of the three clicks only forwards an ActionBarOperaEnum value, so what happens is
        // decided entirely by the ActionBarOpera implementation.
        headIconIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.actionbarOpera(ActionBarOperaEnum.HEAD_ICON);
            }
        });

        createFileIb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera
                        .actionbarOpera(ActionBarOperaEnum.CREATE_NEW_FILE);
            }
        });

        addCloudIb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.actionbarOpera(ActionBarOperaEnum.CLOUD);
            }
        });
    }

    /**
     * VIP权限页面
     */
    public void initActionBarForVipFragment(Context context, LinearLayout contentLayout, String title, final ActionBarOpera actionBarOpera) {
        // Only the head icon is interactive here. It is registered under HEAD_ICON and its click
        // reports HEAD_ICON, the same pairing used in initActionBarForUserFragment.
        initActionbarForEx(context, contentLayout, R.layout.ab_vip_privilege_layout);
        ImageView headIconIv = (ImageView) contentLayout
                .findViewById(R.id.abmsl_head_icon);
        TextView mTvTitle = (TextView) contentLayout.findViewById(R.id.tv_title);
        mTvTitle.setText(title);
        actionBarOpera.setObject(headIconIv, ActionBarViewEnum.HEAD_ICON);
        headIconIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarOpera.actionbarOpera(ActionBarOperaEnum.HEAD_ICON);
            }
        });
    }


    /**
     * actionbar为myScript+cancle+全选
     */
    public void initActionBarForMyApp(final Context context,
                                      Toolbar mToolbar, String title, final ActionBarOpera actionBarOpera, int allSize) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.ab_my_app_layout, null, false);
        setToolBarAddView(context, mToolbar, view);
        // 处理选中逻辑
        final SelectMyAppItemTextView actionTitleView = (SelectMyAppItemTextView) view
                .findViewById(R.id.ab_sal_title);
        // Both the title view and the select-all control receive allSize before the listeners and
        // the final title text are set.
        actionTitleView.setSelectAppAllCount(allSize);
        final TextView cancleTv = (TextView) view.findViewById(R.id.ab_sal_cancle);
        final SelectAllMyAppItemTextView selectAllTv = (SelectAllMyAppItemTextView) view
                .findViewById(R.id.ab_sal_check);
        selectAllTv.setSelectAppAllCount(allSize);
        // Only the title view is registered, under AC_TITILE. The cancel and select-all controls
        // are not handed to the callback.
        actionBarOpera.setObject(actionTitleView, ActionBarViewEnum.AC_TITILE);
        cancleTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.actionbarOpera(ActionBarOperaEnum.CANCLE);
            }
        });
        selectAllTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle is driven by the button's current label rather than by a boolean. If
                // the label equals select_all, the click fires ALL_CHECK and switches the label to
                // select_none_all. If it equals select_none_all, the click switches the label
                // back, resets the title to the select string and fires NO_ALL_CHECK. Any other
                // label makes the click do nothing. The label is trimmed before the comparison.
                String selectString = selectAllTv.getText().toString().trim();
                if (selectString.equals(context.getResources().getString(R.string.select_all))) {
                    actionBarOpera.actionbarOpera(ActionBarOperaEnum.ALL_CHECK);
                    // In this branch the callback runs before the label changes. The other branch
                    // updates the label and title before firing NO_ALL_CHECK, so a callback that
                    // rewrites these views is overridden here but has the last word there.
                    selectAllTv.setText(context.getResources().getString(R.string.select_none_all));
                } else if (selectString.equals(context.getResources().getString(R.string.select_none_all))) {
                    // Example: the label reads select_all and a tap sends ALL_CHECK, leaving
                    // select_none_all. A second tap restores select_all, sets the title to the
                    // select string and sends NO_ALL_CHECK.
                    selectAllTv.setText(context.getResources().getString(R.string.select_all));
                    actionTitleView.setText(context.getResources().getString(R.string.select));
                    actionBarOpera
                            .actionbarOpera(ActionBarOperaEnum.NO_ALL_CHECK);
                }
            }
        });

        // The title is set last, so it replaces whatever text the layout gave the title view.
        actionTitleView.setText(title);

    }

    /**
     * 用户信息中的我的应用actionbar为myScript+cancle+全选
     */
    public void initActionBarForUserMyApp(Context context, String title,
                                          LinearLayout contentLayout, final ActionBarOpera actionBarOpera, int allSize) {
        // This uses the same select-all logic as initActionBarForMyApp, but the layout goes into
        // the caller's LinearLayout and the user-profile variants of the selection views are used.
        initActionbarForEx(context, contentLayout,
                R.layout.ab_user_my_app_layout);
        // 处理选中逻辑
        final SelectUserMyAppItemTextView actionTitleView = (SelectUserMyAppItemTextView) contentLayout
                .findViewById(R.id.ab_sal_title);
        actionTitleView.setSelectAppAllCount(allSize);
        final TextView cancleTv = (TextView) contentLayout
                .findViewById(R.id.ab_sal_cancle);
        final SelectAllUserMyAppItemTextView selectAllTv = (SelectAllUserMyAppItemTextView) contentLayout
                .findViewById(R.id.ab_sal_check);
        selectAllTv.setSelectAppAllCount(allSize);
        actionBarOpera.setObject(actionTitleView, ActionBarViewEnum.AC_TITILE);
        cancleTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.actionbarOpera(ActionBarOperaEnum.CANCLE);
            }
        });
        selectAllTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label toggle matches initActionBarForMyApp: select_all leads to ALL_CHECK
                // with the label switched, and select_none_all leads to the label and title being
                // reset and then NO_ALL_CHECK.
                String selectString = selectAllTv.getText().toString().trim();
                if (selectString.equals(context.getResources().getString(
                        R.string.select_all))) {
                    actionBarOpera.actionbarOpera(ActionBarOperaEnum.ALL_CHECK);
                    selectAllTv.setText(context.getResources().getString(
                            R.string.select_none_all));
                } else if (selectString.equals(context.getResources()
                        .getString(R.string.select_none_all))) {
                    selectAllTv.setText(context.getResources().getString(
                            R.string.select_all));
                    actionTitleView.setText(context.getResources().getString(
                            R.string.select));
                    actionBarOpera
                            .actionbarOpera(ActionBarOperaEnum.NO_ALL_CHECK);
                }
            }
        });

        // The title is set last, after the listeners, so it replaces the layout's title text.
        actionTitleView.setText(title);

    }

    /**
     * actionbar为myScript+cancle+全选
     */
    public void initActionBarForMyAppScript(final Context context,
                                            Toolbar mToolbar, String title, final ActionBarOpera actionBarOpera, int allSize) {
        // This is the script-list counterpart of initActionBarForMyApp, using a different layout
        // and different selection view classes.
        View view = LayoutInflater.from(context).inflate(
                R.layout.ab_my_app_script_layout, null, false);
        setToolBarAddView(context, mToolbar, view);
        // 处理选中逻辑
        final SelectMyAppScriptItemTextView actionTitleView = (SelectMyAppScriptItemTextView) view
                .findViewById(R.id.ab_sal_title);
        actionTitleView.setSelectAppAllCount(allSize);
        final TextView cancleTv = (TextView) view.findViewById(R.id.ab_sal_cancle);
        final SelectAllMyAppScriptItemTextView selectAllTv = (SelectAllMyAppScriptItemTextView) view
                .findViewById(R.id.ab_sal_check);
        // The select-all view here takes the count through setSelectScriptAllCount, while the
        // title view still uses setSelectAppAllCount.
        selectAllTv.setSelectScriptAllCount(allSize);
        actionBarOpera.setObject(actionTitleView, ActionBarViewEnum.AC_TITILE);
        cancleTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                actionBarOpera.actionbarOpera(ActionBarOperaEnum.CANCLE);
            }
        });
        selectAllTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle logic is the same as in initActionBarForMyApp; a label that matches
                // neither string is ignored.
                String selectString = selectAllTv.getText().toString().trim();
                if (selectString.equals(context.getResources().getString(
                        R.string.select_all))) {
                    actionBarOpera.actionbarOpera(ActionBarOperaEnum.ALL_CHECK);
                    selectAllTv.setText(context.getResources().getString(
                            R.string.select_none_all));
                } else if (selectString.equals(context.getResources()
                        .getString(R.string.select_none_all))) {
                    selectAllTv.setText(context.getResources().getString(
                            R.string.select_all));
                    actionTitleView.setText(context.getResources().getString(
                            R.string.select));
                    actionBarOpera
                            .actionbarOpera(ActionBarOperaEnum.NO_ALL_CHECK);
                }
            }
        });

        actionTitleView.setText(title);

    }

    /**
     * ActionBar为返回+标题+重命名+删除+编辑脚本
     *
     */
    public void initActionBarForMyScript(Context context, String title,
                                         LinearLayout contentLayout, final ActionBarOpera actionBarOpera) {
        // All four buttons, back included, report to the ActionBarOpera. Back sends CANCLE instead
        // of calling onBackPressed, so leaving the screen is up to the callback.
        initActionbarForEx(context, contentLayout, R.layout.ab_my_game_script);
        final ImageButton backIb = (ImageButton) contentLayout
                .findViewById(R.id.abmgs_back);
        final TextView titleTv = (TextView) contentLayout
                .findViewById(R.id.abmgs_title);
        final ImageButton editIb = (ImageButton) contentLayout
                .findViewById(R.id.abmgs_edit);
        final ImageButton deleteIb = (ImageButton) contentLayout
                .findViewById(R.id.abmgs_delete);
        final ImageButton fileIb = (ImageButton) contentLayout
                .findViewById(R.id.abmgs_file);
        titleTv.setText(title);
        // The title is registered under AC_TITILE after its initial text is set, so the callback
        // holds the TextView showing this title.
        actionBarOpera.setObject(titleTv, ActionBarViewEnum.AC_TITILE);

        backIb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                actionBarOpera.actionbarOpera(ActionBarOperaEnum.CANCLE);
            }
        });

        editIb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The edit button sends RENAME here. In initAbForMyScriptEdit the same id is
                // reused as the save button.
                actionBarOpera.actionbarOpera(ActionBarOperaEnum.RENAME);
            }
        });
        deleteIb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                actionBarOpera.actionbarOpera(ActionBarOperaEnum.DELETE);

            }
        });
        // The delete button sends DELETE and the file button sends EDIT_SCRIPT. In
        // initAbForMyScriptEdit the file button is hidden and the delete id is reused for play.
        fileIb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                actionBarOpera.actionbarOpera(ActionBarOperaEnum.EDIT_SCRIPT);

            }
        });

    }

    /**
     * 把布局填充进contentLayout作为ActionBar
     */
    public void initActionbarForEx(Context context,
                                   LinearLayout contentLayout, int layoutResID) {
        // Removing the previous children first leaves exactly one child, so the findViewById calls
        // that callers make on contentLayout find the fresh layout. The root has no parent at
        // inflate time, so its XML layout params are dropped and MATCH_PARENT width and height are
        // applied here.
        contentLayout.removeAllViews();
        contentLayout.addView(
                LayoutInflater.from(context).inflate(layoutResID, null), LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    /**
     * 为actionbar设置自定义view
     */
    @SuppressLint("NewApi")
    public void initActionbar(Context context, View view) {
        // No toolbar is installed here, unlike in setToolBarAddView. getSupportActionBar is used
        // as it is, so the activity must already have a support action bar, or these calls throw
        // NullPointerException.
        AppCompatActivity activity = (AppCompatActivity) context;
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A null view only hides the title. With a view, the home icon is hidden, custom display
        // is turned on and the view replaces any previous custom view at full size with zero side
        // margins.
        if (view != null) {
            activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
            activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            activity.getSupportActionBar().setCustomView(view, layoutParams);
        }
    }

    /**
     * fragment_find_community_subject标题ab
     */
    public View initFindCommunitySubjectActionbar(final Context context, Toolbar mToolbar, String title) {
        // The subject header is constructed in code rather than inflated, and the lookups below
        // expect AbSubjectView to contain the afcsl_ ids.
        View view = new AbSubjectView(context);
        TextView actionTextView = (TextView) view.findViewById(R.id.afcsl_title);
        actionTextView.setText(title);
        ImageButton backIb = (ImageButton) view.findViewById(R.id.afcsl_back);
        ImageButton collect = (ImageButton) view.findViewById(R.id.afcsl_collect);
        collect.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Collecting requires a logged-in user. When logged in, the click posts
                // CollectBtnEvent for a subscriber to handle; otherwise it opens the login screen
                // through IntentUtil with the flag set to true.
                if (UserInfoManager.getInstance().isLogin()) {
                    EventBus.getDefault().post(new FindCommentAndReplyEvent.CollectBtnEvent());
                } else {
                    IntentUtil.toLoginActivityFromCollection(context, true);
                }
            }
        });
        backIb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((Activity) context).onBackPressed();
            }
        });
        setToolBarAddView(context, mToolbar, view);
        // Returns the same instance that now sits in the toolbar.
        return view;
    }

    /**
     * fragment_find_search4Tool的ab
     */
    public View initFindSearch4ToolActionbar(final Context context, Toolbar mToolbar) {
        final View view = LayoutInflater.from(context).inflate(
                R.layout.ab_find_search_title_layout, null, false);
        ImageButton backIb = (ImageButton) view
                .findViewById(R.id.fragment_find_search_back);
        TextView search = (TextView) view
                .findViewById(R.id.fragment_find_search_search);
        ImageView clear = (ImageView) view
                .findViewById(R.id.fragment_find_search_clear);
        final EditText searchEt = (EditText) view
                .findViewById(R.id.fragment_find_search_et);
        // Clearing only empties the field and posts no event.
        clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                searchEt.setText("");
            }
        });
        search.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only an exactly empty string is rejected with a toast. The text is not trimmed,
                // so input made only of spaces is still posted. The text is read again when
                // building the event, so it carries the field's value at the moment of the click.
                if ("".equals(searchEt.getText().toString())) {
                    ToastUtil.showToast(context, "请输入关键字");
                } else {
                    EventBus.getDefault().post(
                            new FindSearch2ToolEvent.SearchBtnEvent(searchEt
                                    .getText().toString()));
                }
            }
        });
        backIb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((Activity) context).onBackPressed();
            }
        });
        // The view is attached after all listeners are set and is then returned to the caller.
        setToolBarAddView(context, mToolbar, view);
        return view;
    }

    /**
     * fragment_find_search4Community的ab
     *
     * @param type    1：搜索帖子 0：搜索蜂窝游戏
     */
    public View initFindSearch4CommunityActionbar(final Context context, Toolbar mToolbar, int type) {
        final View view = LayoutInflater.from(context).inflate(
                R.layout.ab_find_search_title_layout, null, false);
        ImageButton backIb = (ImageButton) view
                .findViewById(R.id.fragment_find_search_back);
        TextView search = (TextView) view
                .findViewById(R.id.fragment_find_search_search);
        ImageView clear = (ImageView) view
                .findViewById(R.id.fragment_find_search_clear);
        final EditText searchEt = (EditText) view
                .findViewById(R.id.fragment_find_search_et);
        // Types 1 and 0 set two different hints, and any other value keeps the layout's own hint.
        // The type does not change the search action, which posts
        // FindSearch2CommunityEvent.SearchBtnEvent in every non-empty case.
        if (type == 1) {
            searchEt.setHint("搜索帖子");
        } else if (type == 0) {
            searchEt.setHint("搜索蜂窝游戏");
        }
        clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                searchEt.setText("");
            }
        });
        search.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // This is the same empty check as the tool search, but it posts the community
                // event type instead of FindSearch2ToolEvent, so each search screen's subscribers
                // receive their own search class.
                if ("".equals(searchEt.getText().toString())) {
                    ToastUtil.showToast(context, "请输入关键字");
                } else {
                    EventBus.getDefault().post(
                            new FindSearch2CommunityEvent.SearchBtnEvent(
                                    searchEt.getText().toString()));
                }
            }
        });
        backIb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((Activity) context).onBackPressed();
            }
        });
        setToolBarAddView(context, mToolbar, view);
        return view;
    }

    /**
     * 发帖的ab
     */
    public void initPostActionbar(Context context, Toolbar mToolbar, String title) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.ab_posted_layout, null, false);
        ImageButton backIm = (ImageButton) view.findViewById(R.id.posted_black);
        TextView view1 = (TextView) view.findViewById(R.id.posted_title);
        view1.setText(title);
        // The submit TextView gets no listener here. It is handed to the activity through
        // setSubmitButton, which requires the context to be a PostedActivity or the cast throws.
        TextView posted = (TextView) view.findViewById(R.id.post_bt);
        backIm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        ((PostedActivity) context).setSubmitButton(posted);
        setToolBarAddView(context, mToolbar, view);
    }

    /**
     * UI预览ab
     */
    public void initUiPreviewActionbar(Context context, Toolbar mToolbar, String title) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.ab_uipreview_layout, null, false);
        ImageButton backIm = (ImageButton) view.findViewById(R.id.ui_preview_back);
        TextView titleTextView = (TextView) view.findViewById(R.id.ui_preview_title);
        titleTextView.setText(title);
        // The restore TextView is handed over in the same way: the context must be a
        // PcConnectionActivity, which receives the view through setRestoreTextView, and no
        // listener is set here.
        TextView restoreTextView = (TextView) view.findViewById(R.id.restore_button);

        backIm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });

        ((PcConnectionActivity) context).setRestoreTextView(restoreTextView);

        setToolBarAddView(context, mToolbar, view);
    }

    /**
     * 返回到录制悬浮球  标题
     */
    public void initAbForBackToRecordFloat(final Context context, Toolbar mToolbar, String title) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.ab_add_app_layout, null, false);
        TextView actionTextView = (TextView) view.findViewById(R.id.ab_title);
        actionTextView.setText(title);
        ImageButton backIb = (ImageButton) view.findViewById(R.id.ab_back_ib);
        backIb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Back picks its destination from FwScriptInfoManager's isBackRecordFloat flag.
                // When true, it reopens the float in RECORD mode with the record path and
                // RecordAppResultClass; when false, it returns to MainActivity through
                // Util.backAPP.
                if (FwScriptInfoManager.getInstance().isBackRecordFloat) {
                    IntentUtil.toFloatForSkip(context, ScriptType.RECORD, PathUtil.getMobileanjianRecordPath(), FwScriptInfoManager.RecordAppResultClass);
                } else {
                    Util.backAPP(context, MainActivity.class);
                }
                // After either branch, the screen is finished only when the context is an
                // Activity, and the navigation call runs before finish().
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }
        });
        setToolBarAddView(context, mToolbar, view);
    }

    /**
     * 左边文字,返回按钮
     * 右边是文字或者图片
     */
    public void initAbBackAndRightTextOrIcon(final Context context, Toolbar mToolbar, String title, String rightText, View.OnClickListener onClickListener, int imgId) {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_add_app_right_text_layout, null, false);
        TextView actionTextView = (TextView) view.findViewById(R.id.ab_title);
        TextView rightTextView = (TextView) view.findViewById(R.id.ab_text_right);
        ImageView mImageRightIcon = (ImageView) view.findViewById(R.id.iv_right_icon);
        ImageButton backIb = (ImageButton) view.findViewById(R.id.ab_back_ib);
        actionTextView.setText(title);
        // rightText decides which control is used. Non-empty text shows the text view with
        // onClickListener and hides the icon with GONE. Null or empty text, for example "",
        // removes the text view and puts imgId and the same listener on the icon, whose visibility
        // is set to INVISIBLE.
        if (!TextUtils.isEmpty(rightText)) {
            mImageRightIcon.setVisibility(View.GONE);
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(rightText);
            rightTextView.setOnClickListener(onClickListener);
        } else {
            mImageRightIcon.setVisibility(View.INVISIBLE);
            rightTextView.setVisibility(View.GONE);
            mImageRightIcon.setImageResource(imgId);
            mImageRightIcon.setOnClickListener(onClickListener);
        }
        // The back button is independent of the right control and always uses the activity's
        // onBackPressed.
        backIb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((Activity) context).onBackPressed();
            }
        });
        // Attaching last replaces any previous toolbar contents with this layout.
        setToolBarAddView(context, mToolbar, view);
    }
}
