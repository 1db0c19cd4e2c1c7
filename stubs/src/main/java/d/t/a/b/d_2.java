/*
 * Stand-in for an obfuscated name of Universal Image Loader's ImageLoader that the code calls
 * (no registry serves it under this name): hands on to the served library.
 */
package d.t.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class d_2 {

    private static final d_2 INSTANCE = new d_2();

    public static d_2 k() {
        return INSTANCE;
    }

    public void a(String uri, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    public void a(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
    }
}
