/*
 * A download button with a progress bar for one Game, acting as the download library's
 * IDownloadView. setInfo binds a game: it configures the click helper, reuses the stored
 * BaseDownloadInfo for the game's URL or creates one that saves to an MD5-named .apk, and lets
 * that info push its state through the inner DownloadDisplayHelper. The helper switches the button
 * label between string resources and updates progress. Clicks are delegated to the info along with
 * the click helper. Broadcast registration follows window attach and detach.
 */
package com.zalrezo.mobileanjian.activity.find.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.download.GameDownloadCallBackImpl;
import com.zalrezo.mobileanjian.activity.find.download.GameDownloadHelper;
import com.zalrezo.mobileanjian.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.DownloadCountOpera;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import java.io.File;

public class GameDownloadView extends RelativeLayout implements IDownloadView<BaseDownloadInfo>,
        View.OnClickListener {
    private TextView updateBtn;
    private ProgressBar progressBar;
    private RelativeLayout updateRl;
    /**
     * Optional label supplied through setmTvDownloadCount. While it is null, completed downloads
     * do not update any count text.
     */
    private TextView mTvDownloadCount;
    protected DownloadDisplayHelper mDisplayHelper = new DownloadDisplayHelper(this);
    protected GameDownloadHelper mClickHelper = new GameDownloadHelper(this);
    private Game mGame;
    protected Context mContext;
    /**
     * Shared by the view and both helpers, and setDownloadInfo keeps all three pointing at the
     * same object.
     */
    private BaseDownloadInfo mInfo;
    /**
     * True once a downloading state has been shown since the last setInfo or completion. This lets
     * a fresh completion be told apart from opening an already finished download.
     */
    private boolean mWasDownloading;

    public GameDownloadView(Context context) {
        super(context);
        init(context);
    }

    public GameDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inner class so the library's per-state display callbacks can read and write this view's
     * fields.
     */
    public class DownloadDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {

        public DownloadDisplayHelper(IDownloadView<BaseDownloadInfo> downloadView) {
            super(downloadView);
        }

        @Override
        public void setDownloadInfo(BaseDownloadInfo baseDownloadInfo) {
            // Writes the outer view's mInfo, so the helper and the view always share one download
            // info.
            mInfo = baseDownloadInfo;
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            return mInfo;
        }

        @Override
        public void onDownloadNewDisplay() {
            showUnDownload(R.string.find_down);
        }

        @Override
        public void onDownloadWaitDisplay() {
            showDownload();
        }

        @Override
        public void onDownloadingDisplay() {
            mWasDownloading = true;
            showDownload();
        }

        @Override
        public void onDownloadedDisplay() {
            showUnDownload(R.string.set_up);
            // The flag is captured and then cleared, so only the first completed display after a
            // downloading phase bumps the count.
            final boolean justDownloaded = mWasDownloading;
            mWasDownloading = false;
            // Posted to a Handler on the current thread's looper, so it runs after this callback
            // returns. For example, a count of 41 becomes 42 and the label is redrawn.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(0);
                    if (mTvDownloadCount != null && justDownloaded) {
                        mGame.setDownCount(mGame.getDownCount() + 1);
                        mTvDownloadCount.setText(mContext.getString(R.string.abgame_down_count, String.valueOf(mGame.getDownCount())));
                    }
                }
            });
        }

        @Override
        public void onDownloadPausingDisplay() {
            showUnDownload(R.string.find_down);
        }

        @Override
        public void onDownloadPausedDisplay() {
            showUnDownload(R.string.find_down);
        }

        @Override
        public void onDownloadNoneDisplay() {

        }

        @Override
        public void onDownloadCancelingDisplay() {
            showUnDownload(R.string.find_down);
        }

        @Override
        public void onDownloadFailedDisplay() {
            showUnDownload(R.string.find_down);
            // The file at saveDir/saveName is removed after a failure, so later existence checks
            // do not treat a partial file as finished.
            File file = new File(mInfo.getSaveDir() + File.separator + mInfo.getSaveName());
            if (file.exists())
                file.delete();
        }

        @Override
        public void onDownloadConnectDisplay() {
            showDownload();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Registration is paired with window attachment, so state broadcasts reach the view only
        // while it is attached.
        mDisplayHelper.registerDownloadReceiver();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mDisplayHelper.unregisterDownloadReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return mInfo;
    }

    /**
     * Order matters: the info is stored, passed to both helpers, and only then displayed, so the
     * shown state comes from the new info.
     */
    @Override
    public void setDownloadInfo(BaseDownloadInfo baseDownloadInfo) {
        mInfo = baseDownloadInfo;
        mDisplayHelper.setDownloadInfo(mInfo);
        mClickHelper.setDownloadInfo(mInfo);
        mInfo.display(mDisplayHelper);
    }

    @Override
    public boolean checkDownloadState(BaseDownloadInfo baseDownloadInfo) {
        // A view without info or identification never claims a broadcast. Otherwise it matches on
        // identification, which createRootDownloadInfo sets to the URL.
        if (mInfo == null || mInfo.getIdentification() == null) {
            return false;
        }
        return mInfo.getIdentification().equals(baseDownloadInfo.getIdentification());
    }

    @Override
    public void cancel() {

    }

    @Override
    public void pause() {

    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        // Requires mInfo, which is only assigned by setInfo or setDownloadInfo.
        return mInfo.getState().getState();
    }

    @Override
    public void onClick(View v) {
        // The callback is set again on every click before delegating, so the click count is
        // reported for the currently bound game.
        mClickHelper.setOnClickerCallback(new GameDownloadHelper.OnClickerCallback() {
            @Override
            public void onClicker() {
                DownloadCountOpera.requestClickDownloadCount(mGame.getGameID(), mContext);
            }
        });
        mInfo.onClick(mClickHelper);
    }

    /**
     * The flag is reset so a previous game's downloading state cannot increment this game's count.
     */
    public void setInfo(Game game) {
        this.mGame = game;
        mWasDownloading = false;

        mClickHelper.setAppName(mGame.getGameName());
        if (!TextUtils.isEmpty(mGame.getGamePackage())) {
            mClickHelper.setPackageName(mGame.getGamePackage());
        }
        // Only type 1 gives the helper this view and the Game object; other types pass just the
        // type value.
        if (mGame.getTypeFromData() == 1) {
            mClickHelper.setDataComeFromToGame(mGame.getTypeFromData());
            mClickHelper.setGameDownloadView(this);
            mClickHelper.setGame(mGame);
        } else {
            mClickHelper.setDataComeFromToGame(mGame.getTypeFromData());
        }
        // Reusing the stored info for the same URL keeps its progress and state instead of
        // starting fresh.
        BaseDownloadInfo downloadInfo = BaseDownloadOperate.getDownloadInfo(mContext, mGame.getDownPath());
        if (downloadInfo != null) {
            mInfo = downloadInfo;
        } else {
            mInfo = createRootDownloadInfo(mGame.getDownPath());
        }
        setDownloadInfo(mInfo);
        // An installed package overrides whatever setDownloadInfo displayed. Otherwise an empty
        // URL hides the button, and an existing saved file switches the label to the set_up
        // string.
        if (PackageUtils.isPackageInstalled(mContext, game.getGamePackage())) {
            showUnDownload(R.string.open_app);
        } else {
            if (mGame.getDownPath() == null || mGame.getDownPath().equals("") ) {
                updateRl.setVisibility(View.GONE);
            } else {
                updateRl.setVisibility(View.VISIBLE);
                if (FileUtils.isFileExits(mInfo.getSaveDir(), mInfo.getSaveName())) {
                    this.showUnDownload(R.string.set_up);
                }
            }
        }
    }

    /**
     * Builds a fresh info keyed by the URL itself, saved in the find app directory as the URL's
     * MD5 hash plus .apk.
     */
    private BaseDownloadInfo createRootDownloadInfo(String url) {
        BaseDownloadInfo rootDownloadInfo = new BaseDownloadInfo();
        rootDownloadInfo.setIdentification(url);
        rootDownloadInfo.setUrl(url);
        rootDownloadInfo.setSaveDir(PathUtil.getMobileanjianFindApp());
        rootDownloadInfo.setSaveName(MD5Util.MD5(url) + ".apk");
        rootDownloadInfo.setCallBack(new GameDownloadCallBackImpl(mGame));
        return rootDownloadInfo;
    }

    protected void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_download_layout, this);
        updateBtn = (TextView) this.findViewById(R.id.vgdl_update_btn);
        updateRl = (RelativeLayout) this.findViewById(R.id.vgdl_update_btn_rl);
        progressBar = (ProgressBar) findViewById(R.id.vgdl_progress_pb);
        // Only the button text handles clicks, and onClick delegates them to the download info.
        updateBtn.setOnClickListener(this);
    }

    /**
     * Resets progress to zero and shows the given string resource on the button.
     */
    public void showUnDownload(int resId) {
        progressBar.setProgress(0);
        updateBtn.setText(mContext.getString(resId));
    }

    /**
     * Acts only when pkg equals the bound game's package, and picks the label by whether the saved
     * apk still exists.
     */
    public void removeAppUpdateView(String pkg) {
        if (mGame != null && !TextUtils.isEmpty(mGame.getGamePackage()) && mGame.getGamePackage().equals(pkg)) {
            if (FileUtils.isFileExits(mInfo.getSaveDir(), mInfo.getSaveName())) {
                progressBar.setProgress(0);
                showUnDownload(R.string.set_up);
            } else {
                showUnDownload(R.string.find_down);
            }
        }
    }

    public void startDownload() {
        mClickHelper.down();
    }

    protected void showDownload() {
        updateBtn.setText(mContext.getString(R.string.pause));
        // For example, a downloaded size of 512 with a total of 2048 gives 0.25, which becomes
        // progress 25.
        final float progress = GameDownloadView.getDownloadProgress(mInfo.getdSize(), mInfo.getfSize());
        final int intProgress = (int) (progress * 100);
        progressBar.setProgress(intProgress);
    }

    /**
     * A total size of zero returns 0 instead of dividing, so no infinite or NaN fraction reaches
     * the progress bar.
     */
    public static float getDownloadProgress(long dsize, long fsize) {
        return fsize == 0 ? 0.00f : (float) (1.0 * dsize * 1 / fsize);
    }

    public void setButtonColor() {
        updateBtn.setTextColor(getResources().getColor(R.color.blue_app));
        updateBtn.setBackgroundResource(R.drawable.bt_blue_line);
    }

    public void setmTvDownloadCount(TextView mTvDownloadCount) {
        this.mTvDownloadCount = mTvDownloadCount;
    }
}
