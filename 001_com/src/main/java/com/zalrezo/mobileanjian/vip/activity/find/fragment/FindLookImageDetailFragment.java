/*
 * Shows one image from a URL full-screen with pinch zoom, inside a hosting activity. newInstance
 * puts the URL in the arguments and onCreate reads it back. onCreateView wraps the ImageView in a
 * PhotoViewAttacher. onActivityCreated then starts a Universal Image Loader request whose listener
 * drives both the progress bar and the attacher. A tap on the image at normal scale closes the
 * host activity.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Find查看图片fragment
 */
public class FindLookImageDetailFragment extends Fragment {

    /**
     * Image address read from the arguments in onCreate; it is null if the fragment was created
     * without arguments.
     */
    public String url;
    public ImageView imageView;
    public PhotoViewAttacher photoViewAttacher;
    public ProgressBar progressBar;

    /**
     * Creates a new instance that shows the image at the given url.
     */
    public static FindLookImageDetailFragment newInstance(String url) {
        FindLookImageDetailFragment f = new FindLookImageDetailFragment();

        // Keeping the URL in the arguments Bundle rather than only in a field lets it survive the
        // system recreating the fragment, because onCreate reads it back from there.
        Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.find_look_image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        // The attacher adds zoom gestures to the plain ImageView; the loading listener later calls
        // update or setZoomable on this same instance.
        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {
                // Only a tap at scale 1 closes the activity, so tapping a zoomed-in image does not
                // dismiss the viewer.
                if (photoViewAttacher.getScale() == 1) getActivity().finish();
            }
        });
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so imageView and progressBar are already assigned when the
        // listener fires. The ImageLoader singleton must already be initialized before
        // displayImage is called.
        ImageLoader.getInstance().displayImage(url, imageView, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                String message = null;
                // Each failure type maps to a user message; for example, a bitmap too large to
                // decode reports OUT_OF_MEMORY and shows the "too big to display" text.
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "下载错误";
                        break;
                    case DECODING_ERROR:
                        message = "图片无法显示";
                        break;
                    case NETWORK_DENIED:
                        message = "网络有问题，无法下载";
                        break;
                    case OUT_OF_MEMORY:
                        message = "图片太大无法显示";
                        break;
                    case UNKNOWN:
                        message = "未知的错误";
                        break;
                    default:
                        message = "";
                        break;
                }
                Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();

                progressBar.setVisibility(View.GONE);

                // Zoom is switched off after a failure because there is no loaded image to scale.
                photoViewAttacher.setZoomable(false);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
                // The attacher recomputes its matrix for the newly set bitmap; without this call,
                // zoom and bounds would still reflect the previous drawable.
                photoViewAttacher.update();
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }
}
