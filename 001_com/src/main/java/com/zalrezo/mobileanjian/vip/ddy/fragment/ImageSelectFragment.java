/*
 * Lets the user pick JPEG and PNG images from device storage and returns the chosen paths to the
 * host activity. A background thread queries MediaStore, groups the rows by parent directory into
 * FolderBean objects and adds a combined bean at index 0 whose dirPath joins every directory with
 * SEPARATOR. It then fills imagePaths and posts the combined bean to handler, which builds the
 * grid on the handler's looper. folders, imagePaths, currentDir and maxImageCount are written by
 * the loader thread and read by handler afterwards. initViews must run before loadFolders, because
 * the loader fills the lists that initViews creates.
 */
package com.zalrezo.mobileanjian.vip.ddy.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseFragment;
import com.zalrezo.mobileanjian.vip.ddy.entity.FolderBean;
import com.umeng.analytics.MobclickAgent;

import com.zalrezo.mobileanjian.vip.ddy.adapter.ImageSelectAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImageSelectFragment extends BaseFragment implements View.OnClickListener {
    private ProgressDialog progressDialog;
    /**
     * currentDir and maxImageCount track the directory with the most image files, and setupGrid
     * uses currentDir only as a non-null check.
     */
    private File currentDir;
    private int maxImageCount;
    private List<FolderBean> folders;
    private GridView gridView;
    private ImageSelectAdapter adapter;
    private Button sureButton;
    private ArrayList<String> selectedImages;
    private List<String> imagePaths;
    public final static int MSG_IMAGES_LOADED = 0x0110;
    /**
     * Joins directory paths inside the combined bean's dirPath. A directory whose path contains a
     * comma is split into two entries when collectImagePaths reads it back.
     */
    public static final String SEPARATOR = ",";

    /**
     * The capacity is stored under "selectedCapacity", and setupGrid reads it back under the same
     * key as the adapter's selection limit.
     */
    public static ImageSelectFragment newInstance(int selectedImagesNum) {
        Bundle bundle = new Bundle(1);
        bundle.putInt("selectedCapacity", selectedImagesNum);
        ImageSelectFragment fragment = new ImageSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_image;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ImageSelectFragment.class.getCanonicalName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ImageSelectFragment.class.getCanonicalName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creates the lists and the button before the loader thread starts writing to them.
        initViews(view);
        loadFolders();

    }

    private void initViews(View view) {
        selectedImages = new ArrayList<>();
        gridView = view.findViewById(R.id.grid_view);
        imagePaths = new ArrayList<>();
        folders = new ArrayList<>();
        sureButton = view.findViewById(R.id.id_btn_sure);
        // The label starts with a count of 0 and is updated later by the adapter callback.
        sureButton.setText(getString(R.string.btn_sure, selectedImages.size()));
        sureButton.setOnClickListener(this);
    }

    private void loadFolders() {
        // Without mounted external storage, only a toast is shown: no dialog or thread starts and
        // the grid stays empty.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(getActivity(), getString(R.string.no_sdk), Toast.LENGTH_LONG).show();
            return;
        }
        progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.loading_somethings));
        // Read while attached: the loader thread may still run after the fragment is detached.
        final ContentResolver resolver = getActivity().getContentResolver();
        final String allPhotoName = getString(R.string.all_photo_mobile);
        new Thread() {
            @Override
            public void run() {
                Uri mImgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The selection takes either MIME type. The sort column has no direction, so rows
                // come in ascending modification order and each folder's firstImgPath is the first
                // row seen from it.
                Cursor cursor = resolver.query(mImgUri, null, MediaStore.Images.Media.MIME_TYPE + "= ? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);

                // Each directory is handled once, on its first row, and later rows from the same
                // directory are skipped.
                Set<String> mDirPaths = new HashSet<>();
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    FolderBean folderBean = null;
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                        // 初始化imageFolder
                        folderBean = new FolderBean();
                        folderBean.setDirPath(dirPath);
                        folderBean.setFirstImgPath(path);
                    }
                    // An unlistable directory is skipped but stays in mDirPaths, so it is not
                    // tried again for its later rows.
                    if (parentFile.list() == null) {
                        continue;
                    }
                    // The count comes from the file names on disk, not from MediaStore. For
                    // example, a directory holding a.jpg, b.PNG and c.gif counts 2.
                    int picSize = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            return isImageFile(filename);
                        }
                    }).length;
                    // With the strict comparison, a tie keeps the directory found first.
                    if (picSize > maxImageCount) {
                        maxImageCount = picSize;
                        currentDir = parentFile;
                    }
                    folderBean.setDirCount(picSize);
                    folders.add(folderBean);
                }
                cursor.close();
                FolderBean folderBean = new FolderBean();
                // With no folders, the name and first image stay unset and dirPath stays "", which
                // makes setupGrid show the "no picture" toast.
                if (folders != null && folders.size() > 0) {
                    folderBean.setDirName(allPhotoName);
                    folderBean.setFirstImgPath(folders.get(0).getFirstImgPath());
                }
                String allFolderDirCount = "";
                int count = 0;
                for (FolderBean currentFolder : folders) {
                    // Two folders /a (3 images) and /b (2 images) give the dirPath "/a,/b," and a
                    // count of 5.
                    allFolderDirCount += currentFolder.getDirPath() + SEPARATOR;
                    count += currentFolder.getDirCount();
                }
                folderBean.setDirCount(count);
                folderBean.setDirPath(allFolderDirCount);
                folders.add(0, folderBean);
                // Runs on the loader thread before the message is sent, so imagePaths is already
                // filled when handler builds the grid.
                collectImagePaths(folderBean);
                Message message = handler.obtainMessage();
                message.what = MSG_IMAGES_LOADED;
                message.obj = folderBean;
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Matching ignores case, so "IMG.JPG" passes and "x.gif" does not.
     */
    private boolean isImageFile(String filename) {
        if (filename.toLowerCase().endsWith(".jpg") ||
                filename.toLowerCase().endsWith(".jpeg") ||
                filename.toLowerCase().endsWith(".png")) {
            return true;
        }
        return false;
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment.
     * handleMessage therefore runs there, not on the loader thread. A result that arrives after
     * the fragment left its activity is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded()) {
                return;
            }
            FolderBean folderBean = (FolderBean) msg.obj;
            progressDialog.dismiss();
            setupGrid(folderBean);
        }
    };

    /**
     * Shows a toast and returns, leaving no adapter, if there is no directory list, no largest
     * directory or no collected path. onClick then does nothing because adapter is null.
     */
    private void setupGrid(FolderBean folderBean) {
        if (TextUtils.isEmpty(folderBean.getDirPath())) {
            Toast.makeText(getActivity(), getString(R.string.no_everything_picture), Toast.LENGTH_SHORT)
                    .show();
            Logger.d("folderBean.getDirPath()");
            return;
        }
        if (currentDir == null) {
            Toast.makeText(getActivity(), getString(R.string.no_everything_picture), Toast.LENGTH_LONG).show();
            Logger.d("mImgDir == null");
            return;
        }
        if (imagePaths != null && imagePaths.size() <= 0) {
            Toast.makeText(getActivity(), getString(R.string.no_everything_picture), Toast.LENGTH_LONG).show();
            Logger.d("mImg != null && mImg.size() <= 0");
            return;
        }
        // 4 applies only when the fragment has no arguments, and a bundle without the key yields
        // 0.
        int maxImagePermit = 4;
        Bundle bundle = getArguments();
        if (bundle != null) {
            maxImagePermit = bundle.getInt("selectedCapacity");
        }
        adapter = new ImageSelectAdapter(getActivity(), maxImagePermit, imagePaths);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        bindAdapterCallback();
    }

    private void collectImagePaths(FolderBean folderBean) {
        imagePaths.clear();
        String folderImages = folderBean.getDirPath();
        // split drops trailing empty strings, so "/a,/b," yields just "/a" and "/b".
        String[] dirPaths = folderImages.split(SEPARATOR);
        for (String dirPath : dirPaths) {
            File currentDirPathFile = new File(dirPath);
            String[] allImagesInCurrentDir = currentDirPathFile.list(new FilenameFilter() {
                @Override
                public boolean accept(File file, String s) {
                    if (isImageFile(s)) {
                        return true;
                    }
                    return false;
                }
            });
            if (allImagesInCurrentDir == null) {
                continue;
            }
            for (String image : allImagesInCurrentDir) {
                // Builds full paths, for example "/a" and "x.jpg" give "/a/x.jpg", in the order
                // File.list returns them.
                imagePaths.add(dirPath + File.separator + image);
            }
        }
    }


    private void bindAdapterCallback() {
        adapter.setOnSelectImgNumber(new ImageSelectAdapter.OnSelectImgNumber() {
            @Override
            public void isSelectImg(int count) {
                // Relabels the button with the adapter's current selection count on each change.
                sureButton.setText(getString(R.string.btn_sure, count));
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_btn_sure) {
            if (adapter == null) {
                return;
            }
            // Requires at least one selected path before the activity can finish.
            if (adapter.getmSetSelect().size() <= 0) {
                Toast.makeText(getActivity(), getString(R.string.please_choose_photo), Toast.LENGTH_LONG).show();
                return;
            }
            for (String path : adapter.getmSetSelect()) {
                selectedImages.add(path);
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads the paths from the extra "bundle", as a string list under "image".
            bundle.putStringArrayList("image", selectedImages);
            intent.putExtra("bundle", bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
