/*
 * Turns a raw pixel buffer into script text for the automation engine. buildFindMultiColorScript
 * samples a few random points inside a rectangle, reads their colors from the byte array through
 * getPixelColor and readArgbAt, formats them with colorToHex, and emits a FindMultiColor block.
 * buildFindPicScript emits a FindPic block for a named attachment image instead. Both builders
 * produce one of two shapes: a single search that ends the script on a miss when timeOut is 0, or
 * a polling loop that ends the script once elapsed TickCount passes timeOut. The helpers are
 * static and share no state.
 */
package app.lorrivik;

import android.graphics.Point;

import com.zalrezo.mobileanjian.connection.utils.SlLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FindPicManager {

    public static final String TAG = "FindPicManager";

    public static FindPicManager instance;


    /**
     * Creates the instance on the first call. Every other member is static, so the instance
     * carries no data.
     */
    public static FindPicManager getInstance() {
        if (instance == null) {
            instance = new FindPicManager();
        }

        return instance;
    }

    // reads four bytes starting at pos as one big-endian int
    public static int readArgbAt(byte[] colorBytes, int pos) {
        // Each byte is masked with 0xFF so that sign extension of negative bytes cannot spill into
        // higher bits. pos+3 must lie inside the array.
        return (colorBytes[pos] & 0xFF) << 24 | (colorBytes[pos + 1] & 0xFF) << 16 | (colorBytes[pos + 2] & 0xFF) << 8
                | (colorBytes[pos + 3] & 0xFF);
    }

    public static int getPixelColor(String picWidth, byte[] colorBytes, int xPos, int yPos) {
        // the row width is kept in the high 16 bits of picWidth
        int width = Integer.parseInt(picWidth);
        // Subtracting the low 16 bits and shifting right by 16 leaves the pixels per row. The byte
        // offset is (row * width + column) * 4, since each pixel takes four bytes. Example: a
        // field of 655360 (0x000A0000) gives width 10, so pixel (2, 3) starts at (10*3 + 2)*4 =
        // 128.
        int length = (((width - (0xFFFF & width)) >> 16) * yPos + xPos) * 4;
        int getColor = readArgbAt(colorBytes, length);

        SlLog.i(TAG, "xPos:" + xPos + " yPos:" + yPos + " getColor:" + getColor + " hex:" + Integer.toHexString(getColor));
        return getColor;
    }

    public static String colorToHex(int color) {
        // Drops the last of the four bytes, so the first three bytes become red, green and blue in
        // that order, and the string lists them reversed. Example: 0x11223344 shifts to 0x112233,
        // giving red 11, green 22, blue 33 and the result "332211".
        color = color >> 8;
        int red = (color & 0xFF0000) >> 16;
        int green = (color & 0xFF00) >> 8;
        int blue = (color & 0xFF) >> 0;
        String R = Integer.toHexString(red);
        String G = Integer.toHexString(green);
        String B = Integer.toHexString(blue);
        //判断颜色转换成十六进制后是否是两位，如果是一位的话，前面补零
        R = red > 15 ? R : "0" + R;
        G = green > 15 ? G : "0" + G;
        B = blue > 15 ? B : "0" + B;
        String hexColor = B + G + R;
        return hexColor;
    }

    public static Point randomPoint(int startX, int startY, int rangeW, int rangeH) {
        Point point = new Point();
        Random random = new Random();
        // nextInt(bound) returns 0 to bound-1, so the point falls in [startX, startX+rangeW) by
        // [startY, startY+rangeH). A bound of zero or less makes nextInt throw.
        int x = random.nextInt(rangeW);
        int y = random.nextInt(rangeH);
        point.x = startX + x;
        point.y = startY + y;
        return point;
    }

    public static String buildFindMultiColorScript(String picWidth, byte[] colorBytes, int startX, int startY, final int rangeW, final int rangeH, int timeOut){
        int canvasArea = rangeW * rangeH;

        // Returning early when either side is zero keeps randomPoint from getting a zero bound.
        if (canvasArea <= 0) {
            return "";
        }
        /*
         * 找图（多点颜色识别）优化：
         * 根据画布面积动态设置取点数
         * 画布面积（取点点数）：
         * 0 - 400（2）
         * 401 - 1600 (3)
         * 1601 - 25600 (4)
         * 25601 - 以上 (6)
         */
        int findColorPointCount = 4;

        // Example: a 30 by 30 rectangle has area 900, which lands in the second bucket and samples
        // 3 points.
        if (canvasArea <= 400) {
            findColorPointCount = 2;
        } else if (canvasArea <= 1600) {
            findColorPointCount = 3;
        } else if (canvasArea <= 25600) {
            findColorPointCount = 4;
        } else {
            findColorPointCount = 6;
        }

        // Point compares by x and y, so repeated draws collapse and the list can hold fewer points
        // than findColorPointCount. Its order, and so which point becomes the anchor, follows
        // HashSet iteration rather than draw order.
        Set<Point> pointSet = new HashSet<Point>();

        for (int i = 0; i < findColorPointCount; i++) {
            Point point = randomPoint(startX, startY, rangeW, rangeH);

            pointSet.add(point);
        }
        List<Point> pointList = new ArrayList<Point>();

        pointList.addAll(pointSet);

        String firstPointColor = "";
        String relativePosColor = "";
        String relativePosColors = "";
        // The area is positive, so at least one point was added and index 0 exists.
        Point baseAnchorPoint = pointList.get(0);

        for (int i = 0; i < pointList.size(); i++) {
            int xTemp = 0;
            int yTemp = 0;

            xTemp = pointList.get(i).x;
            yTemp = pointList.get(i).y;

            int xRelative = xTemp - baseAnchorPoint.x;
            int yRelative = yTemp - baseAnchorPoint.y;

            /*
             * 第一个点为基点/锚点
             */
            if (i == 0) {
                firstPointColor = colorToHex(getPixelColor(picWidth, colorBytes, xTemp, yTemp));
                SlLog.i(TAG, "anchor xTemp:" + xTemp + " yTemp:" + yTemp + " firstPointColor:" + firstPointColor);
            } else {
                // Two or fewer points leave at most one relative entry, which needs no trailing
                // comma.
                if (pointList.size() <= 2) {
                    //如果只有两个点，最后一对点是相对坐标
                    relativePosColor = xRelative + "|" + yRelative + "|" + colorToHex(getPixelColor(picWidth, colorBytes, xTemp, yTemp));
                } else {
                    if (i == pointList.size() - 1) {
                        //相对第一个点坐标系偏移量|颜色
                        relativePosColor = xRelative + "|" + yRelative + "|" + colorToHex(getPixelColor(picWidth, colorBytes, xTemp, yTemp));
                    } else {
                        // Every entry but the last gets a comma, giving "dx|dy|color,dx|dy|color".
                        // With one distinct point the list stays empty.
                        relativePosColor = xRelative + "|" + yRelative + "|" + colorToHex(getPixelColor(picWidth, colorBytes, xTemp, yTemp)) + ",";
                    }
                }

                relativePosColors += relativePosColor;

                SlLog.i(TAG, "relative xTemp:" + xTemp + " yTemp:" + yTemp + " relativePosColor:" + relativePosColor);
            }
        }
        SlLog.i(TAG, "firstPointColor:" + firstPointColor + " relativePosColors:" + relativePosColors);

        // A negative timeOut yields an empty script, but only after the points have been sampled
        // and logged.
        if (timeOut < 0) {
            return "";
        }
        StringBuffer findMultiColorCode = new StringBuffer();

        // With timeOut 0, one search runs and the script ends unless both coordinates come back
        // above -1. A positive timeOut builds a loop that repeats the search until it succeeds,
        // and ends the script once TickCount has moved more than timeOut past beginTime.
        if (timeOut == 0) {
            // Region 0,0,0,0 and similarity 0.9 are fixed. Only the anchor color and the offset
            // list vary.
            findMultiColorCode.append("Dim intX,intY\n" +
                            "FindMultiColor 0, 0, 0, 0, \"" + firstPointColor + "\",\"" + relativePosColors + "\", 0, 0.9,intX,intY\n" +
                            "If intX > -1 And intY > -1 Then\n" +
                            "Else\n" +
                            "EndScript\n" +
                            "End If\n\n");
        } else {
            // 找图（多点颜色识别）（添加超时判断）
            findMultiColorCode.append("Dim intX,intY\n" +
                            "Dim beginTime = TickCount()\n" +
                            "Do While true\n" +
                            "If TickCount() - beginTime >" + timeOut + " Then\n" +
                            "EndScript\n" +
                            "End If\n" +
                            "FindMultiColor 0, 0, 0, 0, \"" + firstPointColor + "\",\"" + relativePosColors + "\", 0, 0.9,intX,intY\n" +
                            "If intX > -1 And intY > -1 Then\n" +
                            "Exit Do\n" +
                            "End if\n" +
                            "Loop\n\n");

        }
        SlLog.i(TAG, "findMultiColorCode:" + findMultiColorCode.toString());
        return findMultiColorCode.toString();
    }

    public static String buildFindPicScript(String picSign, int timeOut) {
        StringBuffer findPicCode = new StringBuffer();
        // Zero gives the single-search form. Every other value, negative included, gives the
        // polling loop with timeOut in its elapsed-time test.
        if (timeOut == 0) {
            // 找图（不带超时判断）
            findPicCode.append("Dim intX,intY\n" +
                    "FindPic 0, 0, 0, 0, \"Attachment:" + picSign + ".png\", \"" + "000000" + "\", 0, 0.9, intX, intY \n" +
                    "If intX > -1 And intY > -1 Then\n" +
                    "Else\n" +
                    "EndScript\n" +
                    "End If\n\n");
        } else {
            // The image is named picSign plus ".png", and the "000000" argument is passed as is in
            // both forms.
            findPicCode.append("Dim intX,intY\n" +
                    "Dim beginTime = TickCount()\n" +
                    "Do While true\n" +
                    "If TickCount() - beginTime >" + timeOut + " Then\n" +
                    "EndScript\n" +
                    "End If\n" +
                    "FindPic 0, 0, 0, 0, \"Attachment:" + picSign + ".png\", \"" + "000000" + "\", 0, 0.9, intX, intY \n" +
                    "If intX > -1 And intY > -1 Then\n" +
                    "Exit Do\n" +
                    "End if\n" +
                    "Loop\n\n");
        }

        return findPicCode.toString();
    }
}
