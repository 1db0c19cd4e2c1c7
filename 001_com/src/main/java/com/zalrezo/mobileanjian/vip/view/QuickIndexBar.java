/*
 * Draws a vertical strip of the 27 labels A to Z and # spaced evenly over the view's height and
 * turns touches on it into letter choices. onMeasure splits the height into equal slots,
 * onTouchEvent maps the touch's y to a slot and tells the listener when the slot changes, and
 * onDraw paints the touched letter black and the rest blue.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util2.AndroidUtils2;

public class QuickIndexBar extends View {
    public static final String[] LETTERS = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };
    //当前字母的索引
    public int currentIndex = -1;
    public Paint paint = new Paint();
    public float letterHeight;
    public int viewWidth;
    public OnLetterChangedListener listener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#3b83e1"));
        paint.setTextSize(AndroidUtils2.dpToPx(context, 12.0F));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            //文本的x坐标
            float x = (viewWidth * 0.5f) - (paint.measureText(letter) * 0.5f);
            //文本的y坐标
            Rect rect = new Rect();
            paint.getTextBounds(letter, 0, letter.length(), rect);
            // The colour is set before every letter, so only the slot equal to currentIndex is
            // black; -1 matches no slot.
            paint.setColor(Color.parseColor(i == currentIndex ? "#000000" : "#3b83e1"));
            // Centres the glyph's bounds in its slot: with 20 px slots and a 10 px tall glyph,
            // letter 2 is drawn at 10 + 5 + 40 = 55.
            float y = letterHeight * 0.5f + rect.height() * 0.5f + i * letterHeight;
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        // 1.f forces float division; a 540 px tall bar gives 540 / 27 = 20 px per letter.
        letterHeight = 1.f * getMeasuredHeight() / LETTERS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int newIndex;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Truncating y / letterHeight picks the slot: y = 45 with 20 px slots gives index
                // 2, the letter C; y at or below the bottom edge gives 27 or more and is ignored.
                newIndex = (int) (event.getY() / letterHeight);
                // The listener fires only when the slot changes, so sliding within one letter
                // reports it once.
                if (newIndex != currentIndex && newIndex >= 0 && newIndex < LETTERS.length) {
                    String newLetter = LETTERS[newIndex];
                    if (listener != null) {
                        listener.onLetterChanged(newLetter);
                    }
                    currentIndex = newIndex;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger clears the highlight, and the redraw below paints every
                // letter blue.
                currentIndex = -1;
                break;
        }
        //重绘，回调onDraw(canvas)方法
        invalidate();
        // Returns true for every event so MOVE and UP keep arriving after DOWN.
        return true;
    }

    public void setListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
