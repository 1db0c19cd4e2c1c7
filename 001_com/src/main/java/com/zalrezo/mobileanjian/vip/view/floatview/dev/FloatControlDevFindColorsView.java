/*
 * Lets a developer crop a screen region and turn it into a multi-colour search step. Once the
 * CropImageView reports a four-value rectangle, a screenshot is requested. screenShotCallback
 * keeps the resolution and image bytes and reveals an info panel showing the rectangle's
 * coordinates. Saving feeds those bytes, the rectangle and an optional repeat time into
 * FindPicManager.buildFindMultiColorScript and stores the result in developInfo, which
 * setLorriVikInfo must supply first. resolution, imageData and cropRect are shared state, filled
 * across these callbacks and cleared on detach.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.ipc.interfaces.OnScreenShotCallback;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.DevConfig;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlView;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.view.crop.view.CropImageView;
import com.zalrezo.mq.sdk.ScreenShotClient;
import com.google.protobuf.ByteString;

import app.floatview.dialog.InputDialog;
import app.floatview.dialog.DevQuickTipDialog;
import app.script.listener.ProgressCallback;
import app.lorrivik.FindPicManager;
import app.lorrivik.FloatDevDataManager;
import app.lorrivik.LorriVikHelper;
import app.util2.JsonUtil;

import java.util.List;

public class FloatControlDevFindColorsView extends BaseFloatControlView implements View.OnClickListener {

    public RelativeLayout cropInfoLayout;
    public RadioButton repeatRadio;
    public TextView cropRectPointText;
    public TextView stopTimeText;
    public ImageView backImage;
    public TextView saveText;
    public RelativeLayout tipsLayout;
    public TextView clickButton;
    public TextView movedButton;
    public TextView titleNextText;

    public LorriVikInfo developInfo;
    public static final String TAG = "FloatControlDevFindImageView";
    /**
     * Hint buttons from the developer config; only the first two entries are shown.
     */
    public List<DevConfig.Config> findImgButtons;
    public CropImageView cropView;
    public String resolution;
    public ByteString imageData;
    /**
     * Crop rectangle as four ints from the crop view, in the order shown by the coordinate text
     * and passed unchanged to the script builder.
     */
    public int[] cropRect;
    public String scriptContent;

    public FloatControlDevFindColorsView(Context context) {
        super(context);
        dragEnabled = false;
    }

    @Override
    public void initViewData() {
        System.out.println("initDataAfterView");
        // With no dev config at all, the tips panel keeps its layout visibility; with a config but
        // no button list, it is hidden.
        if (UserInfoManager.getInstance().getDevConfig() != null) {
            findImgButtons = UserInfoManager.getInstance().getDevConfig().getFindImgBtns();
            if (findImgButtons != null) {
                tipsLayout.setVisibility(View.VISIBLE);
                // With fewer than two entries the panel stays visible with the layout's own button
                // texts; each button's tag holds its entry's image URL, which is later opened by
                // DevQuickTipDialog.
                if (findImgButtons.size() >= 2) {
                    DevConfig.Config config = findImgButtons.get(0);
                    clickButton.setText(config.getTitle());
                    clickButton.setTag(config.getImgurl());
                    DevConfig.Config config1 = findImgButtons.get(1);
                    movedButton.setText(config1.getTitle());
                    movedButton.setTag(config1.getImgurl());
                }
            } else {
                tipsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setupListeners() {
        // 设置裁剪完成事件监听
        cropView.setScreenshotCallback((Object value) -> {
            cropRect = (int[]) value;
            // Any other value, such as null or a rectangle of the wrong length, abandons the crop
            // and hands control back to LorriVikHelper.start() without taking a screenshot.
            if (cropRect != null && cropRect.length == 4) {
                // Both branches report to the same screenShotCallback with one shot; quick develop
                // mode passes a 10 timeout.
                if (!FloatDevDataManager.getInstance().isQuickDevelop()) {
                    //立即截图
                    ScreenShotClient.getInstance().takeShot(1, 0, screenShotCallback);
                } else {
                    //快速开发模式下截图
                    ScreenShotClient.getInstance().takeShot(1, 10, screenShotCallback);
                }
            } else {
                LorriVikHelper.getInstance().start();
            }
        });
    }

    @Override
    public void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_float_control_dev_find_color, this);
        cropView = (CropImageView) findViewById(R.id.layout_crop);
        cropInfoLayout = (RelativeLayout) findViewById(R.id.layout_crop_info);
        backImage = (ImageView) findViewById(R.id.iv_quick_dev_back);
        cropRectPointText = (TextView) findViewById(R.id.tv_dev_crop_rect_point);
        stopTimeText = (TextView) findViewById(R.id.tv_dev_find_pic_stop_time);
        repeatRadio = (RadioButton) findViewById(R.id.rd_dev_find_pic_repeat);
        saveText = (TextView) findViewById(R.id.tv_dev_find_pic_save);
        tipsLayout = (RelativeLayout) findViewById(R.id.rl_quick_develop_tips);
        clickButton = (TextView) findViewById(R.id.btn_quick_search_click);
        movedButton = (TextView) findViewById(R.id.btn_quick_search_moved);
        titleNextText = (TextView) findViewById(R.id.title_quick_search_next);

        // The info panel stays hidden until a screenshot arrives for a crop.
        cropInfoLayout.setVisibility(View.GONE);

        stopTimeText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        saveText.setOnClickListener(this);
        movedButton.setOnClickListener(this);
        clickButton.setOnClickListener(this);

    }


    /**
     * Detaches the crop-completion callback, so later crops no longer request screenshots.
     */
    public void applyDragPosition() {
        if (cropView != null) {
            cropView.clearScreenshotCallback();
        }
    }

    /**
     * 停止裁剪
     */
    public void stopCropView() {
        if (cropView != null) {
            cropView.reset();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dev_find_pic_stop_time:
                pickStopTime();
                break;
            case R.id.iv_quick_dev_back:
                // Back discards the current crop and hides the panel, but leaves any screenshot
                // data in place until the next screenshot or detach.
                if (cropView != null) {
                    cropView.reset();
                }
                cropInfoLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_dev_find_pic_save:
                saveFindColors();
                break;
            case R.id.btn_quick_search_moved: {
                DevQuickTipDialog.open(BaseApplication.getInstance(), (String) movedButton.getTag());
                break;
            }
            case R.id.btn_quick_search_click: {
                DevQuickTipDialog.open(BaseApplication.getInstance(), (String) clickButton.getTag());
                break;
            }
        }
    }

    /**
     * 保存查找多点的记录
     */
    public void saveFindColors() {
        int time = 0;
        // Repeat time is entered in minutes and converted to milliseconds below, so "5" gives
        // 1000*60*5 = 300000; without repeat the time stays 0. Text that isn't a whole number
        // makes parseInt throw.
        if (repeatRadio.isChecked()) {
            //重复执行该步骤直到脚本停止
            String toString = stopTimeText.getText().toString();
            String trim = toString.trim();
            time = Integer.parseInt(trim);
        }
        // With no screenshot yet there is nothing to build from, so the save is ignored and the
        // panel stays open.
        if (imageData == null) {
            return;
        }
        //生成脚本
        scriptContent = FindPicManager.buildFindMultiColorScript(resolution, imageData.toByteArray(), cropRect[0], cropRect[1], cropRect[2], cropRect[3], 1000 * 60 * time);
        cropInfoLayout.setVisibility(View.GONE);
        // A new record stores the rectangle as JSON in its data content; an edited one only has
        // its script replaced at its index and keeps its old data content.
        if (developInfo.isScriptEmpty()) {
            //添加对应的配置
            developInfo.setScriptContent(scriptContent);
            developInfo.setDataContent(JsonUtil.toJson(cropRect));
            String msg = "mLorriVikInfo：" + developInfo.toString();
            FloatDevDataManager.getInstance().addInfo(developInfo);
        } else {
            //修改
            developInfo.setScriptContent(scriptContent);
            FloatDevDataManager.getInstance().replaceInfo(developInfo.getIndex(), developInfo);
        }
        LorriVikHelper.getInstance().start();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared screenshot state so that a callback arriving after detach finds
        // cropRect null and skips its UI updates, and a later save can't reuse stale bytes.
        resolution = null;
        imageData = null;
        cropRect = null;
    }


    private void pickStopTime() {
        InputDialog.showDialog(getContext(), new ProgressCallback() {
            @Override
            public void onProgress(int progress) {
                // The dialog reports the chosen value as progress; it becomes the minutes text
                // that saveFindColors parses.
                stopTimeText.setText("" + progress);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void hideCropInfo() {
        LorriVikHelper.getInstance().start();
        cropInfoLayout.setVisibility(View.GONE);
    }

    /**
     * 设置当前布局的参数信息
     */
    @Override
    public void setParams(WindowManager.LayoutParams params) {
        super.setParams(params);
        // Full-screen size lets the crop view cover the whole display; any crop left over from
        // before is reset.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        stopCropView();
    }

    /**
     * 当前多点找色，编辑的数据
     */
    public void setLorriVikInfo(LorriVikInfo developInfo) {
        this.developInfo = developInfo;
    }


    /**
     * Keeps the screenshot and shows the crop coordinates on the UI thread; failures are ignored,
     * so in that case the panel never appears.
     */
    public final OnScreenShotCallback screenShotCallback = new OnScreenShotCallback() {
        @Override
        public void onScreenShotDone(final String resolution,
                                     final ByteString byteString) {
            String  msg = "onScreenShotDone resolution:" + resolution;
            // Stored before posting, so saveFindColors can read them once the panel is visible.
            FloatControlDevFindColorsView.this.resolution = resolution;
            imageData = byteString;
            // View.post queues the updates on the view's UI thread; cropRect is checked there
            // because a detach may have cleared it in the meantime.
            FloatControlDevFindColorsView.this.post(() -> {
                if (cropRect == null) {
                    return;
                }
                cropRectPointText.setText("范围坐标：" + cropRect[0] +
                        "," + cropRect[1] + "," + cropRect[2] + "," + cropRect[3]);
                cropInfoLayout.setVisibility(View.VISIBLE);
                // The crop view is disabled so the rectangle can't change while its panel is
                // shown.
                cropView.setEnabled(false);
            });
        }

        @Override
        public void onScreenShotFailed(int errorCode) {
        }
    };

}
