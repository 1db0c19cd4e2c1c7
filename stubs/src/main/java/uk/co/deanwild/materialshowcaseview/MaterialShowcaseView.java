/*
 * Replacement for the showcase view library (no registry serves it): lays a mask of the given
 * colour with a clear circle around the target view and the content text over the activity; a
 * touch dismisses it when asked, and a single-use id shows it once only.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {

    private static final String PREFS = "material_showcaseview_prefs";

    private View target;
    private int maskColour = Color.argb(0xCC, 0, 0, 0);
    private boolean dismissOnTouch;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    private final TextView contentView;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(18);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        contentView.setPadding(pad, pad, pad, pad);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(maskColour);
        if (target != null) {
            target.getLocationInWindow(location);
            int[] own = new int[2];
            getLocationInWindow(own);
            float cx = location[0] - own[0] + target.getWidth() / 2f;
            float cy = location[1] - own[1] + target.getHeight() / 2f;
            canvas.drawCircle(cx, cy, Math.max(target.getWidth(), target.getHeight()) * 0.7f, clear);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {

        private final Activity activity;
        private final MaterialShowcaseView view;
        private int delay;
        private String singleUseId;

        public Builder(Activity activity) {
            this.activity = activity;
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentView.setText(text);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismiss) {
            view.dismissOnTouch = dismiss;
            return this;
        }

        public Builder setMaskColour(int colour) {
            view.maskColour = colour;
            return this;
        }

        public Builder setDelay(int delayMs) {
            delay = delayMs;
            return this;
        }

        public Builder singleUse(String showcaseId) {
            singleUseId = showcaseId;
            return this;
        }

        public MaterialShowcaseView show() {
            if (singleUseId != null) {
                SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                if (prefs.getBoolean(singleUseId, false)) {
                    return view;
                }
                prefs.edit().putBoolean(singleUseId, true).apply();
            }
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        decor.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    }
                }
            }, delay);
            return view;
        }
    }
}
