/*
 * Connects a CategoryListView to a CategoryListManager supplied by the caller: initListData loads
 * categories behind a loading indicator, while remove and rename forward to the manager and pass
 * its callback result on to the view. Only a successful callback reaches the view with data; on
 * error initListData just hides the loading indicator, and remove and rename leave the view
 * unchanged.
 */
package com.zalrezo.mobileanjian.mvp.presenters;

import com.zalrezo.mobileanjian.models.Category;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.mvp.managers.CategoryListManager;
import com.zalrezo.mobileanjian.mvp.views.CategoryListView;

import java.util.List;

public class CategoryListPresenter implements CSListPresenter<Category> {
    private CategoryListView mCategoryListView;
    private CategoryListManager mCatrgoryListManager;

    /**
     * The manager is injected rather than created here, so one manager instance can be shared with
     * other code that holds it.
     */
    public CategoryListPresenter(CategoryListView categoryView, CategoryListManager categoryManager) {
        mCategoryListView = categoryView;
        mCatrgoryListManager = categoryManager;
    }

    @Override
    public void initListData() {

        mCategoryListView.showLoading();
        mCatrgoryListManager.getListData(new Callback<List<Category>>() {
            @Override
            public void onFinish(List<Category> result) {
                mCategoryListView.hideLoading();
                mCategoryListView.setDataList(result);
            }

            @Override
            public void onError() {
                mCategoryListView.hideLoading();
            }
        });
    }

    @Override
    public void removeItem(Category category) {
        mCatrgoryListManager.removeItem(category, new Callback<Category>() {
            @Override
            public void onFinish(Category result) {
                mCategoryListView.removeItem(result);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void renameItem(Category category, String newName) {
        mCatrgoryListManager.renameItem(category, newName, new Callback<Category[]>() {
            @Override
            public void onFinish(Category[] results) {
                mCategoryListView.renameItem(results);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Unlike the other operations this is synchronous: it returns whatever the manager creates,
     * with no callback and no view update, so any change to the displayed list is up to the
     * caller.
     */
    public Category addCategory(String newFolderName) {
        return mCatrgoryListManager.addCategory(newFolderName);
    }
}
