/*
 * Provides a floating control panel for a click script with four buttons: top runs the script,
 * left saves points and goes back, right saves and opens script settings, and bottom adds a new
 * click point. onTopClick records a run in ClickAndRecordRunDao and hands off to clickRunBtnNext,
 * which either starts the script at once or first shows a guide overlay. A reminder dialog can
 * interrupt this flow, and the RemindDialogDismiss event resumes it. Two flags, isShowDialog and
 * isAddingPoint, block repeated clicks until a callback or EventBus event clears them. The view is
 * registered on EventBus only while attached.
 */
package com.zalrezo.mobileanjian.view.floatview.run;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.MainActivity;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.activity.find.manager.ScriptDownloadManager;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.db.dao.ClickAndRecordRunDao;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.model.bean.ClickAndRecordRunRecordInfo;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.utils.RemindUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.floatview.FloatControlFuncRunView;
import com.zalrezo.mobileanjian.view.floatview.dialog.FloatSciptSetDialog;
import com.zalrezo.mobileanjian.view.floatview.dialog.RemindDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatControlFunRunClickViewEvent;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatPointItemDragEvent;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatClickManager;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatPointManager;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatOneClickGuiView2;
import com.zalrezo.mobileanjian.view.floatview.suplus.StartScriptManager;
import com.zalrezo.mobileanjian.view.floatview.va.ScriptDetailListDialog;
import com.zalrezo.mobileanjian.view.floatview.va.ScriptSettingDialogVa;
import com.zalrezo.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class FloatControlFunRunClickView extends FloatControlFuncRunView {

	private boolean isShowDialog;
	
	public FloatControlFunRunClickView(Context context) {
		super(context);
	}
	
	public FloatControlFunRunClickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Set while a point is being added and cleared by either writeClickFile callback, so taps
	 * during the write are ignored.
	 */
	private boolean isAddingPoint = false;
	
	private FloatClickManager mClickManager;
	
	public void setmClickManager(FloatClickManager mClickManager) {
		this.mClickManager = mClickManager;
	}

	/**
	 * Each load method fills one of the four buttons. The top button shows the playing icon with
	 * the run label.
	 */
	@Override
	public void loadTopData() {

		FwScriptInfoManager.getInstance().setBackClickBigIcon(false);
		topTv.setBackgroundResource(R.drawable.icon_circle_playing);
		topTv.setText(R.string.float_control_child_text_run);
	}

	@Override
	public void loadLeftData() {
		Drawable drawable = getResources().getDrawable(
				R.drawable.icon_circle_back);
		leftTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
				null);
		leftTv.setText(R.string.float_control_child_back);
	}

	@Override
	public void loadRightData() {
		Drawable drawable = getResources().getDrawable(
				R.drawable.icon_circle_repeat);
		rightTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
				null);
		rightTv.setText(R.string.float_loop_script);
	}

	@Override
	public void loadBottomData() {
		itemLayout.setBackgroundResource(R.drawable.bg_cricle_bottom);
		bottomTv.setBackgroundResource(R.drawable.icon_circle_position);
		bottomTv.setText(R.string.float_control_child_text_location);
	}

	@Override
	public void onTopClick() {
		MobclickAgent.onEvent(getContext(), "Touch_run");
			if (RemindUtil.showRemind()) {
				RemindDialog.showDialog(getContext());
			} else {
				Script script = ScripDateManager.getInstance().getScript();
				// Nothing happens when no script is loaded.
				if (script != null) {

					// Stores a CLICK-type run record with the script's name, PROP path, id, game
					// name and package, then continues to the run.
					ClickAndRecordRunRecordInfo recordInfo = new ClickAndRecordRunRecordInfo();
					recordInfo.addTime = System.currentTimeMillis();
					recordInfo.name = script.getName();
					recordInfo.recordType = "CLICK";
					recordInfo.propPath = script.getPROPFile().getAbsolutePath();
					recordInfo.scriptId = script.getId();
					recordInfo.gameName = script.getGameName();
					recordInfo.packageName = script.getGamePkg();
					ClickAndRecordRunDao dao = new ClickAndRecordRunDao(
							getContext());
					dao.insertInfo(recordInfo);

					clickRunBtnNext();
				}
			}

	}

	private void clickRunBtnNext() {
		// Runs only when the point manager holds at least one point.
		if (!FloatPointManager.getInstance().isEmpty()) {
			boolean isEdit = ScripDateManager.getInstance().isEdit();
			int ngik = SharepreferenceUtil.getSharePreInt(mContext,
					"share_file_name",
					"eky_float_click_gui_int", 0);
			// The guide is skipped in edit mode or when the counter preference (default 0) has
			// reached 2. For example, a stored value of 1 outside edit mode shows the guide.
			if (isEdit || ngik >= 2) {

				startRunScript();
				// Root type "2" and run type "22" are set only on this direct path, not after the
				// guide finishes.
				StartScriptManager.getInstance().setCurrentRootType(
						"2");
				StartScriptManager.getInstance().setCurrentRunType(
						"22");
			} else {

				FloatViewManager.getInstance().addGui2Float(
						new FloatOneClickGuiView2.OnFinishListener() {

							@Override
							public void onFinish() {

								// Marks the main click guide as seen, then runs the script.
								SharepreferenceUtil
										.putSharePreBoolean(
												mContext,
												"share_file_name",
												"key_share_main_guide_click",
												true);
								startRunScript();
							}
						});
			}
		}
	}

	private void isShowScriptSettingDialog() {
		if (!ScriptSettingDialogVa.isShowingSettingDialogVa()) {
			FloatViewManager.getInstance().removeFloatControlSmallView();
			EventBus.getDefault().post(new FloatPointItemDragEvent.CloseEvent());
			FloatViewManager.getInstance().mRunManager
					.removeFloatControlRunView();
			ScriptSettingDialogVa.showSettingDialogVa(getContext(),
					0);
		}
	}

	/**
	 * Resumes a run that onTopClick deferred.
	 */
	public void onEventMainThread(Event.RemindDialogDismiss event) {
		// Unlike onTopClick, this path inserts no run record and does not check for a loaded
		// script.
		clickRunBtnNext();
	}

	private void startRunScript() {
		ObtainRequestInfoUtils requestInfoUtils = new ObtainRequestInfoUtils();
		// Posts request type 1 before starting the click script, the same sequence as the play
		// path in FloatPointFuncItemDrag.
		requestInfoUtils.startPostRequest(mContext, 1);
		StartScriptManager.getInstance().startClickScript(mContext);
	}

	@Override
	public void onLeftClick() {
		MobclickAgent.onEvent(getContext(), "Touch_retrun");
		FwScriptInfoManager.getInstance().isContainPackage = "";
		// backPlace runs after both success and failure, so leaving never waits on a successful
		// save.
		ScriptHelpManager.getInstance().batchSavePoint(mContext,
				ScripDateManager.getInstance().getScript(), new Callback() {

					@Override
					public void onFinish(Object data) {
						backPlace();
					}

					@Override
					public void onError() {
						backPlace();
					}
				});

	}

	private void backPlace() {

		// Mode 1 returns to the script detail list. It stops the float service, marks downloads as
		// not running and shows the list, but only when the list is not already showing.
		if (FwScriptInfoManager.getInstance().getRunBackPlace() == 1) {
			if(!ScriptDetailListDialog.isShowingDialog()){
				IntentUtil.stopFloatService(BaseApplication.getInstance());
	
				ScriptDownloadManager.getInstance().setIsRun(false);
				
				ScriptDetailListDialog.showDialog(mContext,
						FwScriptInfoManager.getInstance().getMyApp());
			}

		} else {
			// In any other mode, this returns to the registered home activity, falling back to
			// MainActivity.
			if (BaseApplication.homeResultClass != null) {
				Util.backAPP(mContext, BaseApplication.homeResultClass);
			} else {
				Util.backAPP(mContext, MainActivity.class);
			}
		}
	}

	@Override
	public void onRightClick() {
		MobclickAgent.onEvent(getContext(), "Touch_for");
		// Blocks a second save-and-settings sequence. HideSetPointDialogEvent or a failed save
		// clears the flag.
		if (!isShowDialog) {
			isShowDialog = true;
			/**
			 * 单击的编辑
			 */
			ScriptHelpManager.getInstance().batchSavePoint(mContext,
					ScripDateManager.getInstance().getScript(),
					new Callback() {

						@Override
						public void onFinish(Object data) {
							// The callback's data is cast to Script, so batchSavePoint must
							// deliver the saved script here.
							Script script = (Script) data;
							ScripDateManager.getInstance().setScript(script);
							// The script is marked as no longer first-run and its PROP file is
							// rewritten before the settings dialog opens. isShowDialog then stays
							// true until HideSetPointDialogEvent arrives.
							script.setIsFirst(false);
							ScriptHelpManager.getInstance().witePROPFile(script);
							FloatSciptSetDialog.showDialg(mContext, script);
						}

						@Override
						public void onError() {
							isShowDialog = false;
							ToastUtil.showToast(mContext, "保存失败");
						}
					});

		}

	}

	@Override
	public void onBottomClick() {
		MobclickAgent.onEvent(getContext(), "Touch_add");
		if (!isAddingPoint) {
			isAddingPoint = true;
			// Closes every attached point menu, since FloatPointFuncItemDrag removes itself on
			// this event, before adding the new point.
			EventBus.getDefault().post(new Event.FloatPointAllFuncDelEvent());
			FloatPointManager.getInstance().addFloatPointItemDrag(mContext);
			// Writes the current point data to the script's click file and clears the flag on both
			// outcomes.
			ScriptHelpManager.getInstance().writeClickFile(
					ScripDateManager.getInstance().getScript(),
					FloatPointManager.getInstance().getmPointDate(),
					new Callback() {

						@Override
						public void onFinish(Object data) {
							isAddingPoint = false;
						}

						@Override
						public void onError() {
							isAddingPoint = false;
						}
					});
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The RemindDialogDismiss and HideSetPointDialogEvent handlers receive events only while
		// this registration holds.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * FloatPointFuncItemDrag also handles this event and clears its own flag, so one event
	 * re-enables both.
	 */
	public void onEventMainThread(FloatControlFunRunClickViewEvent.HideSetPointDialogEvent event) {
		this.isShowDialog = false;
	}

}
