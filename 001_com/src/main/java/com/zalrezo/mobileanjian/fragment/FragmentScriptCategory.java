/*
 * Lists the script categories, which are the subdirectories of the script root path, and lets the
 * user open, create, rename or delete them. onActivityCreated finds the three buttons and the list
 * view, fills mArrayListCategory from disk and hands that same list to the adapter, so each later
 * edit to the list has to be followed by notifyDataSetChanged before it shows. mCurrentCategory
 * starts at the root path and is passed to the hosting MyScriptsActivity through
 * changeScriptCategory whenever it moves. Creating a category and toggling manage mode are refused
 * while cloud storage reports it is working.
 */
package com.zalrezo.mobileanjian.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zalrezo.cloudstorage.CloudStorageApi;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.MyScriptsActivity;
import com.zalrezo.mobileanjian.adpter.ScriptCategoryAdapter;
import com.zalrezo.mobileanjian.dialog.EditDialog;
import com.zalrezo.mobileanjian.dialog.MessageDialog;
import com.zalrezo.mobileanjian.util.PathUtils;
import com.zalrezo.mobileanjian.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class FragmentScriptCategory extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private MyScriptsActivity mMyScriptsActivity;

	private Button mButtonCategoryNew;
	private Button mButtonCategoryManagement;
	private Button mButtonDefaultCategory;

	private ListView mListviewScriptCategory;
	private ScriptCategoryAdapter mAdapterScriptCategory;

	/**
	 * Backing list of the adapter, held by reference, so it is cleared and refilled in place
	 * rather than replaced.
	 */
	private ArrayList<File> mArrayListCategory = new ArrayList<File>();

	/**
	 * The script root itself stands for the default category; defaultCategory and a successful
	 * delete both reset to it.
	 */
	private File mCurrentCategory = new File(
			PathUtils.getMobileAnjianScriptPath());

	@Override
	protected int getFragmentLayoutId() {
		return R.layout.scriptcategory_fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.scriptcategory_fragment, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be a MyScriptsActivity or this cast throws; it has to be set before
		// initView, since the adapter and the dialogs are built with it.
		mMyScriptsActivity = (MyScriptsActivity) getActivity();
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same class name, so analytics can time the
		// visit to this page.
		MobclickAgent.onPageStart(FragmentScriptCategory.class
				.getCanonicalName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(FragmentScriptCategory.class
				.getCanonicalName());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes mArrayListCategory directly, because the adapter was given this same
		// list.
		mCurrentCategory = mArrayListCategory.get(position);
		mMyScriptsActivity.changeScriptCategory(mCurrentCategory);
		mMyScriptsActivity.showContent();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scriptcategory_button_category_new:
			newCategory();
			break;
		case R.id.scriptcategory_button_category_managment:
			scriptCategoryManagement();
			break;
		case R.id.scriptcategory_button_category_default:
			defaultCategory();
			break;
		}
	}

	private void initView() {
		mButtonCategoryNew = (Button) getView().findViewById(
				R.id.scriptcategory_button_category_new);
		mButtonCategoryManagement = (Button) getView().findViewById(
				R.id.scriptcategory_button_category_managment);
		mButtonDefaultCategory = (Button) getView().findViewById(
				R.id.scriptcategory_button_category_default);
		mButtonCategoryNew.setOnClickListener(this);
		mButtonCategoryManagement.setOnClickListener(this);
		mButtonDefaultCategory.setOnClickListener(this);
		initScriptCategoryLitView();
	}

	private void initScriptCategoryLitView() {
		// The data is loaded before the adapter is built, so the adapter starts with the full
		// list.
		initCategoryDate();
		initScriptCategoryAdapter();
		mListviewScriptCategory = (ListView) getView().findViewById(
				R.id.scriptcategory_scriptcategorys);
		mListviewScriptCategory.setOnItemClickListener(this);
		mListviewScriptCategory.setAdapter(mAdapterScriptCategory);
	}

	private void initCategoryDate() {
		// listFiles gives null when the root is missing or cannot be read; the list is then left
		// empty.
		final File[] categoryFiles = (new File(PathUtils.getMobileAnjianScriptPath()))
				.listFiles();
		if (mArrayListCategory.size() > 0) {
			mArrayListCategory.clear();
		}
		if (categoryFiles != null) {
			for (final File categoryfile : categoryFiles) {
				if (categoryfile.isDirectory()) {
					mArrayListCategory.add(categoryfile);
				}
			}
			// File.compareTo orders by full pathname, and on Android this is case-sensitive, so
			// for example "Games" sorts before "apps".
			Collections.sort(mArrayListCategory);
		}
	}

	/**
	 * Needs mAdapterScriptCategory to exist, so it may only be called after onActivityCreated has
	 * run initView.
	 */
	public void refreshScriptCategory() {
		initCategoryDate();
		mAdapterScriptCategory.notifyDataSetChanged();
	}

	private void initScriptCategoryAdapter() {
		mAdapterScriptCategory = new ScriptCategoryAdapter(mMyScriptsActivity,
				mArrayListCategory);
		mAdapterScriptCategory
				.setCategoryDeleteOnClickListener(new ScriptCategoryAdapter.CategoryDeleteOnClickListener() {

					@Override
					public void onClick(final int position) {
						final MessageDialog messageDialog = new MessageDialog(
								mMyScriptsActivity, R.string.leftmenu_listview_delete,
								R.string.classascript_ensure, R.string.ok,
								R.string.cancel);
						messageDialog.setCanceledOnTouchOutside(false);
						messageDialog
								.setOnLeftButtonClickListener(new MessageDialog.OnLeftButtonClickListener() {

									@Override
									public void onClick(View v) {
										// deleteQuietly removes the folder together with the
										// scripts inside it and returns false instead of throwing;
										// on false the list stays as it was and no message is
										// shown.
										if (FileUtils
												.deleteQuietly(mArrayListCategory
														.get(position))) {
											mArrayListCategory.remove(position);
											mAdapterScriptCategory
													.notifyDataSetChanged();
											// After any delete the current category goes back to
											// the root, even when the deleted one was not the
											// current one.
											mCurrentCategory = new File(
													PathUtils
															.getMobileAnjianScriptPath());
											mMyScriptsActivity
													.changeScriptCategory(mCurrentCategory);
										}
									}

								});
						messageDialog.show();
					}

				});

		mAdapterScriptCategory
				.setCategoryReNameOnClickListener(new ScriptCategoryAdapter.CategoryReNameOnClickListener() {

					@Override
					public void onClick(final int position) {
						final EditDialog renameCategoryDialog = new EditDialog(
								mMyScriptsActivity, R.style.Theme_Dialog);
						renameCategoryDialog.setCanceledOnTouchOutside(false);
						renameCategoryDialog.show();
						renameCategoryDialog
								.setTitle(R.string.scriptcategory_edidialog_title_renamecategory);
						renameCategoryDialog
								.setInputNote(R.string.scriptcategory_edidialog_inputnote);
						renameCategoryDialog
								.setInputHint(R.string.scriptcategory_edidialog_inputhint);
						renameCategoryDialog
								.setInputContent(mArrayListCategory
										.get(position).getName());
						renameCategoryDialog
								.setOnLeftButtonClickListener(new EditDialog.OnLeftButtonClickListener() {

									@Override
									public void onClick(View view) {
										String categoryName = renameCategoryDialog
												.getInputContent();
										File srcCategory = mArrayListCategory
												.get(position);
										final File destCategory = new File(
												srcCategory.getParentFile(),
												categoryName);
										// The checks run in order: empty name, then existing
										// target, then the rename itself. If renameTo fails, the
										// dialog stays open with no message.
										if (TextUtils.isEmpty(categoryName)) {
											ToastUtils
													.showToastShort(
															mMyScriptsActivity,
															R.string.scriptcategory_toast_category_empty);
										} else if (destCategory.exists()) {
											ToastUtils
													.showToastShort(
															mMyScriptsActivity,
															R.string.scriptcategory_toast_category_exists);
										} else if (srcCategory.renameTo(destCategory)) {
											// The renamed entry keeps its slot and is not
											// re-sorted until the next initCategoryDate.
											mArrayListCategory.set(position,
													destCategory);
											mAdapterScriptCategory
													.notifyDataSetChanged();
											// File.equals compares pathnames, so the activity is
											// only moved to the new folder when the renamed
											// category was the one open.
											if (mCurrentCategory
													.equals(srcCategory)) {
												mCurrentCategory = destCategory;
												mMyScriptsActivity
														.changeScriptCategory(mCurrentCategory);
											}
											renameCategoryDialog.dismiss();
										}
									}
								});

						renameCategoryDialog
								.setOnRightButtonClickListener(new EditDialog.OnRightButtonClickListener() {

									@Override
									public void onClick(View view) {
										renameCategoryDialog.dismiss();
									}
								});
					}
				});
	}

	private void newCategory() {
		// While cloud storage is working, no folder may be added, so only a toast is shown.
		if (CloudStorageApi.getInstance().isOnCloud()) {
			ToastUtils.showToastShort(mMyScriptsActivity,
					R.string.cloudstorage_toast_working);
		} else {
			final EditDialog newCategoryDialog = new EditDialog(
					mMyScriptsActivity, R.style.Theme_Dialog);
			newCategoryDialog.show();
			newCategoryDialog.setTitle(R.string.scriptcategory_edidialog_title_newcategory);
			newCategoryDialog.setInputNote(R.string.scriptcategory_edidialog_inputnote);
			newCategoryDialog.setInputHint(R.string.scriptcategory_edidialog_inputhint);
			newCategoryDialog
					.setOnLeftButtonClickListener(new EditDialog.OnLeftButtonClickListener() {

						@Override
						public void onClick(View view) {
							String categoryName = newCategoryDialog
									.getInputContent();
							// FilenameUtils.concat returns null when the name cannot be joined
							// onto the root; the click is then ignored and the dialog stays open.
							String newCategoryPath = FilenameUtils.concat(
									PathUtils.getMobileAnjianScriptPath(),
									categoryName);
							if (newCategoryPath == null) {
								return;
							}
							File newCategoryFile = new File(newCategoryPath);
							if (TextUtils.isEmpty(categoryName)) {
								ToastUtils
										.showToastShort(
												mMyScriptsActivity,
												R.string.scriptcategory_toast_category_empty);
							} else if (newCategoryFile.exists()) {
								ToastUtils
										.showToastShort(
												mMyScriptsActivity,
												R.string.scriptcategory_toast_category_exists);
							} else if (newCategoryFile.mkdirs()) {
								// Appended at the end without sorting; alphabetical order returns
								// on the next refreshScriptCategory.
								mArrayListCategory.add(newCategoryFile);
								mAdapterScriptCategory.notifyDataSetChanged();
								newCategoryDialog.dismiss();
							}
						}
					});

			newCategoryDialog
					.setOnRightButtonClickListener(new EditDialog.OnRightButtonClickListener() {

						@Override
						public void onClick(View view) {
							newCategoryDialog.dismiss();
						}
					});
		}
	}

	private void defaultCategory() {
		// Choosing the default is the same as choosing the script root folder itself.
		mCurrentCategory = new File(PathUtils.getMobileAnjianScriptPath());
		mMyScriptsActivity.changeScriptCategory(mCurrentCategory);
		mMyScriptsActivity.showContent();
	}

	private void scriptCategoryManagement() {
		if (CloudStorageApi.getInstance().isOnCloud()) {
			ToastUtils.showToastShort(mMyScriptsActivity,
					R.string.cloudstorage_toast_working);
		} else {
			// Flips the adapter's manager flag on each press and redraws, so two presses return to
			// normal mode.
			mAdapterScriptCategory.setManager(!mAdapterScriptCategory
					.isManager());
			mAdapterScriptCategory.notifyDataSetChanged();
		}
	}

	/**
	 * Gives the root path until a category is clicked, renamed or reset.
	 */
	public File getCurrentCategory() {
		return mCurrentCategory;
	}
}
