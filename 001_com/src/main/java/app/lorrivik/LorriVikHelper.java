/*
 * A lazily created singleton that owns one LorriVikManager and one RecordModel and forwards
 * develop-mode UI requests to them. setContext must come before start, because start builds the
 * manager from the stored context. start also picks or swaps the recording model according to
 * FloatDevDataManager.isQuickDevelop. Most forwarding methods do nothing while no manager exists.
 * release tears the manager down and cancels recording, and a later start creates a fresh manager.
 */
package app.lorrivik;

import android.content.Context;
import android.content.res.Configuration;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;

import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import dev.control.model.AccessibilityRecordModel;
import dev.control.model.RecordModel;
import dev.control.model.RootRecordModel;

public class LorriVikHelper {

	public static final String TAG = "f";
	public static LorriVikHelper instance;

	/**
	 * The Android context handed to the manager when start first creates it.
	 */
	public Context context;
	/**
	 * Null before start and after release; most methods check this before forwarding.
	 */
	public LorriVikManager manager;

	/**
	 * Built by createRecordModel and kept across release, so a later start reuses it unless the
	 * mode changed.
	 */
	public RecordModel recordModel;
	public boolean accessibilityMode = false;// 是否已获取无障碍模式录制

	public static LorriVikHelper getInstance() {

		if (instance == null) {
			instance = new LorriVikHelper();
		}

		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void showClickWithInfo(LorriVikInfo info) {
		if (null != manager) {
			manager.showClickWithInfo(info);
		}
	}

	public void hideClick() {
		if (null != manager) {
			manager.hideClick();
		}
	}

	public void hideDevelop() {
		// Unlike most methods here, there is no null check, so this needs start to have run and
		// release not to have cleared the manager.
		manager.hideDevelop();
	}

	public void showClick() {
		if (null != manager) {
			manager.showClick();
		}
	}

	public void onConfigChanged(Configuration newConfig) {
		if (null != manager) {
			manager.onConfigChanged(newConfig);
		}
	}

	public void showSmallDevelop(FloatType type) {
		// Only DEVELOP and DEVELOP_CLICK reach the manager; other types are ignored. The manager
		// must exist for those two types.
		if (type.equals(FloatType.DEVELOP) || type.equals(FloatType.DEVELOP_CLICK)) {
			manager.showSmallDevelop(type);
		}
	}

	public void start() {
		createRecordModel();
		// The first call creates the manager, and its onCreate shows the main develop window.
		// Later calls only bring the main window back.
		if (null == manager) {
			manager = new LorriVikManager(this.context);
			manager.onCreate();
		} else {
			manager.showDevelop();
		}

	}

	public void release() {
		if (null != manager) {
			manager.onDestory();
			// Reports an analytics click event when a live manager is torn down.
			AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(),
					1075, "用户退出时", "");
			manager = null;
		}
		if (null != recordModel) {
			// The model is cancelled but kept, so isAccessibilityMode still reports the last mode.
			recordModel.cancel();
		}
	}

	/**
	 * 显示点击
	 */
	public void showClickWithIndex() {
		if (null != manager) {
			// Builds a click info with the next free index from FloatDevDataManager and opens the
			// click window for it.
			LorriVikInfo info = new LorriVikInfo(0);
			int nextInt = FloatDevDataManager.getInstance().getNextIndex();
			info.setIndex(nextInt);
			manager.showClickWithInfo(info);
		}
	}

	/**
	 * 找色弹框
	 * 
	 * @param info
	 */
	public void showFindColors(LorriVikInfo info) {
		if (null != manager) {
			manager.showFindColors(info);
		}
	}

	/**
	 * 找图弹框
	 * 
	 * @param info
	 */
	public void showFindImage(LorriVikInfo info) {
		if (null != manager) {
			manager.showFindImage(info);
		}
	}

	/**
	 * 显示找色
	 */
	public void showFindColorsWithIndex() {
		if (null != manager) {
			// Same flow as showClickWithIndex, but builds a find-colors info and opens that
			// window.
			LorriVikInfo info = new LorriVikInfo(2);
			int nextInt = FloatDevDataManager.getInstance().getNextIndex();
			info.setIndex(nextInt);
			manager.showFindColors(info);
		}
	}

	/**
	 * 显示找图
	 */
	public void showFindImageWithIndex() {
		if (null != manager) {
			// Same flow again, building a find-image info and opening the find-image window.
			LorriVikInfo info = new LorriVikInfo(3);
			int nextInt = FloatDevDataManager.getInstance().getNextIndex();
			info.setIndex(nextInt);
			manager.showFindImage(info);
		}
	}

	public void hideFold() {
		if (null != manager) {
			// Delegates to showFold, which removes the main develop view and shows the folded
			// window.
			manager.showFold();
		}
	}

	public void showHelp() {
		if (null != manager) {
			manager.showHelp();
		}
	}

	private void createRecordModel() {

		// Accessibility recording is used whenever quick develop mode is off, and root recording
		// otherwise.
		boolean isAccessibility = !FloatDevDataManager.getInstance().isQuickDevelop();

		// A model is created the first time. After that it is replaced only when the mode has
		// flipped, and the flag is toggled to match.
		if (null == recordModel) {
			String log = "createRecordModel new record model isAccessibility:" + isAccessibility;
			if (isAccessibility) {
				recordModel = new AccessibilityRecordModel();
			} else {
				recordModel = new RootRecordModel();
			}
			accessibilityMode = isAccessibility;
		} else if (accessibilityMode != isAccessibility) {
			String log = "createRecordModel changed record model isAccessibility:" + isAccessibility;
			accessibilityMode = !accessibilityMode;
			if (accessibilityMode) {
				recordModel = new AccessibilityRecordModel();
			} else {
				recordModel = new RootRecordModel();
			}
		}
	}

	/**
	 * 开始录制
	 */
	public void showRecord() {
		if (null != manager) {
			// Only manager is checked, so recordModel must already have been created by start.
			recordModel.showDialog(context);
			manager.showRecord();
		}
	}

	/**
	 * 显示小录制图标
	 */
	public void showSmallRecord() {
		if (manager != null) {
			manager.showSmallRecord();
		}
	}

	/**
	 * 把小录制图标拿到最前
	 */
	public void bringSmallRecordToFront() {
		if (manager != null) {
			manager.bringSmallRecordToFront();
		}
	}

	/**
	 * 开始录制model
	 */
	public void startRecordModel() {
		if (recordModel != null) {
			// Calls stop on the current model; nothing happens before a model exists.
			recordModel.stop();
		}
	}

	/**
	 * 暂停录制model
	 */
	public void pauseRecordModel() {
		if (recordModel != null) {
			// Calls start on the current model; nothing happens before a model exists.
			recordModel.start();
		}
	}

	/**
	 * 录制中
	 */
	public void showRecordWithInfo(LorriVikInfo info) {
		if (null != manager) {
			// The dialog is shown before the info is set, and then the record window replaces the
			// main and small develop views.
			recordModel.showDialog(context);
			recordModel.setDevInfo(info);
			manager.showRecord();
		}
	}

	/**
	 * 是否是无障碍模式
	 * 
	 * @return
	 */
	public boolean isAccessibilityMode() {
		return accessibilityMode;
	}
}
