/*
 * Shows a floating menu next to one click point of a script, with the point's count and time, a
 * play button, a settings entry and an image-selection entry. createFloatPointFuncItemView builds
 * the view, calls setInfo and then onShow. setInfo runs optionLocation, which picks one of seven
 * layouts by where the menu would fall against the screen edges, inflates it and stores the window
 * position in mLeft and mTop for setParams. Clicks start the point's temporary script, open
 * FloatPointSetDialog or launch OneClickImageSelectActivity. While attached, the view listens on
 * EventBus for delete, close, reminder-dismiss and dialog-hidden events.
 */
package com.zalrezo.mobileanjian.view.floatview.oneclick;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.core.content.loadstate.IView;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.app.OneClickImageSelectActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.utils.RemindUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;
import com.zalrezo.mobileanjian.view.floatview.dialog.FloatPointSetDialog;
import com.zalrezo.mobileanjian.view.floatview.dialog.RemindDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatControlFunRunClickViewEvent;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatPointItemDragEvent;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.view.floatview.suplus.StartScriptManager;
import com.zalrezo.util.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class FloatPointFuncItemDrag extends BaseFloat implements IView,
		View.OnClickListener {

	private Context mContext;

	/**
	 * Window position in pixels, set by optionLocation or one of its placement helpers. It stays
	 * zero until setInfo runs.
	 */
	private int mLeft;
	private int mTop;
	/**
	 * Menu width and height in pixels (224dp by 76dp), used to offset the menu from the point.
	 */
	private int mW;
	private int mH;

	private TextView mNumTv;
	private TextView mTimeTv;
	private LinearLayout mLayout;
	private View mLinearLayout;

	private ImageView playIv;
	private LinearLayout mFuncLly;
	private LinearLayout mSelectImageLayout;

	private FloatPointInfo mInfo;
	
	/**
	 * Stops FloatPointSetDialog from opening twice. The settings click sets it, and only
	 * HideSetPointDialogEvent clears it.
	 */
	private boolean isShowDialog;

	public FloatPointFuncItemDrag(Context context) {
		super(context);
		init(context);
	}

	@Override
	public void setParams(WindowManager.LayoutParams params) {
		// Reads mLeft and mTop, so setInfo must run first or the menu is placed at 0,0.
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = mLeft;
		layoutParams.y = mTop;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	private void init(Context context) {
		this.mContext = context;

		initView();
		initViewData();
		setupListeners();
	}

	@Override
	public void initDataBeforView() {
		// optionLocation recomputes these sizes itself, so placement does not depend on this hook.
		mW = ScreenUtil.dip2px(mContext, 224);
		mH = ScreenUtil.dip2px(mContext, 76);
	}

	public void setInfo(FloatPointInfo info) {
		this.mInfo = info;
		// The layout is inflated inside optionLocation, so the findViewById calls below only find
		// views after it has run.
		optionLocation();

		mLinearLayout = findViewById(R.id.float_point_lly);
		mFuncLly = (LinearLayout) findViewById(R.id.float_point_func_lly);
		mNumTv = (TextView) findViewById(R.id.float_point_num_tv);
		mTimeTv = (TextView) findViewById(R.id.float_point_time_tv);
		mLayout = (LinearLayout) findViewById(R.id.float_point_lly);
		playIv = (ImageView) findViewById(R.id.float_point_func_play);
		mSelectImageLayout = (LinearLayout) findViewById(R.id.select_image_layout);

		mNumTv.setText(String.valueOf(mInfo.getNum()));
		mTimeTv.setText(String.valueOf(mInfo.getTime()));

		mFuncLly.setOnClickListener(this);
		playIv.setOnClickListener(this);
		mSelectImageLayout.setOnClickListener(this);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initViewData() {

	}

	@Override
	public void setupListeners() {

	}

	@Override
	public void initDataAfterView() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// After the analytics event, this shows either the reminder dialog or runs the script.
		// When the dialog is shown, the RemindDialogDismiss handler below performs the run.
		if (id == playIv.getId()) {
			MobclickAgent.onEvent(getContext(), "Touch_run_two");
			if (RemindUtil.showRemind()) {
				RemindDialog.showDialog(getContext());
			} else {
				ObtainRequestInfoUtils requestInfoUtils = new ObtainRequestInfoUtils();
				requestInfoUtils.startPostRequest(mContext, 1);
				StartScriptManager.getInstance().startTempScript(mInfo);
			}

		} else if (id == mFuncLly.getId()) {

			if (!isShowDialog) {
				isShowDialog = true;
				FloatPointSetDialog.show(mContext, mInfo,
						new FloatPointSetDialog.IFloatPointSetViewCallBack() {

							@Override
							public void sure() {
								mNumTv.setText(String.valueOf(mInfo.getNum()));
								// A time of 0 shows the global interval saved in preferences
								// instead, or an empty string if none is saved.
								if (mInfo.getTime() != 0) {
									mTimeTv.setText(String.valueOf(mInfo.getTime()));
								} else {
									String timeInternal = SharepreferenceUtil.getSharePreString(BaseApplication.getInstance(),
											"share_file_name", "float_time_internal","");
									mTimeTv.setText(timeInternal);
								}
							}
						});
			}

		} else if (id == mSelectImageLayout.getId()) {
			Intent intent = new Intent(mContext,
					OneClickImageSelectActivity.class);
			intent.putExtra("float_point_infomation",
					mInfo);
			// Android requires FLAG_ACTIVITY_NEW_TASK when mContext is not an Activity. CLEAR_TASK
			// also clears the target task before the activity starts.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(intent);
		}
	}

	public static void createFloatPointFuncItemView(Context mContext,
			FloatPointInfo info) {
		FloatPointFuncItemDrag mFuncItemDrag = new FloatPointFuncItemDrag(
				mContext);
		// setInfo must come before onShow, because it inflates the layout and sets the window
		// position.
		mFuncItemDrag.setInfo(info);
		mFuncItemDrag.onShow();
	}

	private void optionLocation() {
		mW = ScreenUtil.dip2px(mContext, 224);
		mH = ScreenUtil.dip2px(mContext, 76);
		
		int pH = ScreenUtil.dip2px(mContext, 59);

		// The default placement centres the menu horizontally on the point and puts it above,
		// leaving 59dp (pH) for the point itself. The edge checks below test this rectangle
		// against a 16dp margin.
		int left = (int) (mInfo.getX() - mW / 2);
		int top = (int) (mInfo.getY() - pH - mH);

		int right = left + mW;
		int button = top + mH;

		int mar16 = ScreenUtil.dip2px(mContext, 16);

		// Worked example at 1px per dp on an 800px-high screen: a point at (100, 300) gives left
		// -12 < 16, top 165 and bottom 241 <= 784. The plain left layout is chosen, and left()
		// places the menu at (123, 233).
		int screenW = ScreenUtil.getRealScreenWidth(mContext);
		int screenH = ScreenUtil.getRealScreenHeight(mContext);

		if (left < mar16) // 贴左
		{

			if (top < mar16) // 贴上
			{
				LayoutInflater.from(mContext).inflate(
						R.layout.view_float_point_func_left_top, this);
				leftTop();
			} else if (button > screenH - mar16) // 贴下
			{
				LayoutInflater.from(mContext).inflate(
						R.layout.view_float_point_func_left_bottom, this);
				leftBottom();
			} else {
				LayoutInflater.from(mContext).inflate(
						R.layout.view_float_point_func_left, this);
				left();
			}

		} else if (right > screenW - mar16) // 贴右
		{
			if (top < mar16) {
				LayoutInflater.from(mContext).inflate(
						R.layout.view_float_point_func_right_top, this);
				rightTop();
			} else if (button > screenH - mar16) {
				LayoutInflater.from(mContext).inflate(
						R.layout.view_float_point_func_right_bottom, this);
				rightBottom();
			} else {
				LayoutInflater.from(mContext).inflate(
						R.layout.view_float_point_func_right, this);
				right();
			}
		} else {
			// 贴上
			if (top < mar16) {
				// Only the top edge is checked in this middle band. A menu that would rise above
				// the margin is moved below the point instead.
				LayoutInflater.from(mContext).inflate(
						R.layout.view_float_point_func_bottom, this);
				bottom();
			} else {
				LayoutInflater.from(mContext).inflate(
						R.layout.view_float_point_func, this);
				mLeft = left;
				mTop = top;
			}
		}

	}

	/**
	 * Places the menu left of the point, 23dp away, with its top 10dp above the point.
	 */
	private void rightTop() {
		int pH = ScreenUtil.dip2px(mContext, 10);
		int pW = ScreenUtil.dip2px(mContext, 23);

		mLeft = (int) (mInfo.getX() - pW - mW);
		mTop = (int) (mInfo.getY() - pH);
	}

	/**
	 * Places the menu left of the point by 30dp, with its bottom edge 48dp above the point.
	 */
	private void rightBottom() {
		int pW = ScreenUtil.dip2px(mContext, 30);
		int pH = ScreenUtil.dip2px(mContext, 48);

		mLeft = (int) (mInfo.getX() - pW - mW);
		mTop = (int) (mInfo.getY() - pH - mH);
	}

	/**
	 * Mirrors rightBottom on the right-hand side of the point.
	 */
	private void leftBottom() {
		int pW = ScreenUtil.dip2px(mContext, 30);
		int pH = ScreenUtil.dip2px(mContext, 48);

		mLeft = (int) (mInfo.getX() + pW);
		mTop = (int) (mInfo.getY() - pH - mH);
	}

	/**
	 * Mirrors rightTop on the right-hand side of the point.
	 */
	private void leftTop() {
		int pH = ScreenUtil.dip2px(mContext, 10);
		int pW = ScreenUtil.dip2px(mContext, 23);

		mLeft = (int) (mInfo.getX() + pW);
		mTop = (int) (mInfo.getY() - pH);
	}

	/**
	 * Places the menu right of the point by half of 46dp. Its vertical centre sits half of 59dp
	 * above the point.
	 */
	private void left() {
		int pW = ScreenUtil.dip2px(mContext, 46);
		int pH = ScreenUtil.dip2px(mContext, 59);

		mLeft = (int) (mInfo.getX() + pW / 2);
		mTop = (int) (mInfo.getY() - pH / 2 - mH / 2);
	}

	private void right() {
		int pW = ScreenUtil.dip2px(mContext, 46);
		int pH = ScreenUtil.dip2px(mContext, 59);

		mLeft = (int) (mInfo.getX() - pW / 2 - mW);
		mTop = (int) (mInfo.getY() - pH / 2 - mH / 2);
	}

	/**
	 * Centres the menu horizontally, with its top edge at the point's y.
	 */
	private void bottom() {
		mLeft = (int) (mInfo.getX() - mW / 2);
		mTop = (int) mInfo.getY();
	}

	private void top() {
		int pH = ScreenUtil.dip2px(mContext, 59);
		mLeft = (int) (mInfo.getX() - mW / 2);
		mTop = (int) (mInfo.getY() - pH - mH);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The menu receives events only while it is in a window, because detaching unregisters it.
		EventBus.getDefault().register(this);
	}

	/**
	 * Removes this menu only if it belongs to the deleted point, compared by id.
	 */
	public void onEventMainThread(Event.FloatPointDelEvent event) {
		if (mInfo.getId() == event.getInfo().getId()) {
			removeSelf();
		}
	}

	/**
	 * Repeats the play action's run path. It fires in every attached menu and also in
	 * FloatControlFunRunClickView, whichever click opened the reminder.
	 */
	public void onEventMainThread(Event.RemindDialogDismiss event) {
		ObtainRequestInfoUtils requestInfoUtils = new ObtainRequestInfoUtils();
		requestInfoUtils.startPostRequest(mContext, 1);
		StartScriptManager.getInstance().startTempScript(mInfo);
	}

	public void onEventMainThread(Event.FloatPointAllFuncDelEvent event) {
		removeSelf();
	}

	public void onEventMainThread(FloatPointItemDragEvent.CloseEvent event) {
		removeSelf();
	}

	public void removeSelf() {
		// Hides the menu directly through BaseFloat's onHide.
		super.onHide();
	}
	
	public FloatPointInfo getmInfo() {
		return mInfo;
	}
	
	/**
	 * The same event also clears FloatControlFunRunClickView's flag, so closing the settings
	 * dialog re-enables both.
	 */
	public void onEventMainThread(FloatControlFunRunClickViewEvent.HideSetPointDialogEvent event) {
		this.isShowDialog = false;
	}

}
