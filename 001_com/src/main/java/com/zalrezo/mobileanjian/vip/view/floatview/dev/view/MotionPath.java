/*
 * Holds one recorded gesture: an ordered list of touch points plus timing. It also stores its
 * display number, its delay since the previous gesture and whether it is still animating. Between
 * touchDown and tounchUp, the duration field holds the start timestamp, and only afterwards the
 * elapsed time. Path building is either cached in getPath, or replaced through setPath with a path
 * built by some other code, or done fresh each time in getLocalPath.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev.view;

import android.graphics.Path;
import android.graphics.Point;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MotionPath implements Serializable {

    /****
     * 点列表
     */
    public final List<Point> points = new ArrayList<>();

    /**
     * 路径
     */
    public Path mPath;

    /**
     * 耗时，等于touchUp-touchDown
     */
    public long duration;

    /**
     * 动画是否进行时
     */
    public boolean isDraw;

    /**
     * 编号
     */
    public int index;

    /**
     * 启动后等待时间，当前启动时间-上一个
     */
    public long delay;

    public void add(Point start) {
        points.add(start);
    }

    public int size() {
        return points.size();
    }

    public Point get(int index) {
        return points.get(index);
    }

    /**
     * getStart, getEnd and getLast return null for an empty path, while getFirst returns (0,0)
     * instead.
     */
    public Point getStart() {
        if (points.size() == 0) {
            return null;
        }
        return points.get(0);
    }

    public Point getEnd() {
        if (points.size() == 0) {
            return null;
        }
        return points.get(getLastIndex());
    }

    /**
     * Stores the current time in duration. It must be followed by tounchUp, which turns it into
     * elapsed milliseconds. For example, down at 1000 and up at 1750 gives 750.
     */
    public void touchDown() {
        duration = System.currentTimeMillis();
    }

    public void tounchUp() {
        duration = System.currentTimeMillis() - duration;
    }

    public long getDuration() {
        return duration;
    }

    public List<Point> getPoints() {
        return points;
    }

    public Point getFirst() {
        if (points.size() == 0) {
            return new Point(0, 0);
        }
        return points.get(0);
    }

    public Point getLast() {
        if (points.size() == 0) {
            return null;
        }
        return points.get(points.size() - 1);
    }

    public int getLastIndex() {
        return points.size() - 1;
    }

    /**
     * The path is built once, with moveTo at the first point and lineTo for each later point, and
     * then cached in mPath. Points added later are not reflected. If setPath was called first,
     * that path is returned as it is.
     */
    public Path getPath() {
        if (points.size() == 0) {
            return null;
        }
        if (mPath == null) {
            Path path = new Path();
            int i = 0;
            for (Point point : points) {
                if (i == 0) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }
                i++;
            }
            mPath = path;
        }
        return mPath;
    }

    /**
     * Builds a new path from the current points on every call, without reading or changing the
     * cache.
     */
    public Path getLocalPath() {
        if (points.size() == 0) {
            return null;
        }
        Path path = new Path();
        int i = 0;
        for (Point point : points) {
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
            i++;
        }
        return path;
    }

    /**
     * Replacing the cached path changes what getPath returns. MotionPathView uses this so that the
     * path it extends during animation is the one that gets drawn.
     */
    public void setPath(Path path) {
        mPath = path;

    }

    /**
     * The replay animation runs 500 ms longer than the recorded gesture; for example, 1200 gives
     * 1700.
     */
    public long getAnimDuration() {
        return duration + 500;
    }

    public boolean isDraw() {
        return isDraw;
    }

    public void setDraw(boolean draw) {
        isDraw = draw;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    /**
     * delay is not included in this text.
     */
    @Override
    public String toString() {
        return "MotionPath{" +
                "points=" + points +
                ", mPath=" + mPath +
                ", duration=" + duration +
                ", isDraw=" + isDraw +
                ", index=" + index +
                '}';
    }
}
