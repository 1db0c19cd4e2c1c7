/*
 * Builds the custom headers that screens show at the top: each public method inflates or
 * constructs a header layout, finds its child views by id, sets the title text and wires the
 * clicks. A header is installed in one of three ways. attachToolbarView makes a Toolbar the
 * activity's support action bar and swaps in the view. replaceLayoutWithResource swaps the content
 * of a caller's LinearLayout. setCustomActionBarView sets a custom view on an action bar that
 * already exists. Clicks leave in four ways: through onBackPressed, an ActionBarListener's
 * onOperate, an EventBus post, or a setter on a specific activity class that takes a view and
 * wires it. The class keeps no state between calls, and each install replaces whatever header was
 * there before.
 */
package app.toolbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.PostedActivity;
import com.zalrezo.mobileanjian.vip.activity.find.view.AbSubjectView;
import com.zalrezo.mobileanjian.vip.activity.pcconnection.PcConnectionActivity;
import com.zalrezo.mobileanjian.vip.activity.pcconnection.RemoteDebuggingVerticalUIPreviewActivity;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.vip.view.SelectAllMyAppItemTextView;
import com.zalrezo.mobileanjian.vip.view.SelectAllMyAppScriptItemTextView;
import com.zalrezo.mobileanjian.vip.view.SelectAllUserMyAppItemTextView;
import com.zalrezo.mobileanjian.vip.view.SelectMyAppItemTextView;
import com.zalrezo.mobileanjian.vip.view.SelectMyAppScriptItemTextView;
import com.zalrezo.mobileanjian.vip.view.SelectUserMyAppItemTextView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.cache.state.ScriptRunManager;
import app.callback.ActionBarListener;
import app.util2.ToastUtils2;
import app.event.ActionEvents;
import app.find.holder.BeanHolders;
import app.find.holder.StringHolders;
import app.find.holder.StringHolders2;
import app.util2.ActivityNavigator;
import app.util2.AndroidUtils2;
import app.util2.PathUtils;

import de.greenrobot.event.EventBus;

/**
 * Has no fields, so one instance can build headers for any number of screens, and calls do not
 * affect each other.
 */
public class ToolbarLayouts {
    /**
     * Installs view as the whole content of toolbar. The context must be an AppCompatActivity, or
     * the casts throw. setDisplayOptions(DISPLAY_SHOW_CUSTOM) replaces the entire option mask, so
     * after it only custom display is on, even though the three calls before it already cleared
     * home, up and title one at a time.
     */
    private void attachToolbarView(Context context, Toolbar toolbar, View view) {
        // Makes the header fill the toolbar in both directions. Callers inflate with a null root,
        // so these params are the ones the view actually gets.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // Clears the toolbar's children first, so a second builder call on the same toolbar
        // replaces the header instead of stacking a second one beside it.
        toolbar.removeAllViews();
        toolbar.addView(view,layoutParams);
    }


    /**
     * Plain back-and-title header. The back button pops the current screen, so the context must be
     * an Activity.
     */
    public void addBackTitleBar(Context context,Toolbar toolbar,String title)
    {
        // Inflating with a null root and attach false means the layout root's own layout_
        // attributes are dropped; attachToolbarView supplies MATCH_PARENT params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.ab_back_title_layout,null,false);
        TextView tv = (TextView) view.findViewById(R.id.ab_title);
        tv.setText(title);
        ImageButton ib = (ImageButton) view.findViewById(R.id.ab_back_ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
        attachToolbarView(context,toolbar,view);
    }

    /**
     * Header for multi-select mode over a list of apps. size is the total item count, and both
     * custom text views get it so they can base their text on it. Both the cancel and the
     * check-all clicks go to actionBarListener.
     */
    public void addMyAppBar(final Context context, Toolbar toolbar, String title, final ActionBarListener actionBarListener, int size)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_my_app_layout,null,false);
        // The header is attached before the lookups below. This is harmless, because findViewById
        // searches the inflated subtree wherever it is attached.
        attachToolbarView(context,toolbar,view);

        final SelectMyAppItemTextView selectTxt = (SelectMyAppItemTextView) view.findViewById(R.id.ab_sal_title);
        selectTxt.setSelectAppAllCount(size);
        final TextView cancle = (TextView) view.findViewById(R.id.ab_sal_cancle);
        final SelectAllMyAppItemTextView checkall = (SelectAllMyAppItemTextView) view.findViewById(R.id.ab_sal_check);
        checkall.setSelectAppAllCount(size);
        // Gives the title view to the listener as AC_TITILE, so the caller can keep a reference
        // and update the selection text later.
        actionBarListener.onViewChanged(selectTxt, ActionBarViewEnum.AC_TITILE);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.CANCLE);
            }
        });
        checkall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check-all button keeps no flag. Its current label is the toggle state,
                // compared against the select_all and select_none_all strings. If the label
                // matches neither string, for example after the custom view has rewritten it, the
                // click does nothing.
                String txt = checkall.getText().toString().trim();
                if(txt.equals(context.getResources().getString(R.string.select_all))){
                    // On select-all the listener is told first and the label then flips to
                    // select_none_all. In the other branch both labels are reset before
                    // NO_ALL_CHECK is sent, so the listener sees the reset text.
                    actionBarListener.onOperate(ActionBarOperaEnum.ALL_CHECK);
                    checkall.setText(context.getResources().getString(R.string.select_none_all));
                }else if(txt.equals(context.getResources().getString(R.string.select_none_all))){
                    checkall.setText(context.getResources().getString(R.string.select_all));
                    // Clearing the whole selection also puts the title back to the plain select
                    // string.
                    selectTxt.setText(context.getResources().getString(R.string.select));
                    actionBarListener.onOperate(ActionBarOperaEnum.NO_ALL_CHECK);
                }
            }
        });
        // The title is set after onViewChanged, so the passed title replaces any text the listener
        // put in the view during that call.
        selectTxt.setText(title);


    }

    /**
     * Search header that returns its root view so the caller can reach the input. A non-empty
     * query is posted on the default EventBus as a StringHolders2.StringHolder, and only
     * subscribers of that exact type receive it.
     */
    public View addFindSearchBar(Context context,Toolbar toolbar){
        View view = LayoutInflater.from(context).inflate(R.layout.ab_find_search_title_layout,null,false);
        ImageButton back = (ImageButton) view.findViewById(R.id.fragment_find_search_back);
        TextView search = (TextView) view.findViewById(R.id.fragment_find_search_search);
        ImageView searchClear = (ImageView) view.findViewById(R.id.fragment_find_search_clear);
        final EditText searchEt = (EditText) view.findViewById(R.id.fragment_find_search_et);
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing only empties the field. No event is posted, so subscribers keep their
                // last results.
                searchEt.setText("");
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only exact "" counts as empty. A query of "  " is not trimmed and is posted as
                // is.
                if ("".equals(searchEt.getText().toString())){
                    // Shows a fixed toast instead of posting when the field is empty.
                    ToastUtils2.show(context,"请输入关键字");
                }else {
                    EventBus.getDefault().post(new StringHolders2.StringHolder(searchEt.getText().toString()));
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity)context).onBackPressed();
            }
        });
        attachToolbarView(context,toolbar,view);
        return view;
    }

    /**
     * Same search header as addFindSearchBar, but with a hint chosen by type. It posts a
     * StringHolders.StringHolder, a different class, so subscribers can tell which of the two bars
     * a query came from.
     */
    public View addFindSearchBarWithHint(Context context,Toolbar toolbar,int type){
        View view = LayoutInflater.from(context).inflate(R.layout.ab_find_search_title_layout,null,false);
        ImageButton back = (ImageButton) view.findViewById(R.id.fragment_find_search_back);
        TextView search = (TextView) view.findViewById(R.id.fragment_find_search_search);
        ImageView searchClear = (ImageView) view.findViewById(R.id.fragment_find_search_clear);
        final EditText searchEt = (EditText) view.findViewById(R.id.fragment_find_search_et);
        // Only type 1 and type 0 set a hint. Any other value, for example 2, keeps whatever hint
        // the layout defines.
        if (type==1){
            searchEt.setHint("搜索帖子");
        }else if (type==0){
            searchEt.setHint("搜索按键精灵");
        }
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEt.setText("");
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("".equals(searchEt.getText().toString())){
                    ToastUtils2.show(context,"请输入关键字");
                }else {
                    EventBus.getDefault().post(new StringHolders.StringHolder(searchEt.getText().toString()));
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity)context).onBackPressed();
            }
        });
        attachToolbarView(context,toolbar,view);
        return view;
    }

    /**
     * Reuses the game-script layout as an editor header. The edit button is restyled as save and
     * the abmgs_delete button as play, and the file button is hidden. Clicks are posted as
     * ActionEvents.ActionEvent on EventBus instead of going to a listener, so whoever handles them
     * must subscribe to that type.
     */
    public void addMyGameScriptBar(Context context, Toolbar toolbar, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_my_game_script,null,false);
        ImageButton back = (ImageButton) view.findViewById(R.id.abmgs_back);
        TextView titleTv = (TextView) view.findViewById(R.id.abmgs_title);
        ImageButton edit = (ImageButton) view.findViewById(R.id.abmgs_edit);
        // In this header the button with id abmgs_delete acts as play and sends RUN_SCRIPT, not
        // DELETE.
        ImageButton play = (ImageButton) view.findViewById(R.id.abmgs_delete);
        ImageButton file = (ImageButton) view.findViewById(R.id.abmgs_file);
        edit.setBackgroundResource(R.drawable.icon_head_save_file);
        play.setBackgroundResource(R.drawable.icon_hd_play);
        file.setVisibility(View.GONE);
        titleTv.setText(title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back does not pop the screen here. It only posts CANCLE, so the subscriber
                // decides whether and how to leave.
                EventBus.getDefault().post(new ActionEvents.ActionEvent(ActionBarOperaEnum.CANCLE));
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ActionEvents.ActionEvent(ActionBarOperaEnum.RUN_SCRIPT));
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ActionEvents.ActionEvent(ActionBarOperaEnum.SAVE));
            }
        });
        attachToolbarView(context,toolbar,view);
    }

    /**
     * Same as addBackTitleBar but with the add-app layout, which has the same ab_title and
     * ab_back_ib ids.
     */
    public void addAddAppBar(Context context, Toolbar toolbar, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_add_app_layout,null,false);
        TextView tv = (TextView) view.findViewById(R.id.ab_title);
        tv.setText(title);
        ImageButton ib = (ImageButton) view.findViewById(R.id.ab_back_ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
        attachToolbarView(context,toolbar,view);
    }

    /**
     * Back-and-title header whose back button leaves the screen by navigating rather than popping.
     * The branch depends on the debugMode field of the ScriptRunManager singleton at the moment of
     * the click, not at build time.
     */
    public void addAddAppExitBar(final Context context, Toolbar toolbar, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_add_app_layout,null,false);
        TextView tv = (TextView) view.findViewById(R.id.ab_title);
        tv.setText(title);
        ImageButton ib = (ImageButton) view.findViewById(R.id.ab_back_ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In debug mode a new RECORD script is started with the record directory and
                // ScriptRunManager.recordActivity. Otherwise the app is restarted into
                // MainActivity.
                if(ScriptRunManager.getInstance().debugMode){
                    ActivityNavigator.runNewScript(context, ScriptType.RECORD, PathUtils.getRecordDir(), ScriptRunManager.recordActivity);
                }else{
                    AndroidUtils2.restartAppToActivity(context, MainActivity.class);
                }
                // Either branch finishes the current screen afterwards. With a context that is not
                // an Activity, the navigation still happens but nothing is finished.
                if(context instanceof  Activity){
                    ((Activity) context).finish();
                }
            }
        });
        attachToolbarView(context,toolbar,view);
    }

    /**
     * Uses the activity's existing support action bar instead of a Toolbar, so getSupportActionBar
     * must be non-null at this point. The view is installed before its children are looked up and
     * filled.
     */
    public void addAddAppTitle(Context context,String title)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_add_app_layout,null,false);
        setCustomActionBarView(context,view);
        TextView tv = (TextView) view.findViewById(R.id.ab_title);
        tv.setText(title);
        ImageButton ib = (ImageButton) view.findViewById(R.id.ab_back_ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
    }


    /**
     * Puts the add-app header inside the caller's LinearLayout. The lookups on ll search the whole
     * subtree, which after the swap holds only the newly inflated header.
     */
    public void addAddAppLayoutTitle(Context context,LinearLayout ll, String title)
    {
        replaceLayoutWithResource(context, ll, R.layout.ab_add_app_layout);
        TextView tv = (TextView) ll.findViewById(R.id.ab_title);
        tv.setText(title);
        ImageButton ib = (ImageButton) ll.findViewById(R.id.ab_back_ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });



    }
    /**
     * In this layout the back control is a TextView that carries the id ab_back_ib. The cast must
     * match the layout. The listener gets the head icon and both image buttons before their clicks
     * are wired, so it can adjust them first.
     */
    public void addMyScriptLayout(Context context,LinearLayout ll, final ActionBarListener actionBarListener)
    {
        // Swaps ll's content, so ids from any earlier header in ll are no longer found.
        replaceLayoutWithResource(context,ll,R.layout.ab_my_script_layout);
        TextView back = (TextView) ll.findViewById(R.id.ab_back_ib);
        ImageButton createFile = (ImageButton) ll.findViewById(R.id.abmsl_create_file_ib);
        ImageButton addCloud = (ImageButton) ll.findViewById(R.id.abmsl_add_cloud_ib);
        ImageView headIcon = (ImageView) ll.findViewById(R.id.abmsl_head_icon);
        actionBarListener.onViewChanged(headIcon, ActionBarViewEnum.HEAD_ICON);
        actionBarListener.onViewChanged(createFile, ActionBarViewEnum.CREATE_NEW_FILE);
        actionBarListener.onViewChanged(addCloud, ActionBarViewEnum.CLOUD);
        // The head icon, create-file and cloud buttons each forward the matching enum to the
        // listener. Only the back control pops the screen.
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.HEAD_ICON);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
        createFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.CREATE_NEW_FILE);
            }
        });

        addCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.CLOUD);
            }
        });


    }

    /**
     * Game-script header inside a LinearLayout that keeps the layout's own icons and sends every
     * click to the listener: back sends CANCLE, edit sends RENAME, abmgs_delete sends DELETE and
     * file sends EDIT_SCRIPT. Compare addMyGameScriptBar, which restyles the same ids and posts on
     * EventBus instead.
     */
    public void addMyGameScriptLayout(Context context,String title,LinearLayout ll, final ActionBarListener actionBarListener)
    {
        replaceLayoutWithResource(context,ll,R.layout.ab_my_game_script);
        ImageButton back = (ImageButton) ll.findViewById(R.id.abmgs_back);
        TextView titleTv = (TextView) ll.findViewById(R.id.abmgs_title);
        ImageButton edit = (ImageButton) ll.findViewById(R.id.abmgs_edit);
        ImageButton play = (ImageButton) ll.findViewById(R.id.abmgs_delete);
        ImageButton file = (ImageButton) ll.findViewById(R.id.abmgs_file);
        titleTv.setText(title);
        // The title text is set before the view reaches the listener, so the listener sees the
        // final text.
        actionBarListener.onViewChanged(titleTv, ActionBarViewEnum.AC_TITILE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.CANCLE);
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.RENAME);
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.DELETE);
            }
        });
        file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.EDIT_SCRIPT);
            }
        });
    }

    /**
     * Same wiring as addMyGameScriptLayout, but the file and edit buttons are hidden at the end.
     * GONE views take no clicks, so only back (CANCLE) and abmgs_delete (DELETE) can be used.
     */
    public void addMyGameScriptLayoutBar(Context context,String title,LinearLayout ll, final ActionBarListener actionBarListener)
    {
        replaceLayoutWithResource(context,ll,R.layout.ab_my_game_script);
        ImageButton back = (ImageButton) ll.findViewById(R.id.abmgs_back);
        TextView titleTv = (TextView) ll.findViewById(R.id.abmgs_title);
        ImageButton edit = (ImageButton) ll.findViewById(R.id.abmgs_edit);
        ImageButton play = (ImageButton) ll.findViewById(R.id.abmgs_delete);
        ImageButton file = (ImageButton) ll.findViewById(R.id.abmgs_file);
        titleTv.setText(title);
        actionBarListener.onViewChanged(titleTv, ActionBarViewEnum.AC_TITILE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.CANCLE);
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.RENAME);
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.DELETE);
            }
        });
        file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.EDIT_SCRIPT);
            }
        });
        // Hiding comes after the listeners are set. Showing these views again later makes RENAME
        // and EDIT_SCRIPT reachable with no further wiring.
        file.setVisibility(View.GONE);
        edit.setVisibility(View.GONE);
    }

    /**
     * The title is looked up with an id from com.zalrezo.mobileanjian.R. This works only while
     * ab_vip_privilege_layout uses that same id for its title. The listener gets the head icon
     * before its click is wired.
     */
    public void addVipPrivilegeLayout(Context context,LinearLayout ll, String title, final ActionBarListener actionBarListener)
    {
        // The privilege layout replaces ll's content before the head icon and title are looked up
        // inside it.
        replaceLayoutWithResource(context,ll,R.layout.ab_vip_privilege_layout);
        ImageView headIcon = (ImageView) ll.findViewById(R.id.abmsl_head_icon);
        TextView titleTV = (TextView) ll.findViewById(com.zalrezo.mobileanjian.R.id.tv_title);
        titleTV.setText(title);
        actionBarListener.onViewChanged(headIcon, ActionBarViewEnum.HEAD_ICON);
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.HEAD_ICON);
            }
        });
    }


    /**
     * Same select-all header as addMyAppBar, but placed inside a LinearLayout and built from the
     * user-app text view classes. size again goes to both the title and the check-all view.
     */
    public void addUserMyAppLayout(final Context context,String title,LinearLayout ll, final ActionBarListener actionBarListener, int size)
    {
        replaceLayoutWithResource(context,ll,R.layout.ab_user_my_app_layout);
        final SelectUserMyAppItemTextView selectTxt = (SelectUserMyAppItemTextView) ll.findViewById(R.id.ab_sal_title);
        selectTxt.setSelectAppAllCount(size);
        final TextView cancle = (TextView) ll.findViewById(R.id.ab_sal_cancle);
        final SelectAllUserMyAppItemTextView checkall = (SelectAllUserMyAppItemTextView) ll.findViewById(R.id.ab_sal_check);
        checkall.setSelectAppAllCount(size);
        actionBarListener.onViewChanged(selectTxt, ActionBarViewEnum.AC_TITILE);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.CANCLE);
            }
        });
        checkall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same label-driven toggle. If the label reads select_all, ALL_CHECK is sent and
                // the label becomes select_none_all. The next click resets the label to select_all
                // and the title to select, then sends NO_ALL_CHECK.
                String txt = checkall.getText().toString().trim();
                if(txt.equals(context.getResources().getString(R.string.select_all))){
                    actionBarListener.onOperate(ActionBarOperaEnum.ALL_CHECK);
                    checkall.setText(context.getResources().getString(R.string.select_none_all));
                }else if(txt.equals(context.getResources().getString(R.string.select_none_all))){
                    checkall.setText(context.getResources().getString(R.string.select_all));
                    selectTxt.setText(context.getResources().getString(R.string.select));
                    actionBarListener.onOperate(ActionBarOperaEnum.NO_ALL_CHECK);
                }
            }
        });
        selectTxt.setText(title);


    }


    /**
     * Script variant of addMyAppBar, installed on a Toolbar. The title view takes the count
     * through setSelectAppAllCount and the check-all view through setSelectScriptAllCount.
     */
    public void addMyAppScriptBar(final Context context, Toolbar toolbar, String title, final ActionBarListener actionBarListener, int size)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_my_app_script_layout,null,false);
        attachToolbarView(context,toolbar,view);

        final SelectMyAppScriptItemTextView selectTxt = (SelectMyAppScriptItemTextView) view.findViewById(R.id.ab_sal_title);
        selectTxt.setSelectAppAllCount(size);
        final TextView cancle = (TextView) view.findViewById(R.id.ab_sal_cancle);
        final SelectAllMyAppScriptItemTextView checkall = (SelectAllMyAppScriptItemTextView) view.findViewById(R.id.ab_sal_check);
        checkall.setSelectScriptAllCount(size);
        actionBarListener.onViewChanged(selectTxt, ActionBarViewEnum.AC_TITILE);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.CANCLE);
            }
        });
        checkall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle works as in addMyAppBar: the button's label is the only state, and a
                // label matching neither string makes the click a no-op.
                String txt = checkall.getText().toString().trim();
                if(txt.equals(context.getResources().getString(R.string.select_all))){
                    actionBarListener.onOperate(ActionBarOperaEnum.ALL_CHECK);
                    checkall.setText(context.getResources().getString(R.string.select_none_all));
                }else if(txt.equals(context.getResources().getString(R.string.select_none_all))){
                    checkall.setText(context.getResources().getString(R.string.select_all));
                    selectTxt.setText(context.getResources().getString(R.string.select));
                    actionBarListener.onOperate(ActionBarOperaEnum.NO_ALL_CHECK);
                }
            }
        });
        selectTxt.setText(title);


    }



    /**
     * Every layout-based builder goes through this. It removes all existing children and then adds
     * the inflated resource filling ll in both directions. With a null root the resource's own
     * root layout params are dropped, so the MATCH_PARENT sizes given here apply.
     */
    public void replaceLayoutWithResource(Context context,LinearLayout ll,int resource)
    {
        ll.removeAllViews();
        ll.addView(LayoutInflater.from(context).inflate(resource, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The context must be an AppCompatActivity that already has a support action bar. The title is
     * hidden in every case, but a null view changes nothing else, so the previous custom view
     * stays.
     */
    @SuppressLint("NewApi")
    public void setCustomActionBarView(Context context, View customTitleView) {
        ((AppCompatActivity) context).getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (customTitleView != null) {
            ((AppCompatActivity) context).getSupportActionBar().setDisplayShowHomeEnabled(false); // 隐藏向左的箭头
            ((AppCompatActivity) context).getSupportActionBar().setDisplayShowCustomEnabled(true);
            // ActionBar.LayoutParams is needed here because setCustomView takes the action bar's
            // own params type.
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT);
            // Zero side margins let the custom header span the full width of the action bar.
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            ((AppCompatActivity) context).getSupportActionBar().setCustomView(customTitleView, lp);

        }
    }

    /**
     * Back-and-title header built from the cloud layout. The cloud button is INVISIBLE rather than
     * GONE, so it still takes up its space and the title keeps the same position as in the
     * variants that show it.
     */
    public void addBackCloudBar(Context context, Toolbar toolbar, String title)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_back_and_cloud_layout,null,false);
        attachToolbarView(context,toolbar,view);
        TextView tv = (TextView) view.findViewById(R.id.ab_title_tv);
        tv.setText(title);
        ImageButton back = (ImageButton) view.findViewById(R.id.ab_back_ib);
        ImageButton cloud = (ImageButton) view.findViewById(R.id.ab_cloud_ib);
        cloud.setVisibility(View.INVISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });

    }

    /**
     * Reuses the cloud slot as a help button with its own drawable. Back pops the screen.
     */
    public void addBackCloudQuestionBar(Context context, Toolbar toolbar, String title)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_back_and_cloud_layout,null,false);
        attachToolbarView(context,toolbar,view);
        TextView tv = (TextView) view.findViewById(R.id.ab_title_tv);
        tv.setText(title);
        ImageButton back = (ImageButton) view.findViewById(R.id.ab_back_ib);
        ImageButton question = (ImageButton) view.findViewById(R.id.ab_cloud_ib);
        question.setBackgroundResource(R.drawable.ic_quick_question);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });

        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HELP is sent only when the context itself implements ActionBarListener. With any
                // other context the click does nothing.
                if(context instanceof ActionBarListener){
                    ((ActionBarListener)context).onOperate(ActionBarOperaEnum.HELP);
                }
            }
        });

    }

    /**
     * icon is a drawable resource id and becomes the right button's background. A click sends
     * RIGHT_IMAGE to the passed listener rather than to the context.
     */
    public void addBackCloudIconBar(Context context, Toolbar toolbar, String title, final ActionBarListener actionBarListener, int icon)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_back_and_cloud_layout,null,false);
        attachToolbarView(context,toolbar,view);
        TextView tv = (TextView) view.findViewById(R.id.ab_title_tv);
        tv.setText(title);
        ImageButton back = (ImageButton) view.findViewById(R.id.ab_back_ib);
        ImageButton cloud = (ImageButton) view.findViewById(R.id.ab_cloud_ib);
        cloud.setBackgroundResource(icon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
        cloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionBarListener.onOperate(ActionBarOperaEnum.RIGHT_IMAGE);
            }
        });

    }

    /**
     * Keeps the layout's own cloud icon and sends CLOUD to the passed listener. Back pops the
     * screen.
     */
    public void addBackCloudActionBar(Context context, Toolbar toolbar, String title, final ActionBarListener actionBarListener)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_back_and_cloud_layout,null,false);
        attachToolbarView(context,toolbar,view);
        TextView tv = (TextView) view.findViewById(R.id.ab_title_tv);
        tv.setText(title);
        ImageButton back = (ImageButton) view.findViewById(R.id.ab_back_ib);
        ImageButton cloud = (ImageButton) view.findViewById(R.id.ab_cloud_ib);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
        cloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarListener.onOperate(ActionBarOperaEnum.CLOUD);
            }
        });

    }

    /**
     * The right-hand restore_button text view is given to PcConnectionActivity.setTitleView, which
     * wires it. The context must be that activity class, or the cast throws. The view is handed
     * over before the header is attached to the toolbar.
     */
    public void addPcConnectionBar(Context context, Toolbar toolbar, String title)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_uipreview_layout,null,false);
        ImageButton back = (ImageButton) view.findViewById(R.id.ui_preview_back);
        TextView tv = (TextView) view.findViewById(R.id.ui_preview_title);
        tv.setText(title);
        TextView disconnect = (TextView) view.findViewById(R.id.restore_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
        ((PcConnectionActivity)context).setTitleView(disconnect);
        attachToolbarView(context,toolbar,view);
    }

    /**
     * Same header as addPcConnectionBar, but restore_button goes to
     * RemoteDebuggingVerticalUIPreviewActivity.setTitleView, so the context must be that class.
     */
    public void addUiPreviewBar(Context context, Toolbar toolbar, String title)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_uipreview_layout,null,false);
        ImageButton back = (ImageButton) view.findViewById(R.id.ui_preview_back);
        TextView tv = (TextView) view.findViewById(R.id.ui_preview_title);
        tv.setText(title);
        TextView restore = (TextView) view.findViewById(R.id.restore_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
        ((RemoteDebuggingVerticalUIPreviewActivity)context).setTitleView(restore);
        attachToolbarView(context,toolbar,view);
    }

    /**
     * The submit text view is given to PostedActivity.setSubmitButton to wire, so the context must
     * be a PostedActivity. Back pops the screen.
     */
    public void addPostedBar(Context context, Toolbar toolbar, String title)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_posted_layout,null,false);
        ImageButton back = (ImageButton) view.findViewById(R.id.posted_black);
        TextView tv = (TextView) view.findViewById(R.id.posted_title);
        tv.setText(title);
        TextView btn = (TextView) view.findViewById(R.id.post_bt);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
        ((PostedActivity)context).setSubmitButton(btn);
        attachToolbarView(context,toolbar,view);
    }

    /**
     * Builds the header by constructing an AbSubjectView instead of inflating a layout, then finds
     * its children by id. The view is returned so the caller can keep it.
     */
    public View addSubjectBar(Context context, Toolbar toolbar, String title)
    {
        View view = new AbSubjectView(context);
        TextView tv = (TextView) view.findViewById(R.id.afcsl_title);
        tv.setText(title);
        ImageButton back = (ImageButton) view.findViewById(R.id.afcsl_back);
        ImageButton send = (ImageButton) view.findViewById(R.id.afcsl_collect);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at click time. A logged-in user causes an EmptyMarker post on
                // EventBus. Otherwise the login screen starts with the flag set to true, and no
                // event is posted.
                if (UserInfoManager.getInstance().isLogin()){
                    EventBus.getDefault().post(new BeanHolders.EmptyMarker());
                }else {
                    ActivityNavigator.startLoginActivityWithFlag(context,true);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
        attachToolbarView(context,toolbar,view);
        return view;
    }

    /**
     * The back view's id comes from com.evvario.permission.R, so it must match
     * toolbar_register_layout. With a null listener, login gets no click listener from this
     * method.
     */
    public void addRegisterBar(Context context, Toolbar toolbar,View.OnClickListener onClickListener)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.toolbar_register_layout,null,false);
        ImageView back = (ImageView) view.findViewById(com.evvario.permission.R.id.btn_back);
        TextView login = view.findViewById(R.id.login);
        attachToolbarView(context,toolbar,view);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
        if (onClickListener !=null){
            login.setOnClickListener(onClickListener);
        }
    }

    /**
     * The right slot is chosen by rightText. TextUtils.isEmpty is true for both null and "". With
     * rightText "Done", the text shows with the listener and the icon is GONE. With "" or null,
     * the text is GONE and the listener goes to the icon, which is set INVISIBLE.
     */
    public void addRightTextBar(Context context, Toolbar toolbar, String title,String rightText,View.OnClickListener onClickListener)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_add_app_right_text_layout,null,false);
        TextView tv = (TextView) view.findViewById(R.id.ab_title);
        TextView textRight= (TextView) view.findViewById(R.id.ab_text_right);
        ImageView iconRight = (ImageView) view.findViewById(R.id.iv_right_icon);
        ImageButton ib = (ImageButton) view.findViewById(R.id.ab_back_ib);
        // The right text's background is removed before either branch runs, so it applies even
        // when the text ends up hidden.
        textRight.setBackground(null);
        tv.setText(title);
        if (!TextUtils.isEmpty(rightText)){
            iconRight.setVisibility(View.GONE);
            textRight.setVisibility(View.VISIBLE);
            textRight.setText(rightText);
            textRight.setOnClickListener(onClickListener);
        }else {
            iconRight.setVisibility(View.INVISIBLE);
            textRight.setVisibility(View.GONE);
            iconRight.setOnClickListener(onClickListener);
        }
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
        attachToolbarView(context,toolbar,view);
    }

    /**
     * Same right-slot choice as addRightTextBar, with a caller-supplied icon. Unlike that method,
     * it leaves the right text's layout background in place.
     */
    public void addRightTextIconBar(Context context, Toolbar toolbar, String title,String rightText,View.OnClickListener onClickListener,int rightIcon)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_add_app_right_text_layout,null,false);
        TextView tv = (TextView) view.findViewById(R.id.ab_title);
        TextView textRight= (TextView) view.findViewById(R.id.ab_text_right);
        ImageView iconRight = (ImageView) view.findViewById(R.id.iv_right_icon);
        ImageButton ib = (ImageButton) view.findViewById(R.id.ab_back_ib);
        tv.setText(title);
        if (!TextUtils.isEmpty(rightText)){
            iconRight.setVisibility(View.GONE);
            textRight.setVisibility(View.VISIBLE);
            textRight.setText(rightText);
            textRight.setOnClickListener(onClickListener);
        }else {
            iconRight.setVisibility(View.INVISIBLE);
            textRight.setVisibility(View.GONE);
            // rightIcon is applied only in the empty-text branch. With rightText "Done" it is
            // ignored and the icon stays GONE.
            iconRight.setImageResource(rightIcon);
            iconRight.setOnClickListener(onClickListener);
        }
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
        attachToolbarView(context,toolbar,view);
    }
}
