/*
 * Keeps one shared list of tap points for an on-screen gesture editor and turns it into script
 * text. Each point holds its raw position plus a portrait pair (Px/Py) and a landscape pair
 * (Hx/Hy), so it can be redrawn after rotation. addPointDrag and addDevPointDrag place a new point
 * at the screen centre through addPoint and savePointPosition, and saveActionUpXY recomputes both
 * pairs when a drag ends. buildScript sorts the points by index and emits one block per point from
 * the portrait pair. State is shared through the singleton: the list, the view size set by init,
 * the static padding and the dirty flag.
 */
package app.lorrivik;

import android.content.Context;
import android.graphics.Point;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatPointStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointLocationInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatPointItemDevDrag;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatPointItemDrag;

import app.script.helper.ScriptHelpManager;
import app.script.helper.ScriptManager;
import app.ui.toast.CenterToast;
import permission.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FloatPointManager {

	/**
	 * 普通手势
	 */
	public static int TYPE_NORMAL = 1;

	/**
	 * 智能手势
	 */
	public static int TYPE_SMALL = 0;

	/**
	 * Created by the first getInstance call. buildLocation and isOverlap read this field directly,
	 * so getInstance must already have run before they are used.
	 */
	public static FloatPointManager instance;

	/**
	 * Points in insertion order. setPoints stores the caller's list itself, so later edits through
	 * either reference affect both.
	 */
	public List<FloatPointInfo> pointList;

	/**
	 * Set to true through the FloatPointInfo change hook whenever any point reports a change. It
	 * is cleared only by resetPoints when the list is non-null.
	 */
	public boolean dirty;

	static {
		// Installed once at class load. The hook goes through getInstance, so a point change can
		// itself create the singleton.
		FloatPointInfo.changeHook = () -> getInstance().setDirty(true);
	}

	public FloatPointManager() {
		super();
		pointList = new ArrayList<FloatPointInfo>();
	}

	public static FloatPointManager getInstance() {
		if (instance == null) {
			instance = new FloatPointManager();
		}

		return instance;
	}

	/**
	 * 初始化脚本控件大小
	 * 
	 * @param type
	 *            TYPE_SMALL 智能脚本, TYPE_NORMAL 普通脚本
	 */
	public void init(int type) {
		// Points are dropped before resizing. TYPE_NORMAL uses 20x48 dp views with 16 dp padding,
		// and TYPE_SMALL uses 46x59 dp with 2 dp padding. Any other type keeps the previous sizes
		// and padding.
		resetPoints();
		String tag = ScriptHelpManager.TAG;
		String log = "init type:" + type;
		if (type == TYPE_NORMAL) {
			setViewSize(ScreenUtils.dpToPx(BaseApplication.getInstance(), 20), ScreenUtils.dpToPx(BaseApplication.getInstance(), 48));
			padding = ScreenUtils.dpToPx(BaseApplication.getInstance(), 16);
		} else if (type == TYPE_SMALL) {
			setViewSize(ScreenUtils.dpToPx(BaseApplication.getInstance(), 46), ScreenUtils.dpToPx(BaseApplication.getInstance(), 59));
			padding = ScreenUtils.dpToPx(BaseApplication.getInstance(), 2);
		}
	}

	/**
	 * 重置所有点
	 */
	public void resetPoints() {
		// Swaps in a new list instead of clearing, so a list handed out earlier keeps its points.
		// A null list stays null and dirty is left unchanged.
		if (pointList != null) {
			pointList = new ArrayList<FloatPointInfo>();
			dirty = false;
		}
	}

	/**
	 * 设置所有点
	 */
	public void setPoints(List<FloatPointInfo> points) {
		pointList = points;
	}

	public List<FloatPointInfo> getPoints() {
		return pointList;
	}

	/**
	 * 返回点的数量是否未超限
	 * 
	 */
	public boolean isPointCountOk() {
		// True for a null or empty list or up to 998 points. At 999 points or more it returns
		// false.
		if (null == pointList || pointList.isEmpty() || pointList.size() <= 998) {
			return true;
		}

		return false;
	}

	public boolean isEmpty() {
		return (null == pointList || pointList.isEmpty());
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * 点转脚本
	 * 
	 * @param tmp
	 *            点信息
	 * 
	 * @return
	 */
	private String buildScriptLine(FloatPointInfo tmp) {
		// Tap coordinates always come from the portrait pair, truncated to int. Delay is time in
		// seconds times 1000, truncated, so 0.5 gives "Delay 500" and 0.0015 gives "Delay 1".
		StringBuffer sb = new StringBuffer();
		int pointx = (int) tmp.getPx();
		int pointy = (int) tmp.getPy();
		// pC is set by saveActionUpXY for points near the edge. In that case the tap moves up by
		// one view height; for example Py 800 with viewHeight 144 taps at y 656.
		if (tmp.getpC() == 1) {
			pointy = pointy - getInstance().viewHeight;
		}
		// Smart points loop searching for the attachment image named after the point index. When
		// it is found, they tap the found position num times, then exit the loop; otherwise they
		// wait 200 ms and search again.
		if (tmp.isSmartPoint()) {
			sb.append(new StringBuilder().append("Do").append("\n").append("FindPic").append(" ")
					.append(new StringBuilder().append("0,").toString()).append(" ").append("0,").append(" ")
					.append(new StringBuilder().append("0,").toString()).append(" ").append("0,").append(" ")
					.append(
							new StringBuilder().append("\"Attachment:").append(tmp.getIndex()).append(".png").append("\"")
									.append(", ").toString())
					.append(new StringBuilder().append("\"000000\", 0, 0.9, intX, intY ").toString()).append("\n")
					.append("If intX > -1 And intY > -1 Then").append("\n")
					.append(new StringBuilder().append("For ").append(tmp.getNum()).toString()).append("\n")
					.append(new StringBuilder().append("Tap intX, intY ").toString()).append("\n").append(tmp.getTime() > 0.0f
							? new StringBuilder().append("Delay ").append((int) (tmp.getTime() * 1000)).toString() : "")
					.append("\n").append("Next").append("\n").append("Exit Do").append("\n").append("End If")
					.append("\n").append("Delay 200").append("\n").append("Loop").append("\n")
					.append("").toString());
		} else {
			// A plain point taps its fixed position num times inside a For/Next block.
			sb.append(new StringBuilder().append("For ").append(tmp.getNum()).toString());
			sb.append("\n");
			sb.append(new StringBuilder().append("Tap ").append(pointx).append(" , ").append(pointy).toString());
			sb.append("\n");
			// A zero or negative time emits no Delay line at all.
			if (tmp.getTime() > 0) {
				sb.append(new StringBuilder().append("Delay ").append((int) (tmp.getTime() * 1000)).toString());
				sb.append("\n");
			}
			sb.append("Next");
			sb.append("\n");
		}
		return sb.toString();
	}

	/**
	 * 将所有的点显示出来(传统脚本的点)
	 * 
	 * @param context
	 */
	public void showAllPoints(Context context) {
		// Unlike showPointsDrag, each point's status is reset to NONE before its view is shown.
		for (FloatPointInfo info : pointList) {
			info.setStatue(FloatPointStatue.NONE);
			FloatPointItemDrag.showSingle(context, info);
		}
	}

	/**
	 * 将所有的点显示出来(开发版的点)
	 * 
	 * @param context
	 */
	public void showAllDevPoints(Context context) {
		for (FloatPointInfo info : pointList) {
			FloatPointItemDevDrag.createItemView(context, info);
		}
	}

	/**
	 * The result always starts with the given point itself, so a size of 1 means nothing overlaps.
	 * Other points are matched by a different id, using current X/Y and the box test in isOverlap.
	 */
	public static List<FloatPointInfo> findOverlapping(FloatPointInfo info) {
		List<FloatPointInfo> overLapInfo = new ArrayList<FloatPointInfo>();
		overLapInfo.add(info);
		FloatPointLocationInfo in = buildLocation(info.getX(), info.getY());
		for (FloatPointInfo tmp : getInstance().getPoints()) {
			if (tmp.getId() == info.getId()) {
				continue;
			}
			FloatPointLocationInfo in2 = buildLocation(tmp.getX(), tmp.getY());
			if (isOverlap(in, in2)) {
				overLapInfo.add(tmp);
			}
		}

		return overLapInfo;
	}

	/**
	 * Orders points by ascending index. It is an inner class, so it needs a manager instance to
	 * create.
	 */
	public class PointIndexComparator implements Comparator<FloatPointInfo> {

		@Override
		public int compare(FloatPointInfo m1, FloatPointInfo m2) {
			if (m1.getIndex() > m2.getIndex()) {
				return 1;
			} else if (m1.getIndex() == m2.getIndex()) {
				return 0;
			} else {
				return -1;
			}
		}
	}

	/**
	 * Default size matches TYPE_SMALL until init or setViewSize changes it.
	 */
	public int viewWidth = ScreenUtils.dpToPx(BaseApplication.getInstance(), 46);
	public int viewHeight = ScreenUtils.dpToPx(BaseApplication.getInstance(), 59);
	/**
	 * The centre stays -1 until addPointDrag or addDevPointDrag computes it from the screen size.
	 */
	public int centerX = -1;
	public int centerY = -1;
	// 要根据横竖坐标页转换
	public int convertType = TYPE_NORMAL;
	/**
	 * 每个悬浮框和边框的边距
	 */
	public static int padding = ScreenUtils.dpToPx(BaseApplication.getInstance(), 16);

	/**
	 * Zero means not yet computed. getPointAreaSize fills it in lazily, and setViewSize resets it.
	 */
	public int pointAreaSize;

	/**
	 * 设置悬浮框控件大小
	 * 
	 * @param w 控件宽度
	 * @param h 控件高度
	 */
	private void setViewSize(int w, int h) {
		viewWidth = w;
		viewHeight = h;
		// Cleared so the next getPointAreaSize picks up the new height.
		pointAreaSize = 0;
		String tag = ScriptHelpManager.TAG;
		String widthLog = "init viewWitdh:" + viewWidth;
		String heightLog = "init viewHeight:" + viewHeight;
	}

	public int getPointAreaSize(Context context) {
		// Computed once as viewHeight + padding; for example 144 + 48 gives 192 px. The edge tests
		// in saveActionUpXY use this value.
		if (pointAreaSize <= 0) {
			pointAreaSize = viewHeight + padding;
		}
		return pointAreaSize;
	}

	/**
	 * 保存坐标点转换
	 * 
	 * @param context
	 * @param info
	 * @param x
	 * @param y
	 */
	public void savePointPosition(Context context, FloatPointInfo info, float x, float y) {
		// The touch becomes the pair for the current orientation, and the other pair is derived by
		// rotation. For landscape with screen height 1080, (500, 300) gives Py 500 and Px 780. For
		// portrait with screen width 1080, (200, 900) gives Hx 900 and Hy 880.
		if (ScreenUtils.isLandscape(context)) {
			int screenHeight = ScreenUtils.getScreenHeight(context);
			info.setHx(x);
			info.setHy(y);
			int tmpH = (int) Math.abs(info.getHy() - screenHeight);
			info.setPy(info.getHx());
			info.setPx(tmpH);
		} else {
			int screenWidth = ScreenUtils.getScreenWidth(context);
			info.setPx(x);
			info.setPy(y);
			int tmpW = (int) Math.abs(info.getPx() - screenWidth);
			info.setHx(info.getPy());
			info.setHy(tmpW);
		}

		// X/Y always keep the untransformed position in the current orientation.
		info.setX(x);
		info.setY(y);
	}

	public void removePoint(FloatPointInfo info) {
		// Removes the first element equal to info by List.remove(Object) and does nothing if none
		// matches. The dirty flag is not touched.
		pointList.remove(info);
	}

	/**
	 * 设置修改标记
	 * 
	 * @param dirty
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * 添加点
	 * 
	 * @param context
	 * @param x
	 * @param y
	 * @return
	 */
	public FloatPointInfo addPoint(Context context, int x, int y) {
		// New index is the largest existing index plus one, so an empty list gives 1 and indices 1
		// and 4 give 5. Gaps are never reused. There is no count limit here; the drag callers
		// enforce 32.
		FloatPointInfo fpi = new FloatPointInfo();
		savePointPosition(context, fpi, x, y);
		int index = 0;
		for (FloatPointInfo p : pointList) {
			if (p.getIndex() > index) {
				index = p.getIndex();
			}
		}
		fpi.setIndex(index + 1);
		fpi.setNum(1);
		fpi.setTime(0.5f);
		fpi.setStatue(FloatPointStatue.ONE);
		pointList.add(fpi);
		return fpi;
	}

	public static FloatPointLocationInfo buildLocation(float px, float py) {
		FloatPointLocationInfo in2 = new FloatPointLocationInfo();
		// A box centred on the point. Half sizes use integer division, so a width of 145 gives 72
		// on each side.
		in2.leftP = px - instance.viewWidth / 2;
		in2.topP = py - instance.viewHeight / 2;
		in2.rightP = px + instance.viewWidth / 2;
		in2.bottomP = py + instance.viewHeight / 2;
		return in2;
	}

	public static boolean isOverlap(FloatPointLocationInfo in1, FloatPointLocationInfo in2) {
		// Quick reject: left edges more than one view width apart, or top edges more than one view
		// height apart, cannot overlap.
		float xOverApt = Math.abs(in1.leftP - in2.leftP);
		if (xOverApt > instance.viewWidth) {
			return false;
		}

		float yOverApt = Math.abs(in1.topP - in2.topP);
		if (yOverApt > instance.viewHeight) {
			return false;
		}

		float xOver = Math.max(in1.leftP, in2.leftP);
		float yOver = Math.min(in1.rightP, in2.rightP);
		float xOver2 = Math.max(in1.topP, in2.topP);
		float yOver2 = Math.min(in1.bottomP, in2.bottomP);

		float apt = Math.abs(xOver - yOver);
		float apt2 = Math.abs(xOver2 - yOver2);
		float allApt = apt * apt2;
		// Overlap needs at least half the view area. With 100x100 views, offsets of 20,20 give
		// 80*80 = 6400 >= 5000, which is true. Offsets of 30,30 give 4900, which is false.
		int aptWindow = instance.viewWidth * instance.viewHeight / 2;

		if (allApt >= aptWindow) {
			return true;
		}

		return false;
	}

	/**
	 * 将点按序号排序后统一生成脚本
	 * 
	 * @param points
	 * @return
	 */
	public String buildScript2(List<FloatPointInfo> points) {
		// Null or empty input returns "" with no header at all.
		if (points == null || points.isEmpty()) {
			return "";
		}

		StringBuffer sb = new StringBuffer();
		// The header declares the intX/intY variables used by smart points and starts with a 250
		// ms delay.
		sb.append("Dim intX, intY \n");
		sb.append("Delay 250 \n");
		sb.append("\n\n");

		// Collections.sort reorders the caller's list in place. Points with equal indices keep
		// their relative order.
		Collections.sort(points, new PointIndexComparator());
		for (FloatPointInfo tmp : points) {
			System.out.println("pointToCodeWithIndex:" + tmp.toString());
			sb.append(buildScriptLine(tmp));
		}

		return sb.toString();
	}

	public void showPointsDrag(Context context) {
		// Shows every point's view without resetting its status, unlike showAllPoints.
		for (FloatPointInfo info : pointList) {
			FloatPointItemDrag.showSingle(context, info);
		}
	}

	public int getPointCount() {
		if (pointList != null) {
			return pointList.size();
		}

		return 0;
	}

	/**
	 * 根据目标参数生成对应的脚本内容（普通手势点）
	 * 
	 * @param pointList
	 * @return
	 */
	public String buildScript(List<FloatPointInfo> pointList) {
		// Forwards the argument, not the field, so the given list is sorted in place.
		return buildScript2(pointList);
	}

	public void setMode(Context context, int type) {
		// Coordinates are rewritten only when the type actually changes. convertType is updated
		// even when the list is null.
		if (convertType != type && pointList != null) {
			convertPoints(type, pointList);
		}
		convertType = type;

	}

	public void addDevPointDrag(Context context) {
		String tag = ScriptHelpManager.TAG;
		String log = "addFloatPointItemDrag --> PointDate size=" + pointList.size();
		// With 32 points already present, only a toast is shown and nothing is added.
		if (pointList.size() >= 32) {
			CenterToast.showText(context, R.string.tips_point_more);
			return;
		}
		if (ScreenUtils.isLandscape(context)) {
			// Both branches set the centre to half the screen width and height.
			centerY = ScreenUtils.getScreenHeight(context) / 2;
			centerX = ScreenUtils.getScreenWidth(context) / 2;
		} else {
			centerX = ScreenUtils.getScreenWidth(context) / 2;
			centerY = ScreenUtils.getScreenHeight(context) / 2;
		}
		FloatPointInfo info = addPoint(context, centerX, centerY);
		// The count includes the point just added, so fewer than 2 means the list was empty
		// before.
		if (!ScriptManager.getInstance().isEditing() && getInstance().getPointCount() < 2) {
			FloatPointItemDevDrag.createItemViewFor(context, info, null);
		} else {
			FloatPointItemDevDrag.create(context, info, null);
		}

	}

	public void addPointDrag(Context context) {
		String tag = ScriptHelpManager.TAG;
		String log = "addFloatPointItemDrag --> PointDate size=" + pointList.size();
		// Same 32-point cap and toast as addDevPointDrag.
		if (pointList.size() >= 32) {
			CenterToast.showText(context, R.string.tips_point_more);
			return;
		}
		if (ScreenUtils.isLandscape(context)) {
			centerY = ScreenUtils.getScreenHeight(context) / 2;
			centerX = ScreenUtils.getScreenWidth(context) / 2;
		} else {
			centerX = ScreenUtils.getScreenWidth(context) / 2;
			centerY = ScreenUtils.getScreenHeight(context) / 2;
		}
		FloatPointInfo info = addPoint(context, centerX, centerY);
		// A first point added while not editing uses show; otherwise the view is built with
		// create.
		if (!ScriptManager.getInstance().isEditing() && getInstance().getPointCount() < 2) {
			FloatPointItemDrag.show(context, info, null);
		} else {
			FloatPointItemDrag.create(context, info, null);
		}

	}

	/**
	 * Returns the view's top-left corner: half a width left and a full height above the
	 * orientation's pair. For example Px 540, Py 960 with a 146x144 view gives (467, 816). As a
	 * side effect it copies that orientation's flag into convers.
	 */
	public Point getPointOrigin(Context context, FloatPointInfo info) {
		int halfWidth = viewWidth;
		int halfHeight = viewHeight;
		int point_x;
		int point_y;
		Point point = new Point();
		if (ScreenUtils.isLandscape(context)) {
			point_x = (int) (info.getHx() - halfWidth / 2);
			point_y = (int) (info.getHy() - halfHeight);
			info.setConvers(info.gethC());
		} else {
			point_x = (int) (info.getPx() - halfWidth / 2);
			point_y = (int) (info.getPy() - halfHeight);
			info.setConvers(info.getpC());
		}
		point.x = point_x;
		point.y = point_y;
		return point;

	}

	public void convertPoints(int type, List<FloatPointInfo> list) {
		// Type 2 loads the landscape pair and its flag. Type 1 loads the portrait pair and leaves
		// convers as it is. Any other value changes nothing.
		if (type == 2) {
			for (FloatPointInfo info : list) {
				info.setX(info.getHx());
				info.setY(info.getHy());
				info.setConvers(info.gethC());
			}
		} else if (type == 1) {
			for (FloatPointInfo info : list) {
				info.setX(info.getPx());
				info.setY(info.getPy());
			}
		}
	}

	public void clearPoints() {
		if (pointList != null) {
			// Empties the current list in place, so every holder of this reference sees it empty.
			// The dirty flag is kept.
			getInstance().getPoints().clear();
		}
	}

	public boolean isOutOfBounds(Context context, float x, float y) {
		int minX = padding;
		int maxX = ScreenUtils.getScreenWidth(context) - padding;
		int screenHeight = ScreenUtils.getScreenHeight(context);
		int minY = 0;
		int maxY = screenHeight;
		// Bounds are inclusive. x must lie within padding of both side edges, for example 48..1032
		// on a 1080 px wide screen. y may range from 0 to the full screen height.
		return x < minX || x > maxX || y < minY || y > maxY;
	}

	/**
	 * 保存手指抬起时的坐标并做横竖屏转换
	 * 
	 * @param context
	 * @param info
	 * @param x
	 * @param y
	 */
	public void saveActionUpXY(Context context, FloatPointInfo info, float x, float y) {
		int screenWidth = 0;
		int screenHeight = 0;
		if (ScreenUtils.isLandscape(context)) {
			screenWidth = ScreenUtils.getScreenWidth(context);
			screenHeight = ScreenUtils.getScreenHeight(context);
			info.setHx(x);
			info.setHy(y);
			// In landscape, the landscape flag takes convers. The portrait flag pC is then decided
			// by distance from the left edge.
			info.sethC(info.getConvers());
			int tmpH = (int) Math.abs(info.getHx() - screenWidth);
			float h = tmpH;
			float hx = x;
			float py = 0f;
			float px = 0f;
			if (info.getConvers() == 1) {
				// With convers 1 the derived Px gains one view height. For example, screen height
				// 1080, y 400 and viewHeight 144 give Px 824 instead of 680.
				h = screenHeight - (y - viewHeight);
				// A point within pointAreaSize of the left edge gets Py shifted by viewHeight and
				// pC 1. For example, x 100 < 192 gives Py 244, while x 500 gives Py 500 and pC 0.
				// buildScriptLine reads pC when it writes the tap.
				if (x < getInstance().getPointAreaSize(context)) {
					hx = viewHeight + x;
					info.setpC(1);
				} else {
					info.setpC(0);
				}
				py = hx;
				px = h;
			} else {
				h = screenHeight - y;
				if (x < getInstance().getPointAreaSize(context)) {
					hx = viewHeight + x;
					info.setpC(1);
				} else {
					info.setpC(0);
				}
				py = hx;
				px = h;
			}
			info.setPy(py);
			info.setPx(px);
		} else {
			screenWidth = ScreenUtils.getScreenWidth(context);
			info.setPx(x);
			info.setPy(y);
			// In portrait, pC takes convers. hC is decided by distance from the right edge,
			// measured as tmpW.
			info.setpC(info.getConvers());
			int tmpW = (int) Math.abs(info.getPx() - screenWidth);
			float hx;
			if (info.getConvers() == 1) {
				hx = y - viewHeight;
				// Near the right edge, Hy grows by one view height. For example, width 1080 and x
				// 950 give tmpW 130 < 192, so Hy is 274 and hC is 1.
				if (tmpW < getInstance().getPointAreaSize(context)) {
					tmpW = tmpW + viewHeight;
					info.sethC(1);
				} else {
					info.sethC(0);
				}
			} else {
				if (tmpW < getInstance().getPointAreaSize(context)) {
					tmpW = tmpW + viewHeight;
					info.sethC(1);
				} else {
					info.sethC(0);
				}
				hx = y;
			}

			info.setHy(tmpW);
			info.setHx(hx);
		}
		// X/Y keep the raw release position in the current orientation.
		info.setX(x);
		info.setY(y);
		System.out.println("saveActionUpXY info:" + info.toString());
	}

}
