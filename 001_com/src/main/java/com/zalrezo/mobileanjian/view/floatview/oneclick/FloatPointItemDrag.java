/*
 * Shows one numbered capture point as a floating overlay marker that can be dragged, tapped or
 * long-pressed. The marker's style and number come from its FloatPointInfo: the status (NONE, ONE,
 * MORE) picks the look and the convers flag picks the top-flipped variant. Drags save coordinates
 * through FloatPointManager. On release after a drag, or when a tap changes the selection to NONE
 * or ONE, the marker does not restyle in place: it builds a fresh marker with
 * createFloatPointItemViewFor and removes itself. While attached it is registered on EventBus, so
 * events about other points restyle, renumber or remove it.
 */
package com.zalrezo.mobileanjian.view.floatview.oneclick;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatDragView;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatPointSetNumDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatPointStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatPointItemDragEvent;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatPointManager;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatPointFuncMoreItemDrag;
import com.zalrezo.util.ScreenUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 绘图采集点的悬浮View，应该可拖动的
 */
public class FloatPointItemDrag extends BaseFloatDragView {
	/**
	 * Holds the point's number; it is replaced by the smart-point layout's TextView when initData
	 * inflates that layout.
	 */
	private TextView dragView;
	private FloatPointInfo mInfo;
	/**
	 * Set by any move event and cleared on touch-up, so a tap is only a gesture with no move
	 * events.
	 */
	private boolean isMove;
	/**
	 * Set by the long-press handler; a touch-up that follows it skips both the click and the drop
	 * handling.
	 */
	private boolean isLong;
	/** 上一次保存的x位置 */
	private int mLastX;
	/** 上一次保存的y位置 */
	private int mLastY;
	private Context mContext;

	public FloatPointItemDrag(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public void setParams(WindowManager.LayoutParams params) {
		// FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, which a marker near
		// a border needs.
		params.flags = params.flags | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		// Reads mInfo, so setInfo must run before the window is shown; both factories keep that
		// order.
		Point point = FloatPointManager.getInstance().getCurrentPoint(getContext(), mInfo);
		int x = point.x;
		int y = point.y;
		layoutParams.x = x;
		layoutParams.y = y;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	private void removeSelf() {
		super.onHide();
	}

	/***
	 * 创建一个绘图采集点的浮窗悬浮view
	 * 
	 * @param context
	 */
	public static void createFloatPointItemView(Context context, FloatPointInfo info) {
		// setInfo comes before onShow because initData and setParams both read mInfo.
		FloatPointItemDrag instance = new FloatPointItemDrag(context);
		instance.setInfo(info);
		instance.onShow();
	}

	public static void createFloatPointItemViewFor(Context mContext, FloatPointInfo info, List<FloatPointInfo> overlapInfos) {
		FloatPointItemDrag instance = new FloatPointItemDrag(mContext);
		instance.setInfo(info);
		instance.onShow();
		// MORE opens the overlap chooser. ONE opens the single-point function view only outside
		// edit mode and with fewer than two points.
		if (info.getStatue() == FloatPointStatue.MORE) {
			FloatPointFuncMoreItemDrag.show(mContext, overlapInfos, info);
		}
		else if (info.getStatue() == FloatPointStatue.ONE) {
			if (!ScripDateManager.getInstance().isEdit() && FloatPointManager.getInstance().getPointCount() < 2) {
				FloatPointFuncItemDrag.createFloatPointFuncItemView(mContext, info);
			}
		}
		// Every registered marker runs changeBg on this event, so only this point keeps its
		// selected look and the rest drop to NONE.
		EventBus.getDefault().post(new Event.FloatPointMoreEvent(info));
	}

	public static void firstCreateFloatPointView(Context mContext, FloatPointInfo info, List<FloatPointInfo> overlapInfos) {
		createFloatPointItemViewFor(mContext, info, overlapInfos);
	}

	public void setInfo(FloatPointInfo mInfo) {
		this.mInfo = mInfo;
		initData();
	}

	/**
	 * Smart points swap in their own layout. Other points keep the view from initView, and a
	 * status outside the three cases leaves the style untouched.
	 */
	private void initData() {
		if (mInfo.isSmartPoint()) {
			removeAllViews();
			LayoutInflater.from(getContext()).inflate(R.layout.view_float_smart_point, this);
			dragView = (TextView) findViewById(R.id.float_point_tv);
		}

		dragView.setText(String.valueOf(mInfo.getIndex()));
		if (mInfo.getStatue() == FloatPointStatue.NONE) {
			unSelected();
		} else if (mInfo.getStatue() == FloatPointStatue.ONE) {
			selected();
		} else if (mInfo.getStatue() == FloatPointStatue.MORE) {
			dragSelected();
		}
	}

	@Override
	public void onTouchDown(MotionEvent ev) {
		// The drag look applies at once and all function menus close while the finger is down.
		dragSelected();
		EventBus.getDefault().post(new Event.FloatPointAllFuncDelEvent());

		mLastX = (int) ev.getRawX();
		mLastY = (int) ev.getRawY();

		// Message 1 fires the long press after 1000 ms unless a move or touch-up removes it first.
		mOnLongClickHandler.sendEmptyMessageDelayed(1, 1000);
	}

	/**
	 * Runs only when a press lasts a full second without moving. A MORE point is reduced to ONE
	 * before the number dialog opens.
	 */
	private Handler mOnLongClickHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			isLong = true;
			FloatPointSetNumDialog floatPointSetNumDialog = new FloatPointSetNumDialog(mContext, mInfo);
			if (FloatPointStatue.MORE == mInfo.getStatue()) {  
				mInfo.setStatue(FloatPointStatue.ONE);
			}
			floatPointSetNumDialog.show();
		}
	};

	@Override
	public void onTouchMove(MotionEvent ev) {
		float rawX = ev.getRawX();
		float rawY = ev.getRawY();
		mOnLongClickHandler.removeMessages(1);
		isMove = true;
		EventBus.getDefault().post(new Event.FloatPointAllFuncDelEvent());

		// Offsets are measured from the last accepted position, not from the press point.
		int dx = (int) (ev.getRawX() - mLastX);
		int dy = (int) (ev.getRawY() - mLastY);
		// 根据移动距离计算bitmap位置信息
		int x = layoutParams.x + dx;
		// The 59 dp by 46 dp marker is tracked by its bottom centre. Example at density 2 with
		// layoutParams (100,200) and a move of (10,5): width 92, height 118, and the saved point
		// is (110+46, 200+118+5) = (156,323).
		int height = ScreenUtil.dip2px(mContext, 59);
		int width = ScreenUtil.dip2px(mContext, 46);
		int y = layoutParams.y + height + dy;
		// Out of bounds: the move is dropped and mLastX/mLastY stay put, so the next event
		// measures from the last valid spot.
		if (FloatPointManager.getInstance().isCrossBorder(mContext, x + width / 2, y)) {
			return;
		}
		FloatPointManager.getInstance().saveXY(mContext, mInfo, x + width / 2, y);
		mLastX = (int) ev.getRawX();
		mLastY = (int) ev.getRawY();
	}

	@Override
	public void onTouchUp(MotionEvent ev) {
		mOnLongClickHandler.removeMessages(1);
		if (!isLong) {
			if (!isMove) {
				onClick();
			} else {
				// If the marker's top would lie above the top bound, the point is flipped (convers
				// 1) and pushed down by one marker height. Example: height 118, y 80, top 0,
				// unflipped: convers becomes 1 and y is saved as 198. A negative y is clamped to
				// 118.
				int height = ScreenUtil.dip2px(mContext, 59);
				if (mInfo.getY() - height < FloatPointManager.getInstance().getTopY(mContext)) {
					if (mInfo.getConvers() == 0) {
						mInfo.setConvers(1);
						if (mInfo.getY() < 0) {
							FloatPointManager.getInstance().saveActionUpXY(mContext, mInfo, mInfo.getX(), height);
						} else {
							FloatPointManager.getInstance().saveActionUpXY(mContext, mInfo, mInfo.getX(), mInfo.getY() + height);
						}
					} else {
						// Already flipped: only clamp so y is at least one marker height.
						if (mInfo.getY() < height) {
							FloatPointManager.getInstance().saveActionUpXY(mContext, mInfo, mInfo.getX(), height);
						} else {
							FloatPointManager.getInstance().saveActionUpXY(mContext, mInfo, mInfo.getX(), mInfo.getY());
						}
					}
				} else {
					// There is room above, so the normal, unflipped look returns at the dropped
					// position.
					mInfo.setConvers(0);
					FloatPointManager.getInstance().saveActionUpXY(mContext, mInfo, mInfo.getX(), mInfo.getY());
				}
				// Any non-NONE status, including MORE, becomes ONE after a drag.
				if (mInfo.getStatue() != FloatPointStatue.NONE) {
					mInfo.setStatue(FloatPointStatue.ONE);
				} else {
					unSelected();
				}
				// overlapInfos may be null here because the status is ONE or NONE by now, never
				// MORE.
				createFloatPointItemViewFor(mContext, mInfo, null);
				removeSelf();
			}
		}
		// Reset after every gesture, long presses included, so the next press starts clean.
		isMove = false;
		isLong = false;
	}

	/**
	 * Toggles selection. A selected point goes to NONE; an unselected one goes to MORE when other
	 * points share its spot, otherwise to ONE.
	 */
	private void onClick() {
		EventBus.getDefault().post(new Event.FloatPointAllFuncDelEvent());
		List<FloatPointInfo> overlapInfos = null;
		// 如果选中了，取消选中
		if (mInfo.getStatue() != FloatPointStatue.NONE) {
			mInfo.setStatue(FloatPointStatue.NONE);
			createFloatPointItemViewFor(mContext, mInfo, overlapInfos);
			removeSelf();
		} else {
			overlapInfos = FloatPointManager.getInstance().getOverlapInfo(mInfo);
			// 如果在该位置存在多个采集点
			if (overlapInfos.size() > 1) {
				// 就选中
				mInfo.setStatue(FloatPointStatue.MORE);
				FloatPointFuncMoreItemDrag.show(mContext, overlapInfos, mInfo);
				EventBus.getDefault().post(new Event.FloatPointMoreEvent(mInfo));
			}
			else {
				mInfo.setStatue(FloatPointStatue.ONE);
				createFloatPointItemViewFor(mContext, mInfo, overlapInfos);
				removeSelf();
			}
		}
	}

	/** 被选择的样式 */
	private void selected() {
		// Smart points change only background and text colour. Other points also pick a padding
		// and background by convers: 25 dip when flipped, 12 otherwise.
		if (mInfo.isSmartPoint()) {
			dragView.setBackgroundResource(R.drawable.bg_smart_click_selected);
			dragView.setTextColor(getResources().getColor(R.color.white));
		} else {
			if (mInfo.getConvers() == 1) {
				dragView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dip_25), 0, 0);
				dragView.setBackgroundResource(R.drawable.bg_location_click_top);
			} else {
				dragView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dip_12), 0, 0);
				dragView.setBackgroundResource(R.drawable.bg_location_click);
			}
			dragView.setTextColor(getResources().getColor(R.color.white));
		}
	}

	/** 未被选中的样式 */
	private void unSelected() {
		if (mInfo.isSmartPoint()) {
			dragView.setBackgroundResource(R.drawable.bg_smart_click_unselect);
			dragView.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			if (mInfo.getConvers() == 1) {
				dragView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dip_25), 0, 0);
				dragView.setBackgroundResource(R.drawable.bg_location_top);
			} else {
				dragView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dip_12), 0, 0);
				dragView.setBackgroundResource(R.drawable.bg_location);
			}
			dragView.setTextColor(getResources().getColor(R.color.text_blue));
		}
	}

	/**
	 * Uses the unselected backgrounds with white text, so a dragged marker is visibly distinct
	 * from both the selected and the unselected look.
	 */
	private void dragSelected() {
		if (mInfo.isSmartPoint()) {
			dragView.setTextColor(getResources().getColor(R.color.white));
		} else {
			if (mInfo.getConvers() == 1) {
				dragView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dip_25), 0, 0);
				dragView.setBackgroundResource(R.drawable.bg_location_top);
			} else {
				dragView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dip_12), 0, 0);
				dragView.setBackgroundResource(R.drawable.bg_location);
			}
			dragView.setTextColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.getDefault().register(this);
		// Same gate as the factory. It re-runs the config handler directly to place, style and
		// reopen menus once attached.
		if (!ScripDateManager.getInstance().isEdit() && FloatPointManager.getInstance().getPointCount() < 2) {
			onEventMainThread(new FloatPointItemDragEvent.ScreenConfigChangeEvent());
		}
	}

	private void changeBg(FloatPointInfo info) {

		// The matching marker keeps its look only when it is ONE or MORE. Every other case,
		// including the same id with NONE, is forced to NONE.
		if (info.getId() == mInfo.getId()) {
			// 这是我
			if (mInfo.getStatue() == FloatPointStatue.ONE) {
				selected();
				return;
			} else if (mInfo.getStatue() == FloatPointStatue.MORE) {
				dragSelected();
				return;
			}
		}
		mInfo.setStatue(FloatPointStatue.NONE);
		unSelected();

	}

	public void onEventMainThread(Event.FloatPointMoreEvent event) {
		FloatPointInfo info = event.getTargetInfo();
		changeBg(info);
	}

	/**
	 * 删除一个索引值
	 * 
	 * @param delEvent
	 */
	public void onEventMainThread(Event.FloatPointDelEvent delEvent) {
		FloatPointInfo info = delEvent.getInfo();
		// The deleted point's marker leaves. Higher numbers close the gap: deleting 3 turns 5 into
		// 4.
		if (mInfo.getId() == info.getId()) {
			removeSelf();
		} else {
			if (mInfo.getIndex() > info.getIndex()) {
				mInfo.setIndex(mInfo.getIndex() - 1);
				dragView.setText(String.valueOf(mInfo.getIndex()));
			}
		}
	}

	/***
	 * 修改索引值的
	 * 
	 * @param event
	 */
	public void onEventMainThread(Event.FloatPointUpdateIndexEvent event) {
		// The named point takes the new index, and the others between the event's two indices
		// shift by one.
		if (mInfo.getId() == event.getId()) {
			mInfo.setIndex(event.getIndex());
			dragView.setText(String.valueOf(mInfo.getIndex()));
		} else {
			int max = Math.max(event.getIndex(), event.getyIndex());
			int min = Math.min(event.getIndex(), event.getyIndex());
			// When getIndex is the larger, numbers in (min,max] drop by one: index 5, yIndex 2
			// turns 3,4,5 into 2,3,4. Otherwise numbers in [min,max) rise by one. Equal indices
			// change nothing.
			if (max == event.getIndex()) {
				// x_index 大于y_index 将y_index 位置上的索引减一
				if (mInfo.getIndex() > min && mInfo.getIndex() <= max) {
					mInfo.setIndex(mInfo.getIndex() - 1);
					dragView.setText(String.valueOf(mInfo.getIndex()));
				}
			} else {
				// y_index 大于x_index 将y_index 位置上的索引加一
				if (mInfo.getIndex() >= min && mInfo.getIndex() < max) {
					mInfo.setIndex(mInfo.getIndex() + 1);
					dragView.setText(String.valueOf(mInfo.getIndex()));
				}
			}
		}
	}

	/***
	 * 这个采集点被修改了。去掉浮窗
	 * 
	 * @param event
	 */
	public void onEventMainThread(Event.FloatPointUpdateEvent event) {
		if (event.getInfo().getId() == mInfo.getId()) {
			removeSelf();
		}
	}

	public void onEventMainThread(FloatPointItemDragEvent.CloseEvent event) {
		removeSelf();
	}

	public void onEventMainThread(FloatPointItemDragEvent.ScreenConfigChangeEvent event) {
		// Recomputes the position because the screen size may have changed, then restyles and
		// pushes the layout. Unlike the factory, the ONE branch has no edit or count check.
		Point point = FloatPointManager.getInstance().getCurrentPoint(getContext(), mInfo);
		int x = point.x;
		int y = point.y;
		layoutParams.x = x;
		layoutParams.y = y;
		initData();
		updateLayout();
		EventBus.getDefault().post(new Event.FloatPointAllFuncDelEvent());
		if (mInfo.getStatue() == FloatPointStatue.MORE) {
			FloatPointFuncMoreItemDrag.show(mContext, FloatPointManager.getInstance().getOverlapInfo(mInfo),
					mInfo);
		} else if (mInfo.getStatue() == FloatPointStatue.ONE) {
			// 再创建更多按钮
			FloatPointFuncItemDrag.createFloatPointFuncItemView(mContext, mInfo);
		}
	}

	@Override
	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_float_point_drag_item, this);
		dragView = (TextView) findViewById(R.id.float_point_tv);
	}

	@Override
	public void initViewData() {
	}

	@Override
	public void setupListeners() {
	}

	@Override
	public void updateLayout() {
		// Skips the update until the marker is attached and has window state, so early calls are
		// no-ops.
		if (windowManager != null && layoutParams != null && attached) {
			super.updateLayout();
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A rotation or other configuration change repositions and restyles the marker the same
		// way as the event does.
		onEventMainThread(new FloatPointItemDragEvent.ScreenConfigChangeEvent());
	}
}
