/*
 * Runs keyword searches and fills the activity's result list. loadAllData shows the loading view,
 * wraps the key in a small JSON object, encodes it with DesUtil and sends it through
 * HttpRequestUtil with the callback built in initHttp. That callback parses the reply into
 * SearchInfo items, shows the list or the empty view and asks the activity to save the field's
 * text to history. A parse error or a network failure shows the load-failed view, and tapping a
 * result opens CourseContentActivity for it.
 */
package com.zalrezo.mobileaj.help;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalrezo.mobileaj.activity.CourseContentActivity;
import com.zalrezo.mobileaj.activity.SearchActivity;
import com.zalrezo.mobileaj.adapter.SearchResultAdapter;
import com.zalrezo.mobileaj.constants.Constants;
import com.zalrezo.mobileaj.http.HttpRequestUtil;
import com.zalrezo.mobileaj.model.ResultListData;
import com.zalrezo.mobileaj.model.SearchInfo;
import com.zalrezo.mobileaj.util.DesUtil;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.zalrezo.mobileanjian.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class SearchResultHelper {
	private ListView mResultListView;
	private List<SearchInfo> searchInfos;
	private SearchResultAdapter mSearchAdapter;
	private HttpInfo mHttpInfo;
	private SearchActivity mSearchActivity;
	
	public SearchResultHelper(SearchActivity activity){
		mSearchActivity = activity;
		initView();
		initHttp();
	}
	private void initView() {
		mResultListView = (ListView) mSearchActivity.getResultListView();
		mSearchAdapter = new SearchResultAdapter(mSearchActivity, new ArrayList<SearchInfo>());
		mResultListView.setAdapter(mSearchAdapter);
		mResultListView.setOnItemClickListener(mClickListener);
	}
	
	private void initHttp() {
		mHttpInfo = new HttpInfo(new RequestCallBack<String>(){
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String result;
				try {
					// Old results are cleared before parsing, and searchInfos is then replaced by
					// the parsed list.
					if(searchInfos != null){
						searchInfos.clear();
					}
					result = arg0.result;
					ResultListData wrapper = HttpRequestUtil.dataSwitch(result, SearchInfo.class);
					searchInfos = (List<SearchInfo>)wrapper.getData();
					if(searchInfos == null || searchInfos.size() == 0){
						mSearchActivity.show(mSearchActivity.getEmptyView());
					} else {
						mSearchAdapter.notifyDataSetChanged(searchInfos);
						mSearchActivity.show(mResultListView);
					}
					// History is saved for empty results too, but not when parsing throws.
					mSearchActivity.saveHistoryWords();
				} catch (Exception e) {
					e.printStackTrace();
					mSearchActivity.show(mSearchActivity.getLoadFailedView());
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A transport failure saves nothing to history; it shows the failed view and a
				// toast.
				mSearchActivity.show(mSearchActivity.getLoadFailedView());
				ToastUtil.showMidToast(mSearchActivity, mSearchActivity.getString(R.string.search_faile));
			}
		});
	}
	
	public void loadAllData(String key){
		View loadingView = mSearchActivity.getLoadingView();
		mSearchActivity.show(loadingView);
		String searchUrl = null;
		try {
			// escape the key so it stays a single JSON string value
			String safeKey = key == null ? null : key.replace("\\", "\\\\").replace("\"", "\\\"");
			// Backslashes are doubled before quotes are escaped, so the added escapes are not
			// doubled again: key a"b gives {"Title":"a\"b"}. A null key is concatenated as the
			// text null.
			searchUrl = DesUtil.encode("{\"Title\":\""+ safeKey + "\"}");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If encoding throws, searchUrl stays null and the request is still sent with it.
		HttpRequestUtil.getSearchResult(mSearchActivity, mHttpInfo, searchUrl);
	}
	
	private AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// Without a network the tap only shows a toast; otherwise the URL and parent title of
			// the item at that position are passed as extras.
			if(NetworkUtils.isNetworkAvailable(mSearchActivity)){
				Intent intent = new Intent(mSearchActivity, CourseContentActivity.class);
				String webUrl = searchInfos.get(position).getTypeUrl();
				intent.putExtra(Constants.WEB_URL_INTENT, webUrl);
				intent.putExtra(Constants.WEB_TITLE_INTENT, searchInfos.get(position).getParentTitle());
				mSearchActivity.startActivity(intent);
			}else{
				ToastUtil.showToast(mSearchActivity, mSearchActivity.getResources().getString(R.string.network_disconnection));
			}
		}
	};
}
