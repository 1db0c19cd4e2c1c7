/*
 * Shows the script categories (folders under the script root) as a list, with a fixed
 * "unclassified" row for the script root itself above it, and lets the user open, add, rename and
 * delete categories. Data changes go through a CategoryListPresenter built on a
 * CategoryListManager, and the results come back through setDataList, removeItem and renameItem,
 * which pass them on to the adapter. Opening a category starts ScriptListActivity for a result,
 * and its return refreshes the rows and the unclassified count. The row, adapter and presenter are
 * set up in that order, so the adapter exists before any data reaches it.
 */
package com.zalrezo.mobileanjian.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemLongClickListener;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.ScriptListActivity;
import com.zalrezo.mobileanjian.adapter.CategoryListAdapter;
import com.zalrezo.mobileanjian.dialog.DialogManager;
import com.zalrezo.mobileanjian.models.Category;
import com.zalrezo.mobileanjian.mvp.managers.CategoryListManager;
import com.zalrezo.mobileanjian.mvp.presenters.CategoryListPresenter;
import com.zalrezo.mobileanjian.mvp.views.CategoryListView;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class CategoryListFragment extends CSListFragment<Category> implements CategoryListView<Category> {

    /**
     * The same code starts ScriptListActivity and is matched again in onActivityResult to trigger
     * the refresh.
     */
    public static final int REQUEST_CODE = 1; // 请求码

    private LinearLayout mLinearLayoutUnclassified; // 未分类
    private TextView mTextViewName;
    private TextView mTextViewCount;
    /**
     * Wraps the script root folder itself rather than a subfolder, so its script count is read
     * again after every reload or return from a script list.
     */
    private Category mUnclassifiedCategory;
    private CategoryListPresenter mCategoryPresenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unclassified row and the adapter must exist before initPresenter loads data, because
        // setDataList and initListData use both of them.
        initUnclassifiedView(view);
        initRecyclerView();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time covers only the time the
        // fragment is in the foreground.
        MobclickAgent.onPageStart(getString(R.string.developer_scripts));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.developer_scripts));
    }

    /**
     * 初始化未分类视图
     * @param view
     */
    private void initUnclassifiedView(View view) {
        mLinearLayoutUnclassified = (LinearLayout) view.findViewById(R.id.linearlayout_item_category);
        mLinearLayoutUnclassified.setVisibility(View.VISIBLE);

        mTextViewName = (TextView) view.findViewById(R.id.textview_category_name);
        mTextViewCount = (TextView) view.findViewById(R.id.textview_category_count);

        // The unclassified entry is not part of the presenter's list; it lives only in this header
        // row and is opened through the same path as a normal category.
        mUnclassifiedCategory = new Category(new File(PathUtil.getMobileAnjianScriptPath()));
        mTextViewName.setText(R.string.unclassified);
        mTextViewCount.setText(getString(R.string.script_count, mUnclassifiedCategory.getScriptCounts()));

        mLinearLayoutUnclassified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToScriptList(mUnclassifiedCategory);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add item is handled here and reports true; any other item goes to the superclass,
        // whose answer is returned unchanged.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_item_add:
                DialogManager.getInstance().whitEditTextDilaog(
                        getActivity(),
                        R.string.add_category,
                        mAddCategoryOnClickListener);
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;

        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE is acted on; results for other codes are ignored after the superclass
        // sees them.
        switch (requestCode) {
            case REQUEST_CODE:

                // Every row is redrawn, not just one, because any category's script count may have
                // changed while the script list was open.
                mRecyclerViewAdapter.notifyDataSetChanged();
                mTextViewCount.setText(getString(R.string.script_count, mUnclassifiedCategory.getScriptCounts()));
                break;

        }
    }

    @Override
    protected void probablyEmpty(List<Category> categories) {
        super.probablyEmpty(categories);

        // With zero categories the superclass shows the empty image, but this hides it again, so
        // the page shows only the unclassified row instead of a placeholder under it.
        if (mImageViewEmpty.getVisibility() == View.VISIBLE) {
            mImageViewEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDataList(List<Category> categories) {
        // The superclass only switches between the list and the empty image; the rows themselves
        // come from the adapter here.
        super.setDataList(categories);
        mRecyclerViewAdapter.setData(categories);
    }

    @Override
    protected void initListData() {
        super.initListData();
        mCategoryPresenter.initListData();
        // Runs on pull-to-refresh as well, through the base class listener, so the unclassified
        // count stays in step with the category list.
        mTextViewCount.setText(getString(R.string.script_count, mUnclassifiedCategory.getScriptCounts()));
    }

    @Override
    public void removeItem(Category category) {
        super.removeItem(category);
        mRecyclerViewAdapter.removeItem(category);
    }

    @Override
    public void renameItem(Category[] data) {
        // data[0] is the existing category and data[1] is its replacement, which the adapter swaps
        // in place; the array needs at least two entries.
        mRecyclerViewAdapter.setItem(data[0], data[1]);
    }

    /**
     * 初始化
     */
    private void initPresenter() {
        mCategoryPresenter = new CategoryListPresenter(this, new CategoryListManager());
        mCategoryPresenter.initListData();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerViewAdapter = new CategoryListAdapter(mRecyclerView, R.layout.item_category);
        mRecyclerViewAdapter.setOnRVItemClickListener(mBGAOnRVItemClickListener);
        mRecyclerViewAdapter.setOnRVItemLongClickListener(mBGAOnRVItemLongClickListener);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    /**
     * 开始到脚本列表
     * @param category
     */
    private void startToScriptList(Category category) {
        Intent intent = new Intent(getActivity(), ScriptListActivity.class);
        // The category travels as an intent extra keyed by the Category class's canonical name, so
        // the receiving activity must read it with the same key.
        intent.putExtra(Category.class.getCanonicalName(), category);
        startActivityForResultAnimated(intent, REQUEST_CODE);
    }

    /**
     * 添加分组
     */
    private DialogInterface.OnClickListener mAddCategoryOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The EditText comes from the dialog DialogManager built, found by its fixed id
            // edittext_alertdialog.
            EditText nameEditText = (EditText) ((AlertDialog) dialog).findViewById(R.id.edittext_alertdialog);
            String newName = nameEditText.getText().toString().trim();

            // A name that is empty after trimming is dropped with no message.
            if (!TextUtils.isEmpty(newName)) {

                File categoryFile = new File(PathUtil.getMobileAnjianScriptPath(), newName);
                // A name is rejected when a folder of that name is already under the script root,
                // or when it equals the localized unclassified label, which would clash with the
                // fixed row; e.g. "Games" is refused if the folder "Games" already exists.
                if (categoryFile.exists() || newName.equals(getString(R.string.unclassified))) { // 如果文件夹存在
                    ToastUtil.showToastShort(getActivity(), R.string.category_exist);
                } else if (PathUtil.isLegalFileName(getActivity(), newName)) {
                    // The presenter creates the category and returns it, and the new row is put at
                    // the top of the list.
                    mRecyclerViewAdapter.addFirstItem(mCategoryPresenter.addCategory(newName)); // 添加到第一个
                    // A count of 1 means the list was empty before this add; addFirstItem does not
                    // change which view is visible, so a full reload is run to bring the list
                    // back.
                    if (mRecyclerViewAdapter.getItemCount() == 1) {// 第一次添加
                        initListData();// 手动刷新一下列表
                    }
                }
            }
        }
    };

    /**
     * RecyclerView点击监听
     */
    private BGAOnRVItemClickListener mBGAOnRVItemClickListener = new BGAOnRVItemClickListener() {
        @Override
        public void onRVItemClick(ViewGroup parent, View itemView, int position) {
            startToScriptList((Category) mRecyclerViewAdapter.getItem(position));
        }
    };

    /**
     * 长按Item监听
     */
    private BGAOnRVItemLongClickListener mBGAOnRVItemLongClickListener = new BGAOnRVItemLongClickListener() {
        @Override
        public boolean onRVItemLongClick(ViewGroup parent, View itemView, int position) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Inflated without a parent because the dialog attaches the view itself.
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_list_long_click, null);
            builder.setView(dialogView);// 设置自定义布局
            // 显示Dialog
            AlertDialog alertDialog = builder.show();

            // The lookups come after show(), since the dialog's content views are only created
            // once it is shown.
            TextView titleTV = (TextView) alertDialog.findViewById(R.id.textview_category_title);// 标题
            TextView renameTV = (TextView) alertDialog.findViewById(R.id.textview_category_rename);// 重命名
            TextView deleteTV = (TextView) alertDialog.findViewById(R.id.textview_category_delete);// 删除


            titleTV.setText(((Category) mRecyclerViewAdapter.getItem(position)).getName());// 设置标题
            // Both listeners keep the position from the long press and look the item up again only
            // when they are tapped.
            renameTV.setOnClickListener(new RenameDialogListener(position, alertDialog));// 重命名
            deleteTV.setOnClickListener(new RemoveDialogListener(position, alertDialog));// 删除

            // Returning true consumes the long press, so no normal click (which would open the
            // script list) follows it.
            return true;
        }
    };

    /**
     * Rename menu entry: closes the menu and opens a name dialog bound to the category at the
     * stored position.
     */
    private class RenameDialogListener implements View.OnClickListener {

        private int position;
        private AlertDialog alertDialog;

        public RenameDialogListener(int position, AlertDialog alertDialog) {
            this.position = position;
            this.alertDialog = alertDialog;
        }

        @Override
        public void onClick(View v) {
            DialogManager.getInstance().whitEditTextDilaog(
                    getActivity(),
                    R.string.input_new_name,
                    new RenameCategoryOnClickListener((Category) mRecyclerViewAdapter.getItem(position)));
            alertDialog.dismiss();
        }
    }

    /**
     * Delete menu entry: an empty category is removed at once, while one that still has scripts
     * first asks for confirmation, showing its name and script count.
     */
    private class RemoveDialogListener implements View.OnClickListener {

        private int position;
        private AlertDialog alertDialog;

        public RemoveDialogListener(int position, AlertDialog alertDialog) {
            this.position = position;
            this.alertDialog = alertDialog;
        }

        @Override
        public void onClick(View v) {
            if (((Category) mRecyclerViewAdapter.getItem(position)).isEmpty()) {
                mCategoryPresenter.removeItem((Category) mRecyclerViewAdapter.getItem(position));
                alertDialog.dismiss();
            } else {
                DialogManager.getInstance().messageDilaog(
                        getActivity(),
                        getString(R.string.remove_category),
                        getString(R.string.remove_category_message, ((Category) mRecyclerViewAdapter.getItem(position)).getName(),
                                ((Category) mRecyclerViewAdapter.getItem(position)).getScriptCounts()),
                        new CategoryRemoveOnClickListener(position));
                alertDialog.dismiss();
            }
        }
    }

    /**
     * 删除分组
     */
    private class CategoryRemoveOnClickListener implements DialogInterface.OnClickListener {

        private int position;

        public CategoryRemoveOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            mCategoryPresenter.removeItem((Category) mRecyclerViewAdapter.getItem(position));
        }
    }

    /**
     * 重命名分组
     */
    private class RenameCategoryOnClickListener implements DialogInterface.OnClickListener {

        private Category category;

        public RenameCategoryOnClickListener(Category category) {
            this.category = category;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            EditText nameEditText = (EditText) ((AlertDialog) dialog).findViewById(R.id.edittext_alertdialog);
            String newName = nameEditText.getText().toString().trim();
            File categoryFile = new File(PathUtil.getMobileAnjianScriptPath(), newName);
            if (!TextUtils.isEmpty(newName)) {
                if (categoryFile.exists() || newName.equals(getString(R.string.unclassified))) {
                    ToastUtil.showToastShort(getActivity(), R.string.category_exist);
                } else {
                    if (PathUtil.isLegalFileName(getActivity(), newName)) {
                        mCategoryPresenter.renameItem(category, newName);
                    }
                }
            }
        }
    }
}
