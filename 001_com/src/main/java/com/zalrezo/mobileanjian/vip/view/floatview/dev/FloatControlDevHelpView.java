/*
 * Floating help window that shows HTML help in a WebView, with three tabs (click, record, find)
 * filled from UserInfoManager's fast-develop help list, and can be moved and resized by touch. A
 * touch-down records the point, starts the handler's refresh loop and hit-tests which edge, corner
 * or drag handle was pressed. Each move changes only layoutParams and windowX/windowY through the
 * resize and move methods. The handler pushes layoutParams to the WindowManager every 50 ms until
 * touch-up stops the loop.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.response.ConfigDevelopInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;

import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开发悬浮窗控制窗口帮助
 */
public class FloatControlDevHelpView extends BaseFloat implements View.OnClickListener {

    /**
     * Smallest allowed top position, in raw pixels. Unlike the constants below it is not passed
     * through dpToPx.
     */
    public static final int MIN_Y = 34 + 44;
    /**
     * Thickness of the edge band used by hitTestRect. It is converted from dp once, when the class
     * loads, using the application context.
     */
    public static final int STROKE_WIDTH = ScreenUtils.dpToPx(BaseApplication.getInstance(), 30);
    public static final int MIN_WIDTH = ScreenUtils.dpToPx(BaseApplication.getInstance(), 180);
    public static final int MIN_HEIGHT = ScreenUtils.dpToPx(BaseApplication.getInstance(), 150);
    public static final int MARGIN = ScreenUtils.dpToPx(BaseApplication.getInstance(), 20);
    /**
     * Tab indices are also positions in menuTabs and helpList, so tab i shows helpList entry i.
     */
    public static final int TAB_CLICK = 0;
    public static final int TAB_RECORD = 1;
    public static final int TAB_FIND = 2;
    public HtmlImageGetter imageGetter;
    public WebView htmlContent;
    public RelativeLayout contentLayout;

    /**
     * Window top-left in screen pixels. It must stay equal to layoutParams.x/y, because
     * hitTestRect and all the clamps read these fields rather than layoutParams.
     */
    public int windowY = 400;
    public int windowX = MARGIN;
    /**
     * Raw position of the last touch event. It is updated after every move, so each resize gets
     * only the delta since the previous event.
     */
    public int touchX, touchY;

    public CheckedTextView clickMenuTab;
    public CheckedTextView recordMenuTab;
    public CheckedTextView findMenuTab;

    public List<ConfigDevelopInfo.HelpToExplain> helpList;

    public List<CheckedTextView> menuTabs;
    /**
     * Chosen once at ACTION_DOWN and kept for the whole gesture, even if the finger leaves that
     * edge.
     */
    public DevRect dragRect;

    public boolean layoutPending = false;

    public FloatControlDevHelpView(Context context) {
        super(context);
    }

    /**
     * 0：开始定时刷新窗口布局；1：刷新一次并继续；2：停止刷新
     */
    public Handler handler = new Handler() {

        @Override

        public void handleMessage(@NonNull Message msg) {

            super.handleMessage(msg);

            // Message 0 starts the loop and 1 is the repeating tick. Message 2 clears the flag, so
            // the next tick neither updates nor reschedules, which ends the loop.
            switch (msg.what) {

                case 0:
                    layoutPending = true;
                    sendEmptyMessageDelayed(1, 50);
                    break;

                case 1:
                    if (layoutPending) {
                        // Each tick applies whatever the resize methods last wrote into
                        // layoutParams, which is why those methods never call the WindowManager
                        // themselves.
                        windowManager.updateViewLayout(FloatControlDevHelpView.this,
                                layoutParams);
                        sendEmptyMessageDelayed(1, 50);
                    }
                    break;

                case 2:
                    layoutPending = false;
                    break;
            }

        }

    };

    @Override
    public void initView() {
        // Must run before setupListeners and initViewData, which use the tab fields found here.
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_quick_dev_help, this);
        contentLayout = (RelativeLayout) findViewById(R.id.content);
        htmlContent = (WebView) findViewById(R.id.tv_html_content);
        clickMenuTab = (CheckedTextView) findViewById(R.id.tv_quick_menu_click);
        recordMenuTab = (CheckedTextView) findViewById(R.id.tv_quick_menu_record);
        findMenuTab = (CheckedTextView) findViewById(R.id.tv_quick_menu_find);

    }

    @Override
    public void setupListeners() {
        ImageView close = (ImageView) findViewById(R.id.iv_develop_close);
        close.setOnClickListener(this);

        ImageView hide = (ImageView) findViewById(R.id.iv_develop_hide);
        hide.setOnClickListener(this);
        clickMenuTab.setOnClickListener(this);
        // Both the tab text and its surrounding layout are wired, so a tap anywhere in the tab
        // area switches tabs.
        findViewById(R.id.layout_quick_menu_click).setOnClickListener(this);
        recordMenuTab.setOnClickListener(this);
        findViewById(R.id.layout_quick_menu_record).setOnClickListener(this);
        findMenuTab.setOnClickListener(this);
        findViewById(R.id.layout_quick_menu_find).setOnClickListener(this);

    }

    public boolean isShowing() {
        return attached;
    }

    @Override
    public void initViewData() {
        // If the develop info is null, helpList stays null, menuTabs is never created and
        // selectTab does nothing.
        if (UserInfoManager.getInstance().getFastDevelopInfo() != null) {
            helpList = UserInfoManager.getInstance().getFastDevelopInfo().getHelpToExplainList();
        }
        if (helpList != null) {
            menuTabs = new ArrayList<>();
            menuTabs.add(clickMenuTab);
            menuTabs.add(recordMenuTab);
            menuTabs.add(findMenuTab);
        }
        // An empty list leaves every tab unchecked and the WebView blank.
        if (helpList != null && helpList.size() > 0) {
            selectTab(TAB_CLICK);
        }
    }

    /**
     * Checks only the tab at the given index and unchecks the rest. Content is loaded only if
     * helpList has that index. For example, with two help entries, picking TAB_FIND (2) checks the
     * find tab but leaves the previous page in the WebView.
     */
    private void selectTab(int click) {
        if (this.menuTabs != null) {
            for (int i = 0; i < menuTabs.size(); i++) {
                if (i == click) {
                    menuTabs.get(i).setChecked(true);
                    if (helpList.size() > i) {
                        loadHelpHtml(helpList.get(i).getContent());
                    }
                } else {
                    menuTabs.get(i).setChecked(false);
                }
            }
        }
    }

    private void loadHelpHtml(String content) {
        // With a null base URL, WebView resolves relative links in the help HTML against
        // about:blank.
        htmlContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_develop_hide:
            case R.id.iv_develop_close:
                // Hide and close both just set the view to GONE. It stays attached, so isShowing
                // still returns true.
                setVisibility(GONE);
                break;
            case R.id.tv_quick_menu_click:
            case R.id.layout_quick_menu_click:
                selectTab(TAB_CLICK);
                break;
            case R.id.tv_quick_menu_record:
            case R.id.layout_quick_menu_record:
                selectTab(TAB_RECORD);
                break;
            case R.id.tv_quick_menu_find:
            case R.id.layout_quick_menu_find:
                selectTab(TAB_FIND);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        System.out.println("onTouchEvent");
        // Raw coordinates are relative to the screen, so they can be compared directly with
        // windowX/windowY.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = rawX;
                touchY = rawY;
                // The refresh loop starts on every touch-down, including a CENTER hit that later
                // causes no change.
                handler.sendEmptyMessage(0);

                dragRect = hitTestRect(rawX, rawY);
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("mDevRect:" + dragRect);
                // Each corner applies two single-edge resizes with the same delta. CENTER matches
                // no branch, and the move is consumed without effect.
                if (dragRect == DevRect.LEFT) {
                    resizeLeft(rawX - touchX);
                } else if (dragRect == (DevRect.TOP)) {
                    resizeTop(rawY - touchY);
                } else if (dragRect == (DevRect.RIGHT)) {
                    resizeRight(rawX - touchX);
                } else if (dragRect == (DevRect.BOTTOM)) {
                    resizeBottom(rawY - touchY);
                } else if (dragRect == (DevRect.TOP_LEFT)) {
                    resizeTop(rawY - touchY);
                    resizeLeft(rawX - touchX);
                } else if (dragRect == (DevRect.TOP_RIGHT)) {
                    resizeTop(rawY - touchY);
                    resizeRight(rawX - touchX);
                } else if (dragRect == (DevRect.BOTTOM_LEFT)) {
                    resizeBottom(rawY - touchY);
                    resizeLeft(rawX - touchX);
                } else if (dragRect == (DevRect.BOTTOM_RIGHT)) {
                    resizeBottom(rawY - touchY);
                    resizeRight(rawX - touchX);
                } else if (dragRect == (DevRect.TOP_DRAG)) {
                    moveWindow(rawX - touchX, rawY - touchY);
                }
                touchX = rawX;
                touchY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                handler.sendEmptyMessage(2);
                break;
            default:
                break;
        }
        // Returning true for every action keeps MOVE and UP coming to this view, so ACTION_UP can
        // always stop the refresh loop.
        return true;
    }

    @Override
    public void setParams(WindowManager.LayoutParams layoutParams) {
        // The argument is ignored and this.layoutParams is set instead. Width is the screen width
        // minus two margins; for example, a 1080 px screen with MARGIN = 60 px (20 dp at density
        // 3) gives 960. Height is half the screen.
        this.layoutParams.width = ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - MARGIN * 2;
        this.layoutParams.height = ScreenUtils.getScreenHeight(BaseApplication.getInstance()) / 2;
        this.layoutParams.x = windowX;
        this.layoutParams.y = windowY;
        this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    /**
     * Grows the width by x, but keeps the current measured width if the right edge would come
     * within MARGIN of the screen edge. It moves the top by y and shrinks the height by the same
     * amount. If the top would pass MIN_Y, it is pinned there and the height stays as it was.
     */
    public void resizeTopRight(int x, int y) {
        int height = layoutParams.height;
        int width = layoutParams.width;
        int screenWidth = ScreenUtils.getScreenWidth(BaseApplication.getInstance());
        width += x;
        if (width <= MIN_WIDTH) {
            width = MIN_WIDTH;
            x = 0;
        }
        if (screenWidth - getRight() - windowX - x <= MARGIN) {
            width = getWidth();
        }
        height -= y;
        if (height <= MIN_HEIGHT) {
            height = MIN_HEIGHT;
            y = layoutParams.height - MIN_HEIGHT;
        }
        windowY = windowY + y;
        if (windowY <= MIN_Y) {
            windowY = MIN_Y;
            height = layoutParams.height;
        }
        layoutParams.y = windowY;
        layoutParams.height = height;
        layoutParams.width = width;
    }

    /**
     * Moves the left and top edges by x and y and shrinks the size to match. Size is clamped to
     * the minimum by limiting the shift. When the position hits MARGIN or MIN_Y, the measured
     * width or height is kept instead.
     */
    public void resizeTopLeft(int x, int y) {
        int width = layoutParams.width;
        int height = layoutParams.height;
        width -= x;
        if (width <= MIN_WIDTH) {
            width = MIN_WIDTH;
            x = layoutParams.width - MIN_WIDTH;
        }
        windowX += x;
        if (windowX <= MARGIN) {
            windowX = MARGIN;
            width = getWidth();
        }
        height -= y;
        if (height <= MIN_HEIGHT) {
            height = MIN_HEIGHT;
            y = layoutParams.height - MIN_HEIGHT;
        }
        windowY += y;
        if (windowY <= MIN_Y) {
            windowY = MIN_Y;
            height = getHeight();
        }
        layoutParams.y = windowY;
        layoutParams.height = height;
        layoutParams.x = windowX;
        layoutParams.width = width;

    }

    /**
     * Left and top are clamped first, then right and bottom are kept MARGIN from the screen edges
     * using the measured size. The later clamps win, so a window wider than the screen ends up
     * with a left edge below MARGIN.
     */
    private void moveWindow(int offsetX, int offsetY) {
        int screenHeight = ScreenUtils.getScreenHeight(BaseApplication.getInstance());
        int screenWidth = ScreenUtils.getScreenWidth(BaseApplication.getInstance());
        windowY += offsetY;
        if (windowY <= MIN_Y) {
            windowY = MIN_Y;
        }
        windowX += offsetX;
        if (windowX <= MARGIN) {
            windowX = MARGIN;
        }
        if (screenWidth - windowX - getWidth() <= MARGIN) {
            windowX = screenWidth - getWidth() - MARGIN;
        }
        if (screenHeight - windowY - getHeight() <= MARGIN) {
            windowY = screenHeight - getHeight() - MARGIN;
        }

        layoutParams.x = windowX;
        layoutParams.y = windowY;
    }

    /**
     * Moves the top edge and shrinks the height by the same amount, so the bottom stays fixed. For
     * example, with windowY 100 and offset -40 the top is pinned at 78, the offset becomes -22 and
     * the height grows by 22. With height 460, MIN_HEIGHT 450 and offset +30, windowY goes to 130
     * and is pulled back 20 to 110, leaving height 450.
     */
    public void resizeTop(int offset) {
        int y = windowY;
        y += offset;
        if (y <= MIN_Y) {
            offset = MIN_Y - windowY;
            windowY = MIN_Y;
        } else {
            windowY = y;
        }
        int height = layoutParams.height;
        height -= offset;
        if (height <= MIN_HEIGHT) {
            windowY -= (MIN_HEIGHT - height);
            height = MIN_HEIGHT;
        }
        layoutParams.y = windowY;
        layoutParams.height = height;
    }

    /**
     * Horizontal version of resizeTop. A left edge pinned at MARGIN limits the width change to the
     * distance actually moved, and a width floored at MIN_WIDTH pushes windowX back by the
     * shortfall, so the right edge stays put.
     */
    public void resizeLeft(int offset) {
        System.out.println("updateLeft left start:" + windowX);
        int width = layoutParams.width;
        System.out.println("updateLeft width start:" + width);
        System.out.println("updateLeft x:" + offset);
        int x = windowX;
        x += offset;
        if (x <= MARGIN) {
            offset = MARGIN - windowX;
            windowX = MARGIN;
            System.out.println("updateLeft x2:" + offset);
            System.out.println("updateLeft left2:" + windowX);
        } else {
            windowX = x;
        }
        width -= offset;
        if (width <= MIN_WIDTH) {
            windowX -= (MIN_WIDTH - width);
            System.out.println("updateLeft x3:" + offset);
            System.out.println("updateLeft left3:" + windowX);
            width = MIN_WIDTH;
        }
        System.out.println("updateLeft width end:" + width);
        System.out.println("updateLeft left end:" + windowX);
        layoutParams.x = windowX;
        layoutParams.width = width;
    }

    /**
     * Grows the height by offset, with MIN_HEIGHT as the floor. If the new bottom would come
     * within MARGIN of the screen bottom, the old height is kept, so growth is all or nothing
     * rather than clamped.
     */
    public void resizeBottom(int offset) {
        int screenHeight = ScreenUtils.getScreenHeight(BaseApplication.getInstance());
        int height = layoutParams.height;
        height += offset;
        if (height <= MIN_HEIGHT) {
            height = MIN_HEIGHT;
        } else {
            if (height > screenHeight - MARGIN - windowY) {
                height = layoutParams.height;
            }
        }
        if (screenHeight - (windowY + height) <= MARGIN) {
            height = layoutParams.height;
        }
        layoutParams.height = height;
    }

    /**
     * The margin check uses the old width plus offset. For example, on a 1080 px screen with
     * windowX 60, width 960 and offset 10: 1080 - 960 - 60 - 10 = 50, which is not more than
     * MARGIN 60, so the width stays 960.
     */
    public void resizeRight(int offset) {
        int screenWidth = ScreenUtils.getScreenWidth(BaseApplication.getInstance());
        int width = layoutParams.width;
        width += offset;
        if (width <= MIN_WIDTH) {
            width = MIN_WIDTH;
            offset = 0;
        }
        if (screenWidth - layoutParams.width - windowX - offset <= MARGIN) {
            width = layoutParams.width;
        }
        layoutParams.width = width;
    }

    /**
     * Checks run in order. First comes TOP_DRAG, a 200 px wide zone around the horizontal centre,
     * from one STROKE_WIDTH above the top to four below, so it beats TOP there. Then the top band,
     * bottom band, left band and right band are checked. Corners reach twice STROKE_WIDTH along
     * each edge. Anything else is CENTER. Sizes come from getWidth/getHeight, not layoutParams.
     */
    private DevRect hitTestRect(float rawX, float rawY) {
        int right = windowX + getWidth();
        int bottom = windowY + getHeight();
        System.out.println("StrokeWidth:" + STROKE_WIDTH);
        if (rawY <= (windowY + (STROKE_WIDTH * 4)) && rawY > windowY - (STROKE_WIDTH)) {
            if (rawX < windowX + getWidth() / 2 + 100 && rawX > windowX + getWidth() / 2 - 100) {
                return DevRect.TOP_DRAG;
            }
        }
        if (rawY <= windowY + STROKE_WIDTH && rawY >= windowY - STROKE_WIDTH) {
            if (rawX <= windowX + STROKE_WIDTH * 2 && rawX >= windowX - STROKE_WIDTH) {
                return DevRect.TOP_LEFT;
            } else if (rawX <= right && rawX >= right - STROKE_WIDTH * 2) {
                return DevRect.TOP_RIGHT;
            } else {
                return DevRect.TOP;
            }

        } else if (rawY <= bottom + STROKE_WIDTH && rawY >= bottom - STROKE_WIDTH) {
            if (rawX <= windowX + STROKE_WIDTH * 2 && rawX >= windowX - STROKE_WIDTH) {
                return DevRect.BOTTOM_LEFT;
            } else if (rawX <= right && rawX >= right - STROKE_WIDTH * 2) {
                return DevRect.BOTTOM_RIGHT;
            } else {
                return DevRect.BOTTOM;
            }
        } else if (rawX <= windowX + STROKE_WIDTH && rawX >= windowX - STROKE_WIDTH) {
            if (rawY <= windowY + STROKE_WIDTH * 2 && rawY >= windowY - STROKE_WIDTH) {
                return DevRect.TOP_LEFT;
            } else if (rawY <= bottom + STROKE_WIDTH && rawY >= bottom - STROKE_WIDTH * 2) {
                return DevRect.BOTTOM_LEFT;
            } else {
                return DevRect.LEFT;
            }
        } else if (rawX <= right + STROKE_WIDTH && rawX >= right - STROKE_WIDTH) {
            if (rawY <= windowY + STROKE_WIDTH * 2 && rawY >= windowY - STROKE_WIDTH) {
                return DevRect.TOP_RIGHT;
            } else if (rawY <= bottom + STROKE_WIDTH && bottom - STROKE_WIDTH * 2 <= rawY) {
                return DevRect.BOTTOM_RIGHT;
            } else {
                return DevRect.RIGHT;
            }
        }
        return DevRect.CENTER;
    }

    /**
     * Edges and corners select a resize, TOP_DRAG moves the window, and CENTER does nothing.
     */
    public enum DevRect {
        LEFT, TOP, RIGHT, BOTTOM, CENTER, TOP_LEFT, BOTTOM_LEFT, TOP_RIGHT, BOTTOM_RIGHT, TOP_DRAG,
    }

    /**
     * Html.ImageGetter that returns a placeholder drawable right away and fills it in when Glide
     * finishes loading the bitmap.
     */
    public class HtmlImageGetter implements Html.ImageGetter {

        public Context context;
        public TextView textView;

        public HtmlImageGetter(Context context, TextView view) {
            this.context = context;
            this.textView = view;
        }

        @Override
        public Drawable getDrawable(String source) {
            // The no-argument BitmapDrawable starts with empty bounds, so the image takes no space
            // until onResourceReady sets bounds to the bitmap size.
            final BitmapHolderDrawable holder = new BitmapHolderDrawable();

            Glide.with(context)
                    .asBitmap()
                    .load(source)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            holder.setBitmap(resource);
                            holder.setBounds(0, 0, resource.getWidth(), resource.getHeight());

                            textView.invalidate();
                            // Setting the same text again makes the TextView lay out its spans
                            // again, so the new bounds take effect.
                            textView.setText(textView.getText());
                        }
                    });

            return holder;
        }


        /**
         * Placeholder whose draw first runs the base draw, then paints the stored bitmap at its
         * origin with the drawable's paint. Before loading it draws nothing.
         */
        public class BitmapHolderDrawable extends BitmapDrawable {

            public Bitmap bitmap;

            public BitmapHolderDrawable() {
            }

            public void setBitmap(Bitmap bitmap) {
                this.bitmap = bitmap;
            }

            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }
        }

    }
}
