/*
 * A TextView that draws its own text line by line to spread wrapped lines across the full view
 * width. onDraw does not call super.onDraw, so it replaces the normal text drawing. It reads the
 * line breaks from the TextView's Layout and moves a baseline down by the font height scaled by
 * the layout spacing. Each line except the last that does not end in a newline goes to
 * drawIndentedLine, which draws one character at a time with an equal extra gap. All other lines
 * are drawn left-aligned as they are.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class SolveAutomaticLineTextView extends TextView {

    /**
     * Both fields are reset in onDraw before drawIndentedLine reads them, so they are only valid
     * during a draw.
     */
    public int baselineY;
    public int viewWidth;

    public SolveAutomaticLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The gap d spreads the unused width (viewWidth minus the measured line width) over
     * line.length() - 1 gaps, counted after a two-space indent is stripped; for example, width
     * 300, a line width of 280 and 11 characters give 2 px after each character.
     */
    private void drawIndentedLine(Canvas canvas, int lineStart, String line, float lineWidth) {
        float x = 0;
        if (hasIndent(lineStart, line)) {
            canvas.drawText("  ", x, baselineY, getPaint());
            float startW = StaticLayout.getDesiredWidth("  ", getPaint());
            x += startW;
            line = line.substring(2);
        }
        int gapCount = line.length() - 1;
        int startPos=0;
        // Two leading full-width spaces (U+3000) are drawn together at their natural width and
        // skipped by the loop, so this indent is not stretched.
        if(line.length()>2&&(line.charAt(0) == (char)0x3000)&&(line.charAt(1) == (char)0x3000)){//全角空格
            String startSpace=line.substring(0,2);
            float space=StaticLayout.getDesiredWidth(startSpace, getPaint());
            canvas.drawText(startSpace, x, baselineY, getPaint());
            x+=space;
            startPos=2;
        }
        float d = (viewWidth - lineWidth) / gapCount;
        for (int i = startPos; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, baselineY, getPaint());
            x += cw + d;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        TextPaint tp = getPaint();
        tp.setColor(getCurrentTextColor());
        tp.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        String text = getText().toString();
        baselineY = 0;
        // The first baseline sits one text size below the top; padding is not added.
        baselineY = (int) (baselineY + getTextSize());
        Layout layout = getLayout();
        // Without a layout there are no line breaks to follow, so nothing is drawn.
        if(layout==null){
            return;
        }
        Paint.FontMetrics fm = tp.getFontMetrics();
        int fontSpaceHeight =(int) Math.ceil(fm.descent - fm.ascent);//行高
        // The line step is ceil(descent - ascent) times the spacing multiplier plus the extra
        // spacing; a font height of 20 with multiplier 1.2 and add 4 gives 28 px between
        // baselines.
        int height = (int) (fontSpaceHeight * 1.0f * layout.getSpacingMultiplier() + layout.getSpacingAdd());//需要绘制的高度
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String trimmedLine = text.substring(lineStart, lineEnd);

            // A line ending in '\n' was broken by the text itself, so like the last line it stays
            // left-aligned.
            if (i < layout.getLineCount() - 1) {
                //不是最后一行
                if (isAutoWrapped(trimmedLine)) {
                    //自动换行，需要拉伸分散开
                    drawIndentedLine(canvas, lineStart, trimmedLine, width);
                } else {
                    //手动换行
                    canvas.drawText(trimmedLine, 0, baselineY, tp);
                }
            } else {
                //最后一行，左对齐
                canvas.drawText(trimmedLine, 0, baselineY, tp);
            }
            baselineY += height;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private boolean hasIndent(int lineStart, String line) {
        // More than three characters are required, so two spaces followed by one character do not
        // count as indented.
        if (line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ') {
            return true;
        }
        return false;
    }

    private boolean isAutoWrapped(String line) {
        // A null or empty line counts as not wrapped.
        return line != null && line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }

}
