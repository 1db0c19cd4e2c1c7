/*
 * Shared base for the app's overlay dialogs: the constructor picks a window type that can draw
 * over other apps, and the first show runs onCreate, which dims the background and calls init.
 * init registers with EventBus, then runs prepare, initLayout, bindContent and bindClicks in that
 * order, so subclasses fill their content only after the frame views exist. Clicks on the frame's
 * close, FAQ, back and setting views go through onClick to the abstract or overridable handlers.
 * dismiss unregisters from EventBus.
 */
package app.ui.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.kaopu.download.util.Log;

import app.event.ActionEvents;
import app.lorrivik.FloatWindowManager;
import app.script.helper.ScriptRunHelper;
import app.util2.ScreenUtils;

import de.greenrobot.event.EventBus;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Passed to Window.addFlags in onCreate, so it is used as a window flag bit; it has the same
     * value as WindowManager.LayoutParams.FLAG_DIM_BEHIND.
     */
    public static final int FLAG_DIM_BEHIND = 2;
    public static final String TAG = BaseDialog.class.getSimpleName();
    public static final float DIM_AMOUNT = 0.8f;

    /**
     * In landscape the window takes these fractions of the screen size; e.g. a 1920 by 1080 screen
     * gives a 1536 by 918 window.
     */
    public static final float LAND_WIDTH_RATIO = 0.8f;

    public static final float LAND_HEIGHT_RATIO = 0.85f;

    /**
     * In portrait the root container takes these fractions of the screen size; e.g. a 1080 by 1920
     * screen gives 972 by 1248.
     */
    public static final float WIDTH_RATIO = 0.9f;

    public static final float HEIGHT_RATIO = 0.65f;
    public LinearLayout rootLayout,faqLayout;
    public View contentView;
    public TextView titleView, backView,settingView;
    public ImageView closeView;
    public RelativeLayout bottomLayout;
    /**
     * Set only in show, so it stays null until the first show call.
     */
    public Window window = null;

    public BaseDialog(Context context) {
        super(context, R.style.Dialog_VA_BG);
        Log.i(TAG, "BaseDialogVa --> sdk int =" + Build.VERSION.SDK_INT);
        // Window type depends on the API level: 19 to 23 use TYPE_TOAST, 26 and up use
        // TYPE_APPLICATION_OVERLAY, and every other level falls through to TYPE_PHONE. For
        // example, API 24 fails the first test (it is not below N) and the second (it is below O),
        // so it gets TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
    }
    /**
     * Called after the close button dismisses the dialog, to bring back the floating window of
     * whatever type ScriptRunHelper currently reports.
     */
    public void reportDismiss() {

        FloatWindowManager.getInstance().showFloatByType(ScriptRunHelper.getInstance().getFloatType());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss; any exception from unregistering is caught and printed, so
        // dismissal still completes.
        try{
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hook that runs after EventBus registration and before the layout is built; empty by default.
     */
    public void prepare() {

    }

    public abstract void bindContent();

    /**
     * Needs initLayout to have run first, because all four views are looked up there; a layout
     * missing one of these ids leaves that field null and this call throws.
     */
    public void bindClicks() {
        closeView.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
        settingView.setOnClickListener(this);

    }


    public void initLayout() {
        // The orientation is read from the application's stored value, not from the dialog's own
        // configuration. It decides both the frame layout and whether the size is applied to the
        // window or to the root container.
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.dialog_base_land_va_layout);

            // In landscape the size goes on the window itself and the window is pinned to the
            // right edge; the content then fills the root container.
            int width = (int) (ScreenUtils.getScreenSize(BaseDialog.this.getContext()).x * LAND_WIDTH_RATIO);
            int height = (int) (ScreenUtils.getScreenSize(BaseDialog.this.getContext()).y * LAND_HEIGHT_RATIO);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = height;
            lp.width = width;
            lp.gravity = Gravity.RIGHT;
            getWindow().setAttributes(lp);

            rootLayout = (LinearLayout) findViewById(R.id.ll_root_container);
            LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();

            contentView = LayoutInflater.from(this.getContext()).inflate(getLayoutId(), null, false);

            rootParams.weight = 1;
            rootParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            rootParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            // The content view was inflated without a parent, so the params passed here decide its
            // layout.
            rootLayout.addView(contentView, rootParams);
        } else {
            setContentView(R.layout.dialog_base_style_va);
            // In portrait the size goes on the root container instead of the window. The same
            // params object is then handed to addView, so the content view shares those width,
            // height, gravity and weight values.
            int width = (int) (ScreenUtils.getScreenSize(BaseDialog.this.getContext()).x * WIDTH_RATIO);
            int height = (int) (ScreenUtils.getScreenSize(BaseDialog.this.getContext()).y * HEIGHT_RATIO);
            rootLayout = (LinearLayout) findViewById(R.id.ll_root_container);
            LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();

            rootParams.width = width;
            rootParams.height = height;

            rootLayout.setLayoutParams(rootParams);


            contentView = LayoutInflater.from(this.getContext()).inflate(getLayoutId(), null, false);
            rootParams.gravity = Gravity.CENTER;
            rootParams.weight = 1;
            rootLayout.addView(contentView, rootParams);
        }


        titleView = (TextView) findViewById(R.id.tv_title_float_va);
        faqLayout = (LinearLayout) findViewById(R.id.ll_call_faq_dialog_va);
        backView = (TextView) findViewById(R.id.tv_back);
        settingView = (TextView) findViewById(R.id.tv_setting);
        // The close icon id comes from a library's R class, matching the case in onClick.
        closeView = (ImageView) findViewById(com.gan.lib.banner.R.id.iv_close);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        // Not cancelable, so back presses and outside taps do not close it; only code paths such
        // as the close button do.
        setCancelable(false);
    }

    public abstract int getLayoutId();

    /**
     * Order matters: registration comes before any event can call refresh, and bindContent and
     * bindClicks rely on fields set by initLayout.
     */
    public void init() {
        EventBus.getDefault().register(this);
        prepare();
        initLayout();
        bindContent();
        bindClicks();
    }

    public abstract void onBackClicked();

    public abstract void onFaqClicked();

    public void onSettingClicked() {

    }

    @Override
    public void onClick(View v) {
        // Close dismisses first and then restores the floating window; ids not listed here do
        // nothing.
        switch (v.getId()) {
            case com.gan.lib.banner.R.id.iv_close:
                dismiss();
                reportDismiss();
                break;
            case R.id.ll_call_faq_dialog_va:
                onFaqClicked();
                break;
            case R.id.tv_back:
                onBackClicked();
                break;
            case R.id.tv_setting:
                onSettingClicked();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs inside the first show, after show has set bottom gravity, so a first showing
        // ends up centered. In landscape, initLayout then replaces the gravity with right gravity.
        WindowManager.LayoutParams params = getWindow().getAttributes();

        getWindow().setGravity(Gravity.CENTER);
        params.dimAmount = DIM_AMOUNT;

        getWindow().setAttributes(params);
        getWindow().addFlags(FLAG_DIM_BEHIND);

        init();
    }

    @Override
    public void show() {
        // Bottom gravity and the animation are applied before every show, but onCreate overrides
        // the gravity only on the first one.
        window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        super.show();
    }

    /**
     * EventBus delivers each EventIdEvent here on the main thread while the dialog is registered,
     * that is, between init and dismiss.
     */
    public void onEventMainThread(ActionEvents.EventIdEvent event) {
        refresh();
    }

    public void refresh() {}
}
