/*
 * Manages the develop mode's floating windows: the main panel, the folded panel, recording
 * windows, help, and the click, find-colors, find-image and small develop views. Each window is
 * created on first use, then kept and reused; removal never sets the fields back to null. Most
 * show methods first take the main develop view off screen so one panel is visible at a time.
 * showDevelop does the reverse: it removes every other shown window and refreshes the main panel.
 * onCreate and restore show the main panel, while onSave and onDestory remove all windows.
 */
package app.lorrivik;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.zalrezo.mobileanjian.vip.manager.BaseScriptManager;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallRecordView;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.FloatControlDevClickView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.FloatControlDevFindColorsView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.FloatControlDevFindImageView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.FloatControlDevHelpView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.FloatControlDevRecordView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.FloatControlDevSmallView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.FloatControlDevelopFoldView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.FloatControlDevelopView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;

public class LorriVikManager extends BaseScriptManager {

	public static final String TAG = "LorriVikManager";

	public FloatControlDevelopView developView;
	public FloatControlDevelopFoldView foldView;
	public FloatControlDevRecordView recordView;
	public FloatControlDevHelpView helpView;
	public FloatControlDevFindColorsView findColorsView;// 找色
	public FloatControlDevClickView clickView;// 单击
	public FloatControlDevFindImageView findImageView;// 找图
	public FloatControlSmallRecordView smallRecordView;
	public FloatControlDevSmallView smallView;

	public LorriVikManager(Context mContext) {
		super(mContext);
	}

	/**
	 * 点击事件
	 * 
	 * @param info
	 *            点位信息
	 */
	public void showClickWithInfo(LorriVikInfo info) {
		// Removed first so the click editor replaces the main panel on screen.
		if (developView != null) {
			removeFloat(developView);
		}
		if (clickView == null) {
			clickView = new FloatControlDevClickView(mContext);
		}
		// The reused view gets the new info on every call before it is shown.
		clickView.setLorriVikInfo(info);
		clickView.onShow();
	}

	/**
	 * 显示主开发悬浮框
	 */
	public void showDevelop() {
		if (null == developView) {
			developView = new FloatControlDevelopView(mContext);
		}
		// Other shown windows are removed before the panel reloads its items and appears.
		removeShownFloats();
		developView.refreshItems();
		developView.onShow();
	}

	/**
	 * 显示主悬浮框折叠窗
	 */
	public void showFold() {
		if (developView != null) {
			removeFloat(developView);
		}
		if (null == foldView) {
			foldView = new FloatControlDevelopFoldView(mContext);
		}
		foldView.onShow();
	}

	/**
	 * 显示录制窗口
	 */
	public void showRecord() {
		// Both the main panel and the small develop view give way to the record window.
		if (null != developView) {
			removeFloat(developView);
		}
		if (null != smallView) {
			removeFloat(smallView);
		}
		if (null == recordView) {
			recordView = new FloatControlDevRecordView(mContext);
		}
		recordView.onShow();
	}

	/**
	 * 显示小录制
	 */
	public void showSmallRecord() {
		if (null != recordView) {
			// The full record window is only hidden, not removed, while the small icon is shown.
			recordView.onHide();
		}
		if (null == smallRecordView) {
			smallRecordView = new FloatControlSmallRecordView(mContext);
			// The dev-record setting is applied only when the small view is first created.
			smallRecordView.setDevRecord(true);
		}

		smallRecordView.onShow();
	}

	/**
	 * 把小悬浮框拿到最前
	 */
	public void bringSmallRecordToFront() {
		if (null != smallRecordView) {
			smallRecordView.bringToFront();
		}
	}

	public void hideClick() {
		// Removed only while actually on screen.
		if (clickView != null && clickView.isShown()) {
			removeFloat(clickView);
		}
	}

	public void hideDevelop() {
		if (developView != null && developView.isShown()) {
			removeFloat(developView);
		}
	}

	public void hideHelp() {
		BaseFloat v = helpView;
		if (v != null) {
			// The help window is hidden but not removed.
			v.onHide();
		}
	}

	public void showHelp() {
		if (null == helpView) {
			helpView = new FloatControlDevHelpView(mContext);
		}

		// If help is not showing, it is made visible and shown. If it is already showing, only
		// GONE visibility is undone.
		if (!helpView.isShowing()) {
			if (helpView.getVisibility() == View.GONE) {
				helpView.setVisibility(View.VISIBLE);
			}
			helpView.onShow();
		} else {
			if (helpView.getVisibility() == View.GONE) {
				helpView.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Removes every shown window except the main develop view and help.
	 */
	private void removeShownFloats() {
		if (foldView != null && foldView.isShown()) {
			removeFloat(foldView);
		}

		if (clickView != null && clickView.isShown()) {
			removeFloat(clickView);
		}

		if (smallRecordView != null && smallRecordView.isShown()) {
			removeFloat(smallRecordView);
		}

		if (recordView != null && recordView.isShown()) {
			removeFloat(recordView);
		}
		if (findColorsView != null && findColorsView.isShown()) {
			removeFloat(findColorsView);
		}
		if (findImageView != null && findImageView.isShown()) {
			removeFloat(findImageView);
		}
		if (smallView != null && smallView.isShown()) {
			removeFloat(smallView);
		}
	}

	private void removeAllFloats() {
		removeShownFloats();
		// Help is only hidden, while the main develop view is removed as well.
		hideHelp();
		removeFloat(developView);
	}

	/**
	 * 找色悬浮框
	 * 
	 * @param info
	 *            点位信息
	 */
	public void showFindColors(LorriVikInfo info) {
		if (developView != null) {
			removeFloat(developView);
		}
		if (findColorsView == null) {
			findColorsView = new FloatControlDevFindColorsView(mContext);
		}
		// As with the click view, the info is swapped on each call to the reused window.
		findColorsView.setLorriVikInfo(info);
		findColorsView.onShow();
	}

	/**
	 * 显示找图界面
	 * 
	 * @param info
	 *            点位信息
	 */
	public void showFindImage(LorriVikInfo info) {
		if (developView != null) {
			removeFloat(developView);
		}
		if (findImageView == null) {
			findImageView = new FloatControlDevFindImageView(mContext);
		}
		findImageView.setLorriVikInfo(info);
		findImageView.onShow();
	}

	@Override
	public void onCreate() {
		showDevelop();
	}

	/**
	 * 恢复时重新显示主开发悬浮框
	 */
	@Override
	public void restore() {
		showDevelop();
	}

	@Override
	public void onDestory() {
		removeAllFloats();
	}

	@Override
	public void onSave() {
		removeAllFloats();
	}

	/**
	 * Unlike showClickWithInfo, no new info is set, and the small develop view is removed too.
	 */
	public void showClick() {
		if (developView != null) {
			removeFloat(developView);
		}
		if (null != smallView) {
			removeFloat(smallView);
		}
		if (clickView == null) {
			clickView = new FloatControlDevClickView(mContext);
		}
		clickView.onShow();
	}

	public void onConfigChanged(Configuration newConfig) {
		String mCurUiText = "LorriVikManager onConfigurationChanged newConfig:" + newConfig.orientation;
		// Only the main and folded panels re-place themselves after a configuration change.
		if (developView != null) {
			developView.restorePosition(newConfig);
		}

		if (foldView != null) {
			foldView.restorePosition(newConfig);
		}
	}

	public void showSmallDevelop(FloatType type) {
		// Both recording windows are removed before the small develop view shows the requested
		// type.
		removeFloat(recordView);
		removeFloat(smallRecordView);
		if (smallView == null) {
			smallView = new FloatControlDevSmallView(mContext);
		}
		smallView.setmFloatType(type);
		smallView.onShow();
	}
}
