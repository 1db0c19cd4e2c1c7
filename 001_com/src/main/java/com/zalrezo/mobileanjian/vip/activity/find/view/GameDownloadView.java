/*
 * Shows one game's download button and progress bar, bound to a BaseDownloadInfo that is either
 * found by the game's download path or built fresh. setInfo must run first: it configures the
 * GameDownloadHelper, binds the record through setDownloadInfo, and picks the starting button text
 * from install and file state. The inner DownloadDisplayHelper receives download state callbacks
 * and turns them into button text and progress; it is registered only while the view is attached
 * to a window. A click sets a callback that reports a click for the game, then passes the helper
 * to the record's onClick. A completed download that follows a downloading state raises the shown
 * download count.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.download.GameDownloadCallBackImpl;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.download.helper.GameDownloadHelper;
import app.find.request.DownloadCounter;
import app.util2.PathUtils;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;

import java.io.File;

public class GameDownloadView extends RelativeLayout
        implements IDownloadView<BaseDownloadInfo>, View.OnClickListener {
    private Context context;
    /**
     * 实际的下载文件
     */
    private Game game;
    /**
     * 文件下载信息
     */
    private BaseDownloadInfo downloadInfo;
    /**
     * 下载控制类
     */
    private GameDownloadHelper downloadController;
    /**
     * 下载显示类
     */
    private DownloadDisplayHelper displayHelper;
    private TextView updateButton;
    /**
     * Optional view supplied through setmTvDownloadCount; while it is null, the count is never
     * updated.
     */
    private TextView downCountView;
    private RelativeLayout updateButtonLayout;
    /**
     * Set by onDownloadingDisplay and cleared by setInfo and onDownloadedDisplay. It separates a
     * completion that ends an active download from one shown for a record that was already
     * finished.
     */
    private boolean wasDownloading;
    private ProgressBar progressBar;

    public GameDownloadView(Context context) {
        super(context);
        // Both helpers are built before initView and take this view as their IDownloadView.
        // downloadInfo stays null until setInfo or setDownloadInfo runs.
        displayHelper = new DownloadDisplayHelper(this);
        downloadController = new GameDownloadHelper(this);
        initView(context);
    }

    public GameDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayHelper = new DownloadDisplayHelper(this);
        downloadController = new GameDownloadHelper(this);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_download_layout, this);
        updateButton = findViewById(R.id.vgdl_update_btn);
        updateButtonLayout = findViewById(R.id.vgdl_update_btn_rl);
        progressBar = findViewById(R.id.vgdl_progress_pb);
        updateButton.setOnClickListener(this);
    }

    /**
     * Maps each download state callback to button text and progress. Its getDownloadInfo and
     * setDownloadInfo read and write the outer view's downloadInfo field.
     */
    public class DownloadDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {

        public DownloadDisplayHelper(IDownloadView<BaseDownloadInfo> mDownloadView) {
            super(mDownloadView);
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            return GameDownloadView.this.downloadInfo;
        }

        @Override
        public void onDownloadCancelingDisplay() {//正在请求取消
            // The canceling, failed, new, paused and pausing states all show the download label
            // with a cleared bar. The connecting, waiting and downloading states show the pause
            // label with the current progress.
            showButtonText(R.string.find_down);
        }

        @Override
        public void onDownloadConnectDisplay() {//连接中...
            showDownloadingState();
        }

        @Override
        public void onDownloadFailedDisplay() {// 下载失败
            showButtonText(R.string.find_down);
            // The file at saveDir/saveName is removed on failure, so a later setInfo does not find
            // it and show the install label.
            File file = new File(downloadInfo.getSaveDir() + File.separator + downloadInfo.getSaveName());
            if (file.exists()) {
                file.delete();
            }
        }

        @Override
        public void onDownloadNewDisplay() {// 初始化完成
            showButtonText(R.string.find_down);
        }

        @Override
        public void onDownloadNoneDisplay() {//状态：无
        }

        @Override
        public void onDownloadPausedDisplay() {// 暂停中已暂停
            showButtonText(R.string.find_down);
        }

        @Override
        public void onDownloadPausingDisplay() {// 正在请求暂停
            showButtonText(R.string.find_down);
        }

        @Override
        public void onDownloadWaitDisplay() {// 等待中
            showDownloadingState();
        }

        @Override
        public void onDownloadedDisplay() {// 下载完成
            showButtonText(R.string.set_up);
            // The flag is copied before it is cleared, so the posted runnable uses its value at
            // completion time.
            final boolean justDownloaded = wasDownloading;
            wasDownloading = false;
            // new Handler() binds to the calling thread's looper, so this callback must arrive on
            // a looper thread. A completed download seen while downloading adds one to the game's
            // count, but only when a count view was supplied.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    GameDownloadView.this.progressBar.setProgress(0);
                    if (downCountView != null && justDownloaded) {
                        /** 下载数+1 **/
                        game.setDownCount(game.getDownCount() + 1);
                        downCountView.setText(context.getString(R.string.abgame_down_count, String.valueOf(game.getDownCount())));
                    }
                }
            });
        }

        @Override
        public void onDownloadingDisplay() {// 正在下载
            wasDownloading = true;
            showDownloadingState();
        }

        @Override
        public void setDownloadInfo(BaseDownloadInfo mDownloadInfo) {
            GameDownloadView.this.downloadInfo = mDownloadInfo;
        }
    }

    /**
     * Returns false while no download is bound. Otherwise it matches on identification, which is
     * the download path for records made by createDownloadInfo (none for a game without one: it
     * matches no task). mDownloadInfo must not be null.
     */
    @Override
    public boolean checkDownloadState(BaseDownloadInfo mDownloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        // mDownloadInfo is dereferenced here, so passing null throws.
        return mDownloadInfo.getIdentification().equals(downloadInfo.getIdentification());
    }

    /**
     * 将小数转换成进度
     */
    public static float computeProgress(long downloadSize, long totalSize) {
        // A zero total returns 0 instead of doing a double division by zero. Example: 512 of 2048
        // bytes gives 0.25, which showDownloadingState turns into 25.
        if (totalSize == 0) {
            return 0.0f;
        }
        return (float) (downloadSize * 1.0 / totalSize * 1.0);
    }

    public void showDownloadingState() {
        updateButton.setText(context.getString(R.string.pause));
        float progress = GameDownloadView.computeProgress(downloadInfo.getdSize(), downloadInfo.getfSize());
        // The cast truncates, so a progress of 0.257 shows as 25.
        int pro = (int) (progress * 100);
        progressBar.setProgress(pro);
    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        return downloadInfo.getState().getState();
    }

    @Override
    public void onAttachedToWindow() {
        // displayHelper receives download state updates only while the view is attached;
        // onDetachedFromWindow unregisters it.
        displayHelper.registerDownloadReceiver();
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // The callback is replaced on every click. downloadInfo must already be bound by setInfo
        // or setDownloadInfo, because it is dereferenced below.
        downloadController.setCallback(new GameDownloadHelper.ActionCallback() {
            @Override
            public void run() {
                //下载
                DownloadCounter.reportClick(game.getGameID(), GameDownloadView.this.context);
            }
        });
        downloadInfo.onClick(downloadController);
    }

    @Override
    public void onDetachedFromWindow() {
        displayHelper.unregisterDownloadReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    public void pause() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void setDownloadInfo(BaseDownloadInfo downloadInfo) {
        // display is called last, after the field and both helpers hold the record, so any display
        // callback it triggers reads the new record.
        this.downloadInfo = downloadInfo;
        displayHelper.setDownloadInfo(this.downloadInfo);
        downloadController.setDownloadInfo(this.downloadInfo);
        this.downloadInfo.display(displayHelper);
    }

    public void setInfo(Game game) {
        this.game = game;
        wasDownloading = false;
        this.downloadController.setTargetName(this.game.getGameName());
        // 设置包名
        if (!TextUtils.isEmpty(this.game.getGamePackage())) {
            this.downloadController.setPackageName(this.game.getGamePackage());
        }
        // Only mode 1 also gives the helper this view and the game; other modes receive just the
        // mode value.
        if (this.game.getTypeFromData() == 1) {
            downloadController.setDownloadMode(this.game.getTypeFromData());
            downloadController.setDownloadView(this);
            downloadController.setGame(this.game);
        } else {
            downloadController.setDownloadMode(this.game.getTypeFromData());
        }
        // An existing record for this download path keeps its state; otherwise a new record is
        // built from the path.
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(context, this.game.getDownPath());
        if (info != null) {
            downloadInfo = info;
        } else {
            downloadInfo = createDownloadInfo(this.game.getDownPath());
        }
        // setDownloadInfo renders the record's state first, and the checks below may then
        // overwrite it. An installed package shows the open label, and an empty or null path hides
        // the button.
        setDownloadInfo(downloadInfo);
        // 设置显示状态
        if (PackageUtils.isAppInstalled(context, this.game.getGamePackage())) {
            // 已安装
            showButtonText(R.string.open_app);
        } else {
            if (this.game.getDownPath() != null && !this.game.getDownPath().equals("")) {
                updateButtonLayout.setVisibility(View.VISIBLE);
                // A file already in the save location shows the install label, whatever state the
                // record rendered.
                if (FileUtils.isFileExits(downloadInfo.getSaveDir(), downloadInfo.getSaveName())) {
                    showButtonText(R.string.set_up);
                }
            } else {
                updateButtonLayout.setVisibility(View.GONE);
            }
        }
    }

    public void applyButtonStyle() {
        updateButton.setTextColor(getResources().getColor(R.color.blue_app));
        updateButton.setBackgroundResource(R.drawable.bt_blue_line);
    }

    public void setmTvDownloadCount(TextView mTvDownloadCount) {
        this.downCountView = mTvDownloadCount;
    }

    /**
     * Every text change made through this method also resets the progress bar to 0.
     */
    public void showButtonText(int strId) {
        progressBar.setProgress(0);
        updateButton.setText(context.getString(strId));
    }

    // 按包名刷新按钮状态
    public void refreshStateForPackage(String packageName) {
        // Ignores packages other than the bound game's, and does nothing before setInfo has set a
        // game.
        if (game != null && !TextUtils.isEmpty(game.getGamePackage()) && game.getGamePackage().equals(packageName)) {
            if (FileUtils.isFileExits(downloadInfo.getSaveDir(), downloadInfo.getSaveName())) {
                progressBar.setProgress(0);
                showButtonText(R.string.set_up);
            } else {
                showButtonText(R.string.find_down);
            }
        }
    }

    private BaseDownloadInfo createDownloadInfo(String downPath) {
        BaseDownloadInfo info = new BaseDownloadInfo();
        // The path serves as both identification and URL. The file name is the MD5 of the path
        // plus .apk, so the same path always maps to the same file.
        info.setIdentification(downPath);
        info.setUrl(downPath);
        info.setSaveDir(PathUtils.getFindAppDir());
        info.setSaveName(MD5Util.MD5(downPath) + ".apk");
        info.setCallBack(new GameDownloadCallBackImpl(game));
        return info;
    }

    public void startDownload() {
        // Relies on the helper having been configured by setInfo.
        downloadController.down();
    }
}
