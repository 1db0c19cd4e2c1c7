/*
 * ImageView that shows an installed app's icon by package name or a network image by URL. Each
 * call to setPackageName or setImageUrl makes it choose between a cached bitmap, a placeholder and
 * an asynchronous load. preLoadIcon first checks BitmapManager's memory cache, then weighs the
 * default resource, the Wi-Fi state and the optional IScrollStateView before either showing a
 * resource or calling startLoadIcon. Package icons come back through onLoadSuccess and
 * onLoadFailed from PackageIconLoaderTask, while URL images are set directly by BitmapManager. The
 * resource ids and scroll view must be set before the package or URL setter to affect that load.
 */
package com.zalrezo.mobileaj.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalrezo.util.TelephoneUtil;
import com.zalrezo.mobileanjian.R;

/**
 * 延时加载ImmageView,主要用与获取 packagename 后并延时获取图片时显示
 */
public class LazyloadImageView extends ImageView implements OnLoadListener {

    /**
     * -1 means no default. Because init assigns a resource, the no-default branch of preLoadIcon
     * runs only after setDefaultImageResId(-1).
     */
    protected int mDefaultImageResId = -1;
    protected int mLoadFailedResId = -1;
    private String mPackageName;
    private String mImageUrl;
    /**
     * Optional; while it is null, loads start without regard to scrolling.
     */
    private IScrollStateView scrollStateView;
    /**
     * Shown in place of a download when Wi-Fi is off and the URL image is in neither cache.
     */
    private int mEconomizeResId = -1;
    private BitmapManager mBitmapManager;

    public LazyloadImageView(Context context) {
        super(context);
        init(context);
    }

    public LazyloadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LazyloadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor calls this, so all three start with the same resources.
     */
    protected void init(Context context) {
        this.mBitmapManager = BitmapManager.getInstance(context);
        this.mDefaultImageResId = R.drawable.course_common_icon_image_loading;
        this.mLoadFailedResId = R.drawable.course_common_icon_image_loading;
        this.mEconomizeResId = R.drawable.course_common_icon_economize;
    }

    /**
     * 预加载图标，用于判断图片是否直接显示，还是进行异步加载 <br/>
     * 根据图片的包名或者url先从内存缓存读取
     * <ul>
     * <li> 如果缓存存在，直接显示图片
     * <li> 如果没有设置默认图片资源，开始加载异步任务
     * <li> 如果设置了图片地址且没有连接wifi，再从内存及磁盘缓存读取
     *      <ul>
     *      <li> 读取到则显示该图片
     *      <li> 否则显示节省流量图片资源
     *      </ul>
     * <li> 如果当前是滚动状态，显示默认图片资源
     * <li> 其他情况开始加载异步任务
     * </ul>
     */
    private void preLoadIcon() {
        Bitmap b = null;
        BitmapManager manager = BitmapManager.getInstance(getContext());
        // When both are set, the package name takes precedence for this memory lookup.
        if (mPackageName != null) {
            b = manager.getBitmapFromMemCache(mPackageName);
        } else if (mImageUrl != null) {
            b = manager.getBitmapFromMemCache(mImageUrl);
        }
        if (b != null) {
            setImageBitmap(b);
        } else {
            if (mDefaultImageResId == -1) {
                //   没有设置默认图片
                startLoadIcon();
            } else {
                // Off Wi-Fi a URL image is never fetched from the network; only the memory and
                // disk caches are read.
                if (mImageUrl != null && !TelephoneUtil.isWifiEnable(getContext())) {
                    //   当前设置为异步加载图片地址，并且没有连接Wifi
                    b = mBitmapManager.getBitmapFromCache(mImageUrl);
                    if (b != null) {
                        setImageBitmap(b);
                    }else{
                        setImageResource(mEconomizeResId);
                    }
                } else {
                    if (scrollStateView == null) {
                        startLoadIcon();
                    } else {
                        // While the list scrolls, no load starts, and the placeholder stays until
                        // setPackageName or setImageUrl runs again.
                        if (scrollStateView.isScrolling()) {
                            setImageResource(mDefaultImageResId);
                        } else {
                            startLoadIcon();
                        }
                    }
                }
            }
        }
    }

    /**
     * 启动加载图片的异步任务
     * 1，如果包名加载不为空，先加载包名
     * 2，图片加载网络图片
     */
    private void startLoadIcon() {
        if (mPackageName != null) {
            // A new task runs on every call and earlier tasks are not cancelled, which is why
            // onLoadSuccess checks the key.
            PackageIconLoaderTask loaderTask = new PackageIconLoaderTask(getContext(), mPackageName, this);
            loaderTask.execute();
        } else if (mImageUrl != null) {
            BitmapManager manager = BitmapManager.getInstance(getContext());
            manager.loadBitmapByUrl(this, mImageUrl, mDefaultImageResId, mLoadFailedResId);
        } else {
            // For example, setImageUrl(null) on a view with no package name reaches this branch
            // and throws, unless the list is scrolling.
            throw new IllegalArgumentException("you must set imageurl or package");
        }
    }

    public void setDefaultImageResId(int defaultImageResId) {
        mDefaultImageResId = defaultImageResId;
    }

    public void setLoadFailedImageResId(int loadfailedResId) {
        mLoadFailedResId = loadfailedResId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
        preLoadIcon();
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        preLoadIcon();
    }

    public IScrollStateView getScrollStateView() {
        return scrollStateView;
    }

    public void setScrollStateView(IScrollStateView scrollStateView) {
        this.scrollStateView = scrollStateView;
    }

    @Override
    public void onLoadSuccess(String key, Bitmap b) {
        // Results for a package other than the current one are dropped, such as a late result
        // after the view was given a new package. URL loads never arrive through this callback.
        if (key.equals(mPackageName) && b != null) {
            setImageBitmap(b);
        }
    }

    @Override
    public void onLoadFailed(String key) {
        // Without a failure resource (-1), the current image is left unchanged.
        if (key.equals(mPackageName) && mLoadFailedResId != -1) {
            setImageResource(mLoadFailedResId);
        }
    }

    public int getEconomizeResId() {
        return mEconomizeResId;
    }

    public void setEconomizeResId(int economizeResId) {
        mEconomizeResId = economizeResId;
    }
}
