/*
 * Runs the develop-mode floating panel for a click script, mapping the inherited button layout to
 * the singleton FloatPointManager that holds the points being edited. setLorriVikInfo loads the
 * stored point JSON into that manager. The save paths serialise the points back into the same
 * LorriVikInfo and hand it to FloatDevDataManager as a replace or an add. EventBus registration
 * follows attach and detach, so timeout, Markers and dialog-closed events reach only an attached
 * view. isAdding and isSaving stop repeated taps while a save or the loop dialog is pending.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.run;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlFuncRunView;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import app.util2.JsonUtil;

import app.cache.state.PathState;
import app.cache.state.ScriptRunManager;
import app.callback.ResultCallback;
import app.event.ActionEvents;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.floatview.dialog.RemindDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatSciptDevClickSetDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatControlFunRunClickViewEvent;
import app.ui.model.Markers;
import app.ui.model.Tags;
import app.lorrivik.FloatDevDataManager;
import app.lorrivik.LorriVikHelper;
import app.lorrivik.FloatPointManager;
import app.lorrivik.FloatWindowManager;
import app.ui.dialog4.ScriptDetailDialog;
import app.ui.dialog4.ScriptSettingDialog2;
import app.floatwindow.rootrequest.TemporaryRootManager;
import app.script.helper.ScriptHelpManager;
import app.script.helper.ScriptManager;
import app.util2.ActivityNavigator;
import app.util2.AndroidUtils2;
import app.util2.RemindSettings;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Floating control panel for developing a click script. The top button saves the edited points
 * into lorriVikInfo. The bottom adds a draggable point, the left resets the points and
 * restarts the develop flow, and the right opens the loop settings dialog.
 */
public class FloatControlFunDevClickView extends FloatControlFuncRunView {

	/**
	 * Label under the top button, bound in initView; taps on it are forwarded to topTv so both run
	 * onTopClick.
	 */
	public TextView topItemNameView;
	public static final String TAG = FloatControlFunDevClickView.class.getSimpleName();
    /**
     * The entry being edited. The save paths dereference it whenever points exist, so it has to be
     * assigned through setLorriVikInfo first.
     */
    public LorriVikInfo lorriVikInfo;

	public FloatControlFunDevClickView(Context context) {
		super(context);
	}

	public FloatControlFunDevClickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The inflated layout must contain float_control_child_top_item_tv_name, because initView
	 * looks that id up and calls methods on it.
	 */
	@Override
	public int getTopLayoutRes() {
		return R.layout.view_float_control_chind_dev_top_item;
	}

	@Override
	public void loadBottomData() {
		bottomTv.setBackgroundResource(R.drawable.bg_cricle_bottom);
		itemLayout.setBackgroundResource(R.drawable.icon_circle_position);
		itemLayout.setText(R.string.float_control_child_text_location);
	}

	@Override
	public void onBottomClick() {
		MobclickAgent.onEvent(getContext(), "Touch_add");
		// A tap while a point save is in flight is ignored; the flag stays set until one of the
		// saveClickPoints callbacks clears it.
		if (!isAdding) {
			isAdding = true;
			EventBus.getDefault().post(new ActionEvents.NoopEvent());

			// The point is added before saveClickPoints reads getPoints(), so the saved list
			// already includes the new point.
			FloatPointManager.getInstance().addDevPointDrag(context);
			ScriptHelpManager.getInstance().saveClickPoints(ScriptManager.getInstance().getScript(), FloatPointManager.getInstance().getPoints(), new ResultCallback() {
				@Override
				public void onError() {
					isAdding = false;
				}
				@Override
				public void onFinish(Object data) {
					isAdding = false;
				}
			});
		}
	}

	@Override
	public void onLeftClick() {
		// Counted before resetPoints runs below, so the 1026 event records the points as they were
		// at the tap.
		int size = FloatPointManager.getInstance().getPoints().size();
    	String name = ScriptManager.getInstance().getScript().getName();
    	AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(),
    			1026, name, String.valueOf(size));
    	
		MobclickAgent.onEvent(getContext(), "Touch_retrun");
		// Clears any stored run error before the develop flow restarts.
		ScriptRunManager.getInstance().lastError = "";
		// Nothing is written to lorriVikInfo or FloatDevDataManager on this path, unlike the top
		// button, before the points are reset and LorriVikHelper starts again.
		EventBus.getDefault().post(new Tags.Event());
		FloatPointManager.getInstance().resetPoints();
		LorriVikHelper.getInstance().start();
	}

	@Override
	public void loadLeftData() {
		Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_back);
		leftTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		leftTv.setText(R.string.float_control_child_back);
	}

	@Override
	public void loadRightData() {
		Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_repeat);
		rightTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		rightTv.setText(R.string.float_loop_script);
	}

	/**
	 * Set on a right click and cleared only when the loop dialog closes (HideSetPointDialogEvent), so repeated taps
	 * open the dialog at most once per status.
	 */
	public boolean isSaving;
	
	@Override
	public void onRightClick() {
		MobclickAgent.onEvent(getContext(), "Touch_for");
		if (!isSaving) {
			isSaving = true;
			if (lorriVikInfo != null) {
                FloatSciptDevClickSetDialog.showDialg(context, lorriVikInfo);
            }
		}
		
	}

	@Override
	public void onTopClick() {
		MobclickAgent.onEvent(getContext(), "Touch_run");
		// Same analytics shape as the left button but with id 1027, sent before the phone reminder
		// check, so it is logged even when the run is blocked.
		int size = FloatPointManager.getInstance().getPoints().size();
    	String name = ScriptManager.getInstance().getScript().getName();
    	AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(),
    			1027, name, String.valueOf(size));
    	
    	// When the reminder applies, the dialog replaces the save entirely and the user has to tap
    	// again afterwards.
    	if (RemindSettings.shouldRemindPhone()) {
    		RemindDialog.showOnce(getContext());
    		return;
    	}
    	runScript();
	}

	@Override
	public void loadTopData() {
		// Each load of the top item switches auto-run off, so this panel never leaves a script set
		// to run automatically.
		ScriptRunManager.getInstance().setAutoRun(false);
		topTv.setBackgroundResource(R.mipmap.icon_develop_save);
		topItemNameView.setText(R.string.float_control_child_save);
	}

	private void onHomeRequested() {
		if (ScriptRunManager.getInstance().getResultIndex() == 1) {
			if (!ScriptDetailDialog.isInstanceShowing()) {
				ActivityNavigator.stopFloatService(BaseApplication.getInstance());
				PathState.getInstance().setFlag(false);
				ScriptDetailDialog.showDetail(context, ScriptRunManager.getInstance().getApp());
			}
		} else {
			if (BaseApplication.homeResultClass != null) {
				AndroidUtils2.restartAppToActivity(context, BaseApplication.homeResultClass);
			} else {
				AndroidUtils2.restartAppToActivity(context, MainActivity.class);
			}
		}
	}

	/**
	 * Saves only when points exist; with none, a tap does nothing and the op types stay as they
	 * were. The op types are set after saveAndStop has already reset the points.
	 */
	private void runScript() {
		if (!FloatPointManager.getInstance().isEmpty()) {
			saveAndStop();
			TemporaryRootManager.getInstance().setAddOpType("2");
			TemporaryRootManager.getInstance().setOpType("22");
		}
	}

	private void showSettingDialog() {
		if (!ScriptSettingDialog2.isDialogShowing()) {
			FloatWindowManager.getInstance().hideRunFloat();
			EventBus.getDefault().post(new Tags.Event());
			FloatWindowManager.getInstance().runManager.removeRunControlView();
			ScriptSettingDialog2.showDialog(getContext(), 0);
		}
	}

	/**
	 * Set in onBottomClick and cleared by the save callbacks or by setAdding.
	 */
	public boolean isAdding = false;

	/**
	 * A timeout takes the same save path as the top button but skips the analytics event and the
	 * phone reminder.
	 */
	public void onEventMainThread(ActionEvents.TimeoutEvent notice) {
		runScript();
	}

	public void onEventMainThread(FloatControlFunRunClickViewEvent.HideSetPointDialogEvent notice) {
		isSaving = false;
	}

	/**
	 * Saves the points without resetting them or restarting the flow, so they stay on screen, then
	 * runs entry 0 with no callback, so nothing here waits on the result.
	 */
	public void onEventMainThread(Markers notice){
		saveScriptContent();
		FloatDevDataManager.getInstance().runScript(0, (ResultCallback) null);
	}

	@Override
	public void initView() {
		super.initView();
		topItemNameView = (TextView) findViewById(R.id.float_control_child_top_item_tv_name);
		topItemNameView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Forwards the tap so the label and topTv share one click handler.
				topTv.callOnClick();
			}
		});
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Must stay paired with the unregister in onDetachedFromWindow so that a detached view
		// stops receiving events.
		EventBus.getDefault().register(this);
	}

	public static TextView getActionView(FloatControlFunDevClickView view) {
		return view.topTv;
	}

	/**
	 * Lets code outside this instance, such as callbacks, change the flag; it returns the value it
	 * was given.
	 */
	public static boolean setAdding(FloatControlFunDevClickView view, boolean adding) {
		view.isAdding = adding;
		return adding;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Builds the script text from the points. If lorriVikInfo already has a script, the entry
	 * at its index is replaced; otherwise the info is appended. lorriVikInfo must be set
	 * through setLorriVikInfo before this runs with points present. The post, reset and
	 * restart run even when there were no points.
	 */
	private void saveAndStop() {
		String mqmContent = "";
		if (!FloatPointManager.getInstance().isEmpty()) {
			mqmContent = FloatPointManager.getInstance().buildScript2(FloatPointManager.getInstance().getPoints());
			if (!lorriVikInfo.isScriptEmpty()){
				lorriVikInfo.setScriptContent(mqmContent);
				// The points are stored as JSON in dataContent, the same form setLorriVikInfo
				// parses with TypeToken<List<FloatPointInfo>>, so a saved entry reloads into the
				// same points.
				lorriVikInfo.setDataContent(JsonUtil.toJson(FloatPointManager.getInstance().getPoints()));
				FloatDevDataManager.getInstance().replaceInfo(lorriVikInfo.getIndex(),lorriVikInfo);
			}else {
				lorriVikInfo.setScriptContent(mqmContent);
				lorriVikInfo.setDataContent(JsonUtil.toJson(FloatPointManager.getInstance().getPoints()));
				FloatDevDataManager.getInstance().addInfo(lorriVikInfo);
			}
		}
		EventBus.getDefault().post(new Tags.Event());
		FloatPointManager.getInstance().resetPoints();
		LorriVikHelper.getInstance().start();
	}

    /**
     * Same replace-or-add branch as saveAndStop, but without the post, reset or restart; with no
     * points it changes nothing.
     */
    private void saveScriptContent(){
		String mqmContent = "";
		if (!FloatPointManager.getInstance().isEmpty()) {
			mqmContent = FloatPointManager.getInstance().buildScript2(FloatPointManager.getInstance().getPoints());
			if (!lorriVikInfo.isScriptEmpty()){
				lorriVikInfo.setScriptContent(mqmContent);
				lorriVikInfo.setDataContent(JsonUtil.toJson(FloatPointManager.getInstance().getPoints()));
				FloatDevDataManager.getInstance().replaceInfo(lorriVikInfo.getIndex(),lorriVikInfo);
			}else {
				lorriVikInfo.setScriptContent(mqmContent);
				lorriVikInfo.setDataContent(JsonUtil.toJson(FloatPointManager.getInstance().getPoints()));
				FloatDevDataManager.getInstance().addInfo(lorriVikInfo);
			}
		}
	}

	/**
	 * The info is kept before parsing, so later saves write to this object. Stored JSON holding
	 * three points shows those three points; when parsing yields null, a single fresh draggable
	 * point is added instead.
	 */
	public void setLorriVikInfo(LorriVikInfo lorriVikInfo) {
		this.lorriVikInfo = lorriVikInfo;
		List<FloatPointInfo> floatPointInfoList = (List<FloatPointInfo>) JsonUtil.fromJson(lorriVikInfo.getDataContent(), new TypeToken<List<FloatPointInfo>>() {}.getType());
		if (floatPointInfoList != null){
			FloatPointManager.getInstance().setPoints(floatPointInfoList);
			FloatPointManager.getInstance().showAllDevPoints(context);
		}else {
			FloatPointManager.getInstance().addDevPointDrag(context);
		}
	}


}
