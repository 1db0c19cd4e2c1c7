/*
 * Turns an AppCompatEditText into a code editor with a line-number gutter on the left, horizontal
 * scrolling and fling scrolling. The constructor sets up paints, density and padding, then
 * setupEditor sizes the gutter. onDraw recomputes the gutter width from the line count, draws
 * numbers for the lines in view plus a divider, updates the scroll limits in scrollRange and only
 * then lets the superclass draw the text. Touches go to the superclass first and then to a
 * GestureDetector whose fling starts the Scroller that computeScroll steps each frame, bounded by
 * scrollRange.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatEditText;

public class ScriptEditText extends AppCompatEditText implements View.OnKeyListener, GestureDetector.OnGestureListener {

    public GestureDetector gestureDetector;
    public static final int TEXT_SIZE = 14;
    public static final String TAG = ScriptEditText.class.getSimpleName();
    /**
     * Left padding in px reserved for line numbers; onDraw calls setPadding only when this value
     * changes, which avoids a new layout pass on every frame.
     */
    public int gutterWidth;
    public Rect lineBounds;
    public Scroller scroller;
    public Rect visibleRect;
    public float density;

    public int basePadding = 6;

    /**
     * paint text for line numbers
     */
    public Paint textPaint = new Paint();

    /**
     * scroll limits used when flinging
     */
    public Point scrollRange;

    public int padding;
    /**
     * Zero-based line holding the selection start, or -1 while the view is disabled; set by
     * updateCurrentLine.
     */
    public int currentLine;

    public int lastSelectionStart;

    public Paint linePaint;

    public ScriptEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setAntiAlias(true);
        linePaint = new Paint();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        // Base padding of 6 scaled to px, e.g. 12 at density 2.
        padding = (int) (basePadding * density);
        lastSelectionStart = -1;
        currentLine = -1;
        visibleRect = new Rect();
        lineBounds = new Rect();
        gestureDetector = new GestureDetector(getContext(), this);
        // Runs last because it reads density, padding, linePaint and textPaint, all set above.
        setupEditor();
    }

    /**
     * update the current line
     */
    public void updateCurrentLine() {
        if (!isEnabled()) {
            currentLine = -1;
            return;
        }

        int curSelectionStart = getSelectionStart();

        if (lastSelectionStart != curSelectionStart) {
            final String text = getText().toString();
            int line = 0;

            for (int i = 0; i < curSelectionStart; ++i) {
                i = text.indexOf("\n", i);

                if (i < 0) {
                    break;
                } else if (i < curSelectionStart) {
                    ++line;
                }
            }

            currentLine = line;
        }
    }

    /**
     * setup editor
     */
    public void setupEditor() {

        // Skipped in the layout editor's preview, where isInEditMode is true.
        if (isInEditMode()){
            return;
        }

        // enable scrolling
        setHorizontallyScrolling(true);
        setTextColor(Color.WHITE);
        linePaint.setColor(Color.WHITE);
        // paint to draw line numbers
        textPaint.setColor(Color.WHITE);
        // translucent
        linePaint.setAlpha(0x30);
        setTextSize(TEXT_SIZE);
        //text for line numbers is slightly smaller by density
        textPaint.setTextSize(TEXT_SIZE * density * 0.85f);
        postInvalidate();

        refreshDrawableState();
        scroller = new Scroller(getContext());
        scrollRange = new Point();
        //get width of gutter
        gutterWidth = padding;
        // Number of digits in the line count, with max(1, …) because log10 of 0 is negative
        // infinity: 120 lines give floor(2.08) + 1 = 3.
        gutterWidth = (int) (Math.floor(Math.log10(Math.max(1, this.getLineCount()))) + 1);
        // Digits times the number text size, plus padding, plus half a text size: 3 × 23.8 + 12 +
        // 14 = 97 px at density 2, used as the left padding so text starts right of the numbers.
        gutterWidth = (int) (gutterWidth * textPaint.getTextSize() + padding + (TEXT_SIZE  * density * 0.5));
        setPadding(gutterWidth, padding, padding, padding);
    }

    @Override
    public void computeScroll() {
        if (scroller != null) {
            // Moves to the scroller's next fling position while it is still running.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
            }
        } else {
            super.computeScroll();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        //get width of gutter
        int lines = getLineCount();
        // Recomputed each frame because the line count changes with edits; going from 99 to 100
        // lines widens the gutter by one digit.
        int width = (int) (Math.floor(Math.log10(lines)) + 1);
        width = (int) (width * textPaint.getTextSize() + padding + (TEXT_SIZE  * density * 0.5));

        if (gutterWidth != width) {
            //width is different, so reset the padding and save the new value
            gutterWidth = width;
            setPadding(gutterWidth, padding, padding, padding);

        }

        getDrawingRect(visibleRect);


        updateCurrentLine();

        int firstBaseline;

        // The divider's x position, half a text size left of where the text starts.
        int left = (int) (visibleRect.left + gutterWidth - (density * TEXT_SIZE * 0.5));
        getLineBounds(0, lineBounds);
        firstBaseline = lineBounds.bottom;
        int firstAscent = lineBounds.top;
        getLineBounds(lines - 1, lineBounds);
        int lastDescent = lineBounds.bottom;
        int lastAscent = lineBounds.top;

        int min = 0;
        int max = lines;

        // only draw the visible lines
        if (lines > 1 && lastDescent > firstBaseline && lastAscent > firstAscent) {
            int estimatedMin = (visibleRect.top - firstBaseline) * (lines - 1) / (lastDescent - firstBaseline);
            min = Math.max(0, estimatedMin);
            int estimatedMax = (visibleRect.bottom - firstAscent) * (lines - 1) / (lastAscent - firstAscent) + 1;
            max = Math.min(lines, estimatedMax);
        }

        for (int i = min; i < max; ++i) {

            int baseline = getLineBounds(i, lineBounds);

            // keep the maximum x value up to date, used for horizontal scrolling

            if (scrollRange != null && scrollRange.x < lineBounds.right) {
                scrollRange.x = lineBounds.right;
            }

            final String lineNum = (i + 1) + "";
            // Numbers are 1-based and drawn from the left of the visible area, which includes the
            // scroll offset, so they stay in place on screen when the text scrolls sideways.
            canvas.drawText(lineNum, visibleRect.left + padding, baseline, textPaint);
            // draw line for separate line number from text

            float x = left;
            canvas.drawLine(x, visibleRect.top, x, visibleRect.bottom, linePaint);
        }

        // overall scroll limit, used to limit scrolling

        getLineBounds(lines - 1, lineBounds);

        if (scrollRange != null) {
            scrollRange.y = lineBounds.bottom;
            // Turns content extents into maximum scroll offsets: content 1500 px wide in a 1000 px
            // view with 12 px padding allows 512 px, and content narrower than the view gives 0.
            scrollRange.x = Math.max(scrollRange.x + padding - visibleRect.width(), 0);
            scrollRange.y = Math.max(scrollRange.y + padding - visibleRect.height(), 0);
        }


        // The text is drawn after the gutter, on top of it.
        super.onDraw(canvas);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (scroller != null) {
            // Velocities are negated because the scroll offset moves opposite to the finger; the
            // limits come from the last onDraw.
            scroller.fling(getScrollX(), getScrollY(), -(int) velocityX, -(int) velocityY, 0, scrollRange.x, 0,
                    scrollRange.y);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down lets the detector go on to report taps and flings.
        return true;
    }


    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Shows the soft keyboard on a tap only while the editor is enabled.
        if (isEnabled()) {
            ((InputMethodManager) getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handles cursor and selection first; the detector's result is what this
        // method returns.
        super.onTouchEvent(event);
        return gestureDetector != null ? gestureDetector.onTouchEvent(event) : true;
    }
}
