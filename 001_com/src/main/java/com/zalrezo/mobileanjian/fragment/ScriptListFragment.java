/*
 * Shows the scripts of one category as a list and lets the user open, add, move, rename and delete
 * them. `newInstance` stores the `Category` in the arguments, and `onCreate` reads it back.
 * `onViewCreated` first builds the views and adapter, then a `ScriptListPresenter` bound to this
 * fragment and to the category's file, which loads the list. A long press starts an action mode
 * that shows the move/rename/delete bar. A check-change listener enables those buttons by how many
 * scripts are checked, and the buttons open dialogs that hand the checked scripts to the
 * presenter. The `ScriptListView` callbacks (`moveScript`, `removeScriptList`, `renameItem`) then
 * update the adapter, and editor or detail results come back as a before/after pair in
 * `onActivityResult`.
 */
package com.zalrezo.mobileanjian.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemLongClickListener;

import com.zalrezo.mobileanjian.AppContext;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.ScriptDetailActivity;
import com.zalrezo.mobileanjian.activity.ScriptEditActivity;
import com.zalrezo.mobileanjian.adapter.ScriptListAdapter;
import com.zalrezo.mobileanjian.dialog.DialogManager;
import com.zalrezo.mobileanjian.models.Category;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.mvp.managers.CategoryListManager;
import com.zalrezo.mobileanjian.mvp.presenters.ScriptListPresenter;
import com.zalrezo.mobileanjian.mvp.views.ScriptListView;
import com.zalrezo.mobileanjian.mvp.views.ScriptView;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 脚本列表Fragment
 */
public class ScriptListFragment extends CSListFragment<Script> implements ScriptListView<Script>, ScriptView, View.OnClickListener {


    /**
     * Used for both the add-script launch and the detail launch, so both results are handled by
     * one branch in onActivityResult.
     */
    private static final int REQUEST_CODE_EDIT_SCRIPT = 1;
    private LinearLayout mLinearLayoutActionMode;
    private LinearLayout mLinearLayoutUnclassified;
    private Button mButtonMove;

    private Button mButtonRename;

    private Button mButtonDelete;
    private ScriptListAdapter mScriptAdapter;
    private ScriptListPresenter mScriptListPresenter;
    /**
     * Category whose scripts are listed; its file is given to the presenter, and its name decides
     * how the move dialog builds its choices.
     */
    private Category mCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance; otherwise getArguments() returns null
        // here.
        mCategory = getArguments().getParcelable(Category.class.getCanonicalName());
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("脚本列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("脚本列表");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: it creates mScriptAdapter, which setDataList writes into once
        // the presenter loads data.
        initView();
        initPresenter();

        if (mDefaultSharedPreferences.getBoolean(AppContext.class.getCanonicalName(), true)) {
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The add item comes from the menu built by the superclass call and is only retitled for
        // scripts here.
        MenuItem menuItem = menu.findItem(R.id.menu_item_add);
        menuItem.setTitle(R.string.add_script);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.menu_item_add:
                Intent intent = new Intent(getActivity(), ScriptEditActivity.class);
                // A fresh script carrying only the current category is handed to the editor; its
                // result returns under REQUEST_CODE_EDIT_SCRIPT.
                Script script = new Script();
                script.setCategory(mCategory);
                Logger.e("script = " + script);
                intent.putExtra(Script.class.getCanonicalName(), script);
                startActivityForResultAnimated(intent, REQUEST_CODE_EDIT_SCRIPT);
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    @Override
    protected void initListData() {
        // Base list state is reset first, then the presenter reloads the scripts of this category.
        super.initListData();
        mScriptListPresenter.initListData();
    }

    /**
     * Packs the category into the arguments under its class's canonical name, the same key
     * onCreate reads.
     */
    public static ScriptListFragment newInstance(Category category) {
        ScriptListFragment scriptListFragment = new ScriptListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Category.class.getCanonicalName(), category);
        scriptListFragment.setArguments(bundle);
        return scriptListFragment;
    }

    private void initView() {
        mLinearLayoutActionMode = (LinearLayout) getView().findViewById(R.id.linearlayout_script_list_action_mode);
        mLinearLayoutUnclassified = (LinearLayout) getView().findViewById(R.id.linearlayout_item_category);
        mLinearLayoutUnclassified.setVisibility(View.GONE);
        mButtonMove = (Button) mLinearLayoutActionMode.findViewById(R.id.button_script_list_move);
        mButtonRename = (Button) mLinearLayoutActionMode.findViewById(R.id.button_script_list_rename);
        mButtonDelete = (Button) mLinearLayoutActionMode.findViewById(R.id.button_script_list_remove);
        mButtonMove.setOnClickListener(this);
        mButtonRename.setOnClickListener(this);
        mButtonDelete.setOnClickListener(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mScriptAdapter = new ScriptListAdapter(mRecyclerView, R.layout.item_script);
        mScriptAdapter.setOnRVItemClickListener(mBGAOnRVItemClickListener);
        mScriptAdapter.setOnRVItemLongClickListener(mBGAOnRVItemLongClickListener);
        mScriptAdapter.setOnCheckedChangeListener(new ScriptListAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged() {
                List<Script> scriptList = mScriptAdapter.getData();
                // Counting stops as soon as it reaches 2, since only "none", "one" and "more than
                // one" matter; with five checked scripts the loop breaks at the second.
                int selectCount = 0;
                for (Script script : scriptList) {
                    if (script.isChecked()) {
                        selectCount++;
                        if (selectCount != 1) {
                            break;
                        }
                    }
                }
                // Move and delete work on any non-empty selection, but rename needs exactly one
                // target, so it is disabled from two checked scripts up.
                if (selectCount == 0) {
                    mButtonMove.setEnabled(false);
                    mButtonRename.setEnabled(false);
                    mButtonDelete.setEnabled(false);
                } else if (selectCount == 1) {
                    mButtonMove.setEnabled(true);
                    mButtonRename.setEnabled(true);
                    mButtonDelete.setEnabled(true);
                } else if (selectCount > 1) {
                    mButtonMove.setEnabled(true);
                    mButtonRename.setEnabled(false);
                    mButtonDelete.setEnabled(true);
                }
            }
        });
        mRecyclerView.setAdapter(mScriptAdapter);
    }

    private void initPresenter() {
        // The presenter receives this fragment twice (for both view roles) and works on the
        // directory of the shown category.
        mScriptListPresenter = new ScriptListPresenter(this, this, mCategory.getCategoryFile());
        mScriptListPresenter.initListData();
    }

    @Override
    public void setDataList(List<Script> scriptList) {
        // The base class and the adapter both get the new list, so empty-state handling and the
        // rows stay in step.
        super.setDataList(scriptList);
        mScriptAdapter.setData(scriptList);
    }

    @Override
    public void moveScript(Script script) {
        // A moved script leaves this category's list; afterwards all three buttons are disabled
        // regardless of any scripts still checked.
        mScriptAdapter.removeItem(script);
        probablyEmpty(mScriptAdapter.getData());
        mButtonMove.setEnabled(false);
        mButtonRename.setEnabled(false);
        mButtonDelete.setEnabled(false);
    }

    @Override
    public void addRecordScript(Script recordScript) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_EDIT_SCRIPT:
                if (resultCode == Activity.RESULT_OK) {
                    // The result carries two scripts, [before, after]: (null, X) adds X at the
                    // top, (X, null) removes X, and two scripts with different names replace the
                    // first by the second. Equal names change nothing, and two nulls skip the
                    // empty-state check.
                    Parcelable[] parcelables = data.getParcelableArrayExtra(Script.class.getCanonicalName());
                    // Assumes the returned array holds at least two entries.
                    Script[] scripts = new Script[]{(Script) parcelables[0], (Script) parcelables[1]};
                    if (scripts[0] == null && scripts[1] == null) {
                        break;
                    } else if (scripts[0] == null && scripts[1] != null) {
                        mScriptAdapter.addFirstItem(scripts[1]);
                    } else if (scripts[0] != null && scripts[1] == null) {
                        mScriptAdapter.removeItem(scripts[0]);
                    } else if (!scripts[0].getName().equals(scripts[1].getName())) {
                        mScriptAdapter.setItem(scripts[0], scripts[1]);
                    }
                    probablyEmpty(mScriptAdapter.getData());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void removeScriptList(List<Script> deleteScriptList) {
        // Each deleted script is dropped from the adapter before the empty state is rechecked and
        // the buttons are disabled.
        for (Script deleteScript : deleteScriptList) {
            mScriptAdapter.removeItem(deleteScript);
        }
        super.removeItem(null);
        probablyEmpty(mScriptAdapter.getData());

        mButtonMove.setEnabled(false);
        mButtonRename.setEnabled(false);
        mButtonDelete.setEnabled(false);
    }

    @Override
    public void renameItem(Script[] scripts) {
        // Replaces scripts[0] (old) with scripts[1] (renamed) in the adapter.
        mScriptAdapter.setItem(scripts[0], scripts[1]);
    }

    @Override
    public void scriptRemove(Script script) {
    }

    @Override
    public void scriptRename(Script[] scripts) {
    }

    @Override
    public void readMQFile(String content) {
    }

    @Override
    public void writeMQFile(Script script) {
    }

    @Override
    public void readUIFile(View view) {
    }

    @Override
    public void writeUIConfigFile() {
    }

    @Override
    public void getScriptDefaultName(String scriptName) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_script_list_move:
                // Categories are fetched through a callback; MoveScriptCallback.onFinish builds
                // and shows the choice dialog.
                CategoryListManager categoryManager = new CategoryListManager();
                categoryManager.getListData(new MoveScriptCallback());
                break;
            case R.id.button_script_list_rename:
                List<Script> scriptList = mScriptAdapter.getData();
                // Same capped count as the check listener; the rename dialog opens only when
                // exactly one script is checked.
                int selectCount = 0;
                for (Script script : scriptList) {
                    if (script.isChecked()) {
                        selectCount++;
                        if (selectCount != 1) {
                            break;
                        }
                    }
                }
                if (selectCount == 1) {
                    DialogManager.getInstance().whitEditTextDilaog(getActivity(), R.string.input_new_name, mRenameDialogOnClickListener);
                }
                break;
            case R.id.button_script_list_remove:

                // Asks for confirmation; messageDilaogListener then collects the checked scripts
                // and passes them to the presenter.
                DialogManager.getInstance().messageDilaog(getActivity(), R.string.remove_script, R.string.remove_selectd_scripts, messageDilaogListener);
                break;
        }
    }

    /**
     * Started by a long press: "select all" checks every script, and ending the mode unchecks them
     * all, hides the action bar and leaves selection display in the adapter.
     */
    private class SciprListActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            actionMode.getMenuInflater().inflate(R.menu.action_mode, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            boolean consumed = true;
            if (menuItem.getItemId() == R.id.menu_item_select_all) {
                changeAllSelect(true);
            } else {
                consumed = false;
            }
            return consumed;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            changeAllSelect(false);
            // Clearing this lets taps open details again and lets the next long press start a new
            // mode.
            mActionMode = null;
            mLinearLayoutActionMode.setVisibility(View.GONE);
            mScriptAdapter.setVisibility(false);
            mScriptAdapter.notifyDataSetChanged();
        }

        private void changeAllSelect(boolean isSelect) {
            List<Script> scriptList = mScriptAdapter.getData();
            for (Script scriptRecord : scriptList) {
                scriptRecord.setChecked(isSelect);
            }
            // The same list is set back so the adapter redraws the changed check states.
            mScriptAdapter.setData(scriptList);
        }
    }

    private BGAOnRVItemClickListener mBGAOnRVItemClickListener = new BGAOnRVItemClickListener() {
        @Override
        public void onRVItemClick(ViewGroup parent, View itemView, int position) {
            // Taps open the detail screen only while no action mode is active.
            if (mActionMode == null) {
                Intent intent = new Intent(getActivity(), ScriptDetailActivity.class);
                intent.putExtra(Script.class.getCanonicalName(), (Parcelable) mScriptAdapter.getItem(position));
                startActivityForResultAnimated(intent, REQUEST_CODE_EDIT_SCRIPT);
            }
        }
    };

    /**
     * Non-null exactly while the action mode runs: set on long press, cleared in
     * onDestroyActionMode.
     */
    private ActionMode mActionMode;

    private BGAOnRVItemLongClickListener mBGAOnRVItemLongClickListener = new BGAOnRVItemLongClickListener() {
        @Override
        public boolean onRVItemLongClick(ViewGroup parent, View itemView, int position) {
            // A long press toggles the mode; finishing it triggers onDestroyActionMode, which does
            // the cleanup.
            if (mActionMode != null) {
                mActionMode.finish();
            } else {
                // The adapter is switched into selection display and redrawn before the action bar
                // is shown and the mode started.
                mScriptAdapter.setVisibility(true);
                mScriptAdapter.notifyDataSetChanged();
                mLinearLayoutActionMode.setVisibility(View.VISIBLE);
                mActionMode = getActivity().startActionMode(new SciprListActionModeCallback());
                itemView.setSelected(true);
            }
            return true;
        }
    };

    private DialogInterface.OnClickListener messageDilaogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Collects every checked script into a new list and passes it to the presenter for
            // deletion.
            List<Script> scriptList = new ArrayList<Script>();
            for (Script scriptRecord : mScriptAdapter.getData()) {
                if (scriptRecord.isChecked()) {
                    scriptList.add(scriptRecord);
                }
            }
            mScriptListPresenter.removeScrptList(scriptList);
        }
    };

    /**
     * Receives the category list and shows a single-choice dialog for the move target.
     */
    private class MoveScriptCallback implements com.zalrezo.mobileanjian.vip.inf.Callback<List<Category>> {

        private List<String> categoryNamesList;
        /**
         * -1 means nothing chosen yet; the OK button then does nothing.
         */
        private int selectPos = -1;

        @Override
        public void onFinish(List<Category> categories) {
            categoryNamesList = new ArrayList<String>();


            // When the current category is named "Script", every category is offered unchanged.
            // Otherwise an "unclassified" entry for the script root path goes first and the
            // current category is removed, keeping list and names index-aligned: categories
            // [A,B,C] shown from B become [root,A,C] with names [unclassified,A,C].
            if (mCategory.getName().equals("Script")) {
                for (Category category : categories) {
                    categoryNamesList.add(category.getName());
                }
            } else {
                categoryNamesList.add(0, getString(R.string.unclassified));
                categories.add(0, new Category(new File(PathUtil.getMobileAnjianScriptPath())));
                categories.remove(mCategory);
                // Starts at 1 because the name for index 0 was already added.
                for (int i = 1; i < categories.size(); i++) {
                    categoryNamesList.add(categories.get(i).getName());
                }
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setSingleChoiceItems(categoryNamesList.toArray(new String[categoryNamesList.size()]), -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int selectPos) {
                    MoveScriptCallback.this.selectPos = selectPos;
                }
            });
            builder.setTitle(R.string.move_to_category);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Every checked script is moved to the category at the chosen index, which
                    // matches the name list built above.
                    if (selectPos >= 0 && !categories.isEmpty()) {
                        for (Script script : mScriptAdapter.getData()) {
                            if (script.isChecked()) {
                                mScriptListPresenter.moveScript(script, categories.get(selectPos));
                            }
                        }
                    }
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            AlertDialog alertDialog = builder.show();
            // Colours are set after show(), because an AlertDialog returns its buttons only once
            // it has been created.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getActivity().getResources().getColor(R.color.black));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getActivity().getResources().getColor(R.color.blue_app));
        }

        @Override
        public void onError() {
        }
    }

    DialogInterface.OnClickListener mRenameDialogOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Takes the first checked script; the dialog is only opened when exactly one is
            // checked.
            Script selectScript = null;
            for (Script script : mScriptAdapter.getData()) {
                if (script.isChecked()) {
                    selectScript = script;
                    break;
                }
            }
            // The name is trimmed. Blank names, names PathUtil rejects and unchanged names do
            // nothing; any other name goes to the presenter, which reports back through
            // renameItem.
            EditText nameEditText = (EditText) ((AlertDialog) dialog).findViewById(R.id.edittext_alertdialog);
            String newName = nameEditText.getText().toString().trim();
            if (TextUtils.isEmpty(newName)) {

            } else if (!PathUtil.isLegalFileName(getActivity(), newName)) {

            } else if (!newName.equals(selectScript.getName())) {
                mScriptListPresenter.renameItem(selectScript, newName);
            }
        }
    };

}
