/*
 * Shows the signed-in user's phone number and avatar from stored user info, and handles taps on
 * back, avatar and logout. Tapping the avatar opens an image picker. When a picked image comes
 * back, its format is read on the main thread. A TaskExecutor task then reads the file as Base64
 * and sends it through CloudApi.editHeadImg with an AvatarUploadCallback built on this activity.
 * The static onAvatarUploaded passes the server result to saveAvatar, which stores the new avatar
 * URL, redraws it and posts it on EventBus. Logout calls AppSpUtils logout and returns RESULT_OK
 * to the launching fragment.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.CMBaseResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.UserInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.EditAvatarResult;

import app.account.AvatarUploadCallback;
import app.obs.upload.TaskExecutor;
import app.cloud.api.CloudApi;
import app.crypto.prefs.AppSpUtils;
import app.util2.ImageLoader2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed by launchForResult, so the calling fragment can match this screen's
     * result in its own onActivityResult.
     */
    public static final int REQUEST_CODE = 4096;

    /**
     * Started from the fragment so that the fragment, not its host activity, receives the result;
     * the fragment must be attached, since getActivity() supplies the Context.
     */
    public static void launchForResult(Fragment sourceFragment) {
        Intent intent = new Intent(sourceFragment.getActivity(), AccountActivity.class);
        sourceFragment.startActivityForResult(intent, REQUEST_CODE);
    }

    // 头像上传成功后由回调调用
    public static void onAvatarUploaded(AccountActivity activity, CMBaseResult result) {
        // Lets code outside the class reach the private saveAvatar with the upload result.
        activity.saveAvatar(result);
    }

    public ImageView backButton;
    public RelativeLayout avatarLayout;
    public ImageView avatarImage;
    public TextView phoneNumberText;
    public TextView logoutText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // Views must be bound before showUserInfo fills them and before listeners are attached to
        // them.
        initView();
        showUserInfo();
        setClickListeners();

    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
    }

    private void initView() {
        backButton = findViewById(R.id.iv_back);
        avatarLayout = findViewById(R.id.layout_avatar);
        avatarImage = findViewById(R.id.iv_avatar);
        phoneNumberText = findViewById(R.id.tv_phone_number);
        logoutText = findViewById(R.id.tv_logout);
    }

    private void showUserInfo() {
        // The phone number and avatar URL shown are whatever was last saved in preferences,
        // including by saveAvatar.
        UserInfo userInfo = AppSpUtils.getInstance().getUserInfo();
        phoneNumberText.setText(userInfo.getPhoneNumber());
        ImageLoader2.loadImage(this, userInfo.getHeadImg(), avatarImage);
    }

    private void logout() {
        AppSpUtils.getInstance().logout();
        // RESULT_OK tells the launching fragment that the user logged out; the back button
        // finishes without setting a result.
        setResult(RESULT_OK);
        finish();
    }

    private void openImagePicker() {
        ImageSelectActivity.startForResult(this, 1);
    }

    /**
     * Reads the whole file into one buffer sized by available() and returns the bytes as Base64
     * with DEFAULT flags. Returns an empty string when the file does not exist, and null when
     * opening or reading throws, after printing the stack trace. The stream is closed in finally
     * either way. It runs on the worker thread started in onActivityResult, so it may block on
     * disk.
     */
    public String readFileAsBase64(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            int size = in.available();
            byte[] buffer = new byte[size];
            int count = in.read(buffer);
            // Only the count bytes actually read are encoded, not the whole buffer length.
            base64 = Base64.encodeToString(buffer, 0, count, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * Decodes only the image header (inJustDecodeBounds), so no bitmap memory is allocated. It
     * returns the part of the MIME type after the slash, for example image/jpeg gives jpeg. If the
     * file yields no MIME type, it falls back to the path's extension.
     */
    public String getImageMimeType(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        String imageMimeType = options.outMimeType;
        if (!TextUtils.isEmpty(imageMimeType)) {
            return imageMimeType.substring(imageMimeType.lastIndexOf("/") + 1);
        } else {
            return getFileExtension(imagePath);
        }
    }

    /**
     * Returns the text after the last dot, for example /sdcard/a.photo.png gives png; with no dot,
     * lastIndexOf gives -1, so the whole path comes back.
     */
    private String getFileExtension(String filePath) {
        int startIndex = filePath.lastIndexOf(".");
        return filePath.substring(startIndex + 1);
    }


    /**
     * Copies the new avatar URL from the response into stored user info, then reloads the image
     * view from that URL. result.getData() must not be null.
     */
    private void saveAvatar(CMBaseResult<EditAvatarResult> result) {
        UserInfo userInfo = AppSpUtils.getInstance().getUserInfo();
        userInfo.setHeadImg(result.getData().getHeadImg());
        AppSpUtils.getInstance().saveUserInfo(userInfo);
        ImageLoader2.loadImage(this, result.getData().getHeadImg(), avatarImage);
        // Any registered UpdateAvatarEvent subscriber receives the new URL.
        EventBus.getDefault().post(new DDYEvent.UpdateAvatarEvent(result.getData().getHeadImg()));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 256 (1 << 8) with RESULT_OK; anything else gets only the base
        // class handling.
        if (requestCode == 1 << 8 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("bundle");
                // Picked paths arrive in a bundle extra named bundle, under the key image; only
                // the first path is used.
                ArrayList<String> images = bundle.getStringArrayList("image");

                if (images == null) {
                    return;
                }
                final String imagePath = images.get(0);

                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                // The format is found here on the main thread from the header alone, while the
                // full file read happens later on the worker.
                final String imageMimeType = getImageMimeType(imagePath);

                showProgressDialog(this, R.string.avatar_uploading);

                // Both the file read and the upload call run on the TaskExecutor thread; the
                // lambda captures the final imagePath and imageMimeType.
                TaskExecutor.getInstance().execute(() -> {
                    String base64 = readFileAsBase64(imagePath);
                    CloudApi.getInstance().editHeadImg(
                            this,
                            Long.parseLong(AppSpUtils.getInstance().getUserInfo().getUserId()),
                            base64,
                            imageMimeType,
                            new AvatarUploadCallback(this));


                });

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Routes taps from the three views registered in setClickListeners; any other id is
        // ignored.
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_avatar:
                openImagePicker();
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each time the screen stops, CloudApi.prepare receives this screen's avatar-edit
        // endpoint.
        CloudApi.getInstance().prepare("http://api.example/Account/EditHeadImg");
    }


}
