/*
 * Builds script text for color and picture searches from a captured screen image. Pixels are read
 * from a byte array that holds 4 bytes per pixel in row order, with the row width unpacked from a
 * size string. For a color search, random points inside the chosen rectangle are sampled. The
 * first point becomes an anchor color, and each other point is written as an offset from it plus
 * its color. The result is wrapped either in a one-shot check or in a retry loop with a time
 * limit.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.manger;

import android.graphics.Point;

import com.zalrezo.mobileanjian.connection.utils.SlLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FindPicManager {


    private static FindPicManager manager = null;

    /**
     * Created lazily on first call. Every other member is static and needs no instance.
     */
    public static FindPicManager getInstance() {
        if (manager == null) {
            manager = new FindPicManager();
        }
        return manager;
    }

    private static final String TAG = "FindPicManager";

    /**
     * The byte at offset is the most significant: 0x12,0x34,0x56,0x78 gives 0x12345678. offset+3
     * must be inside src.
     */
    public static int bytesToIntBigEndian(byte[] src, int offset) {
        int value;
        value = (src[offset] & 0xFF) << 24
                | (src[offset + 1] & 0xFF) << 16 | ((src[offset + 2] & 0xFF) << 8)
                | ((src[offset + 3] & 0xFF));
        return value;
    }

    /**
     * 返回具体的点颜色
     */
    public static int getColor(String imgSize, byte[] img, int x, int y) {
        // imgSize must be a decimal integer, or parseInt throws NumberFormatException.
        int w = Integer.parseInt(imgSize);
        // width is packed in the high 16 bits of the size value
        int h = w & 0xFFFF;

        // For width 720 and height 1280 the packed value is 47187200; h is 1280, and
        // (47187200-1280)>>16 is 720.
        int realWidth = (w - h) >> 16;
        int realX = x;
        int realY = y;
        // Byte offset of the pixel: x=10, y=2, width 720 gives (2*720+10)*4 = 5800.
        int realI = (realY * realWidth + realX) * 4;
        int retColor = bytesToIntBigEndian(img, realI);
        SlLog.i(TAG, "xPos:" + x + " yPos:" + y + " getColor:" + retColor
                + " hex:" + Integer.toHexString(retColor));
        return retColor;

    }

    /**
     * Components come out in B, G, R order. For 0x11223344, rgbValue is 0x00112233, so R=0x11,
     * G=0x22, B=0x33 and the result is "332211". The masks discard any sign extension from >>.
     */
    public static String toCodeColor(int color) {
        // the lowest byte is dropped, the remaining bytes are R, G, B
        int rgbValue = color >> 8;
        int _R = (rgbValue & 0x00FF0000) >> 16;
        int _G = (rgbValue & 0x0000FF00) >> 8;
        int _B = (rgbValue & 0x000000FF) >> 0;
        String rgb;
        String r = Integer.toHexString(_R);
        String g = Integer.toHexString(_G);
        String b = Integer.toHexString(_B);
        // Pads each component to two hex digits, so 0xa becomes "0a".
        if (_R <= 0xf) {
            r = "0" + r;
        }
        if (_G <= 0xf) {
            g = "0" + g;
        }
        if (_B <= 0xf) {
            b = "0" + b;
        }
        rgb = b + g + r;
        return rgb;
    }

    /**
     * width and height must be positive or nextInt throws. x falls in xPos..xPos+width-1, and y
     * likewise.
     */
    public static Point getRandomPoint(int xPos, int yPos, int width, int height) {
        Point point = new Point();
        Random random = new Random();

        int xTemp = xPos + random.nextInt(width);
        int yTemp = yPos + random.nextInt(height);
        point.x = xTemp;
        point.y = yTemp;
        return point;

    }

    /**
     * 圈选界面生成
     *
     * @param time
     *            0 立即判断 大于0延迟判断
     */
    public static String generateFindColorsCode(String imgSize, byte[] img,
            int xPos, int yPos, int width, int height, int time) {
        // An empty or zero-area rectangle yields no code.
        int checkNum = width * height;
        if (checkNum <= 0) {
            return "";
        }
        // 获取按取色范围小获取距离不同的点
        int pointNum = 6;
        // Larger areas get more sample points: 15x15=225 gives 2, 30x30=900 gives 3, 100x100=10000
        // gives 4 and 200x200=40000 gives 6.
        if (checkNum <= 400) {
            pointNum = 2;
        } else if (checkNum <= 1600) {
            pointNum = 3;
        } else if (checkNum <= 25600) {
            pointNum = 4;
        }

        // Point compares by coordinates, so duplicate random points collapse and fewer than
        // pointNum may remain, but at least one always does. The anchor is the set's first element
        // in iteration order, not the first point drawn.
        Set<Point> pointSet = new HashSet<Point>();

        for (int i = 0; i < pointNum; i++) {
            Point point = getRandomPoint(xPos, yPos, width, height);
            pointSet.add(point);
        }

        List<Point> pointList = new ArrayList<Point>();
        pointList.addAll(pointSet);
        String firstPointColor = "";
        String relativePosColors = "";
        Point firstPoint = pointList.get(0);
        // 随机点跟第一个点对比生成颜色
        for (int i = 0; i < pointList.size(); i++) {
            int xTemp = pointList.get(i).x;
            int yTemp = pointList.get(i).y;
            int relativePosX = xTemp - firstPoint.x;
            int relativePosY = yTemp - firstPoint.y;
            if (i == 0) {
                firstPointColor = toCodeColor(getColor(imgSize, img, xTemp,
                        yTemp));
                SlLog.i(TAG, "anchor xTemp:" + xTemp + " yTemp:" + yTemp
                        + " firstPointColor:" + firstPointColor);
            } else {
                String relativePosColor = "";
                // Both branches put a comma after every entry except the last, for example
                // "5|-3|332211,12|4|ffeedd" for three points.
                if (pointList.size() <= 2) {
                    relativePosColor = relativePosX
                            + "|"
                            + relativePosY
                            + "|"
                            + toCodeColor(getColor(imgSize, img, xTemp, yTemp));
                } else {
                    if (i == pointList.size() - 1) {
                        relativePosColor = relativePosX
                                + "|"
                                + relativePosY
                                + "|"
                                + toCodeColor(getColor(imgSize, img, xTemp,
                                        yTemp));
                    } else {
                        relativePosColor = relativePosX
                                + "|"
                                + relativePosY
                                + "|"
                                + toCodeColor(getColor(imgSize, img, xTemp,
                                        yTemp)) + ",";
                    }
                }
                relativePosColors += relativePosColor;
                SlLog.i(TAG, "relative xTemp:" + xTemp + " yTemp:" + yTemp
                        + " relativePosColor:" + relativePosColor);
            }
        }
        SlLog.i(TAG, "firstPointColor:" + firstPointColor
                + " relativePosColors:" + relativePosColors);

        // A negative time returns nothing, after the colors have already been read and logged.
        if (time < 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        // time 0 searches the whole screen once at 0.9 similarity and ends the script if nothing
        // is found. A positive time retries until a match is found, and ends the script once
        // TickCount()-beginTime exceeds time.
        if (time == 0) {
            buffer.append("Dim intX,intY"
                    + "\nFindMultiColor 0, 0, 0, 0, \"" + firstPointColor
                    + "\",\"" + relativePosColors
                    + "\", 0, 0.9,intX,intY\nIf intX > -1 And intY > -1 Then"
                    + "\nElse" + "\nEndScript" + "\nEnd If\n\n");
        } else {
            buffer.append("Dim intX,intY"
                    + "\nDim beginTime = TickCount()"
                    + "\nDo While true"
                    + "\nIf TickCount() - beginTime >"
                    + time
                    + " Then"
                    + "\nEndScript"
                    + "\nEnd If"
                    + "\nFindMultiColor 0, 0, 0, 0, \""
                    + firstPointColor
                    + "\",\""
                    + relativePosColors
                    + "\", 0, 0.9,intX,intY\nIf intX > -1 And intY > -1 Then"
                    + "\nExit Do" + "\nEnd if" + "\nLoop\n\n");
        }
        SlLog.i(TAG, "findMultiColorCode:" + buffer.toString());
        return buffer.toString();
    }

    /**
     * FindPic代码生成
     *
     * @param time
     *            0 立即判断 大于0延迟判断
     */
    public static String generateFindPicCode(String path, int time) {
        StringBuffer buffer = new StringBuffer();
        if (time == 0) {
            buffer.append("Dim intX,intY"
                    + "\nFindPic 0, 0, 0, 0, \"Attachment:" + path
                    + ".png\", \"000000\", 0, 0.9, intX, intY "
                    + "\nIf intX > -1 And intY > -1 Then" + "\nElse"
                    + "\nEndScript" + "\nEnd If\n\n");

        } else {
            buffer.append("Dim intX,intY"
                    + "\nDim beginTime = TickCount()"
                    + "\nDo While true"
                    + "\nIf TickCount() - beginTime >"
                    + time
                    + " Then"
                    + "\nEndScript"
                    + "\nEnd If"
                    + "\nFindPic 0, 0, 0, 0, \"Attachment:"
                    + path
                    + ".png\", \"000000\", 0, 0.9, intX, intY "
                    + "\nIf intX > -1 And intY > -1 Then" + "\nExit Do"
                    + "\nEnd if" + "\nLoop\n\n");
        }

        return buffer.toString();

    }
}
