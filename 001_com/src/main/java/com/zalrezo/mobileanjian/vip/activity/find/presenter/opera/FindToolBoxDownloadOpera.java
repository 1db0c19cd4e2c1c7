/*
 * Reads and deletes locally saved script records through ScriptListDao, reporting results to the
 * FindToolBoxDownloadListener given at construction. Each call submits its own task to
 * ThreadPoolManager and opens a fresh DAO inside it. The listener callbacks are made from inside
 * that task, not from the calling method.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.listener.FindToolBoxDownloadListener;
import com.zalrezo.mobileanjian.vip.db.dao.ScriptListDao;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.util.FileUtils;

import java.util.List;

public class FindToolBoxDownloadOpera
{

	private Context	                          mContext;
	private FindToolBoxDownloadListener	listener;

	public FindToolBoxDownloadOpera(Context mContext, FindToolBoxDownloadListener listener)
	{
		this.mContext = mContext;
		this.listener = listener;
	}

	public void getLoacalDownloadTool()
	{
		ThreadPoolManager.execute(new Runnable()
		{
			@Override
			public void run()
			{
				ScriptListDao scriptListDao = new ScriptListDao(mContext);
				List<ScriptList> results = scriptListDao.queryAll();
				// A null result and an empty list are treated alike, and both go to emptyDataUI.
				if (results == null || results.isEmpty())
				{
					listener.emptyDataUI();
				}
				else
				{
					listener.successDataUI(results);
				}
			}
		});
	}

	public void deleteLocalDownloadTool(final ScriptList scriptList)
	{
		ThreadPoolManager.execute(new Runnable()
		{
			@Override
			public void run()
			{
				ScriptListDao scriptListDao = new ScriptListDao(mContext);
				// The database row is removed first, then the file at its saved path.
				// deleteSuccess is reported after both calls return.
				scriptListDao.delete(scriptList);
				FileUtils.delFile(scriptList.getLocalSavePath());
				listener.deleteSuccess();
			}
		});
	}
}
