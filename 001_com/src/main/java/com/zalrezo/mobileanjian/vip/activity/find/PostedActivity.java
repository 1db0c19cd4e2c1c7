/*
 * Builds and submits a new forum topic: a title, a body and up to several images picked from the
 * gallery. Picked images enter through onActivityResult, which reads the file, keeps a half-size
 * bitmap for upload and a scaled thumbnail for the grid, and records the path. On submit, a
 * background thread base64-style encodes the kept bitmaps through BitmapUtils, packs them with the
 * text into a PostedRequest and posts it through postRequest. The callbacks built in
 * initDataAfterView decide whether to stay or finish. The canPost flag and the submit button's
 * enabled state are set together, so every exit path resets both.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.PostedInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.PostUplodImage;
import com.zalrezo.mobileanjian.vip.activity.find.model.request.PostedRequest;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.PostedResult;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.google.gson.Gson;

import app.common.BitmapUtils;
import app.util2.ToastUtils2;
import app.find.holder.GroupMarker;
import app.find.toolbox.adapter.PostedAdapter;
import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;
import app.toolbar.ToolbarLayouts;
import app.util2.ActivityNavigator;
import app.util2.JsonUtil;
import app.util2.TipsToastManager;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostedActivity extends AJJLBasicActivity {
    public PostedRequest postedRequest;
    public Uri imageUri;
    public String imagePath;
    public Bitmap addPhotoBitmap;
    public EditText titleEdit;
    public TextView titleCountView;
    public EditText contentEdit;
    public TextView contentCountView;
    /**
     * These strings are only the counter texts shown for an empty field; the text watchers use the
     * literals 60 and 1000 themselves, so changing a limit means changing both places.
     */
    public String titleMaxLength = "60";
    public String contentMaxLength = "1000";
    public GridView imageGrid;
    /**
     * Newest image first, because addImage inserts at index 0; the adapter shares this list
     * instance, so edits here show up in the grid after notifyDataSetChanged.
     */
    public ArrayList<PostedInfo> selectedImages;
    public PostedAdapter imageAdapter;
    public TextView submitButton;
    public PostUplodImage uploadImage;
    public List<String> imagePaths;
    public VolleyRequester postRequest;
    public VolleyRequester dummyRequest;
    /**
     * Set false while a post is in flight and back to true on every outcome, together with
     * submitButton.setEnabled.
     */
    public boolean canPost = true;

    public PostedActivity() {
        this.selectedImages = new ArrayList<PostedInfo>();
        this.imagePaths = new ArrayList<String>();
    }

    /**
     * Encodes the full-size prototype bitmap of each selected image into one string slot. Entries
     * without a uri leave their slot null, but the submit path removes such entries first, so
     * every slot is filled there.
     */
    private String[] encodeImages() {
        final String[] array = new String[this.selectedImages.size()];
        for (int i = 0; i < array.length; ++i) {
            if (this.selectedImages.get(i).getUri() != null) {
                array[i] = this.encodeBitmap(this.selectedImages.get(i).getPrototypeBitmap());
            }
        }
        return array;
    }

    @Override
    public void initView() {
        super.initView();
        // The inflated form is added to fragmentContainer at the end, so findViewById is called on
        // this local view rather than on the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_postde, null);
        this.titleEdit = (EditText) view.findViewById(R.id.posted_theme);
        this.titleCountView = (TextView) view.findViewById(R.id.posted_word_number);
        this.imageGrid = (GridView) view.findViewById(R.id.posted_gridview);
        this.contentEdit = (EditText) view.findViewById(R.id.posted_content);
        this.contentCountView = (TextView) view.findViewById(R.id.postes_content_number);
        this.imageAdapter = new PostedAdapter(this, this.selectedImages);
        this.imageGrid.setAdapter(this.imageAdapter);
        this.setTitleCountText(this.titleMaxLength);
        this.setContentCountText(this.contentMaxLength);
        this.fragmentContainer.addView(view);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 2 is the one pickImage is given from the grid click listener. Any exception
        // below drops the pick silently, and no image is added.
        if (requestCode == 2 && intent != null) {
            try {
                if (intent.getData().toString().contains("file://")) {
                    this.imagePath = intent.getData().toString().replace("file://", "");
                } else {
                    // Resolve the file path of the picked image from the media store
                    final Uri data = intent.getData();
                    final String[] projection = {"_data"};
                    final Cursor cursor = this.getContentResolver().query(data, projection, null, null, null);
                    final int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
                    cursor.moveToFirst();
                    this.imagePath = cursor.getString(columnIndexOrThrow);
                    cursor.close();
                }
                // The scheme is put back so the same string can be opened as a URL stream and
                // later parsed into imageUri.
                final String imageUrl = "file://" + this.imagePath;
                URLDecoder.decode(imageUrl);
                this.imagePaths.add(imageUrl);
                final byte[] imageBytes;
                try (InputStream inputStream = new URL(imageUrl).openStream()) {
                    imageBytes = readStream(inputStream);
                }
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 2 halves each dimension, e.g. a 4000 by 3000 photo decodes to
                // 2000 by 1500; this decode is what gets uploaded.
                options.inSampleSize = 2;
                this.addPhotoBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
                // imageUri and addPhotoBitmap must be set before addImage, which reads both fields
                // and then clears addPhotoBitmap.
                this.imageUri = Uri.parse(imageUrl);
                this.addImage(BitmapUtils.zoomBitmap(this.addPhotoBitmap, 100, 100));
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending network requests are cancelled before the lists are cleared, so no callback
        // reaches a half-torn-down screen.
        this.releaseRequests();
        if (this.selectedImages != null) {
            this.selectedImages.clear();
        }
        if (this.imagePaths != null) {
            this.imagePaths.clear();
        }
    }

    @Override
    public void initTitleBar() {
        new ToolbarLayouts().addPostedBar(this, this.toolbar, "\u53d1\u65b0\u4e3b\u9898");
        // submitButton must already have been handed in through setSubmitButton by this point, or
        // this call throws.
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if (UserInfoManager.getInstance().isLogin()) {
                    // Validation runs only while no post is in flight; an empty title or body
                    // restores the flag and the button and stops there.
                    if (PostedActivity.this.canPost) {
                        PostedActivity.this.canPost = false;
                        PostedActivity.this.submitButton.setEnabled(false);
                        if (PostedActivity.this.titleEdit.getText().toString().equals("")) {
                            ToastUtils2.show(PostedActivity.this, "\u5438\u5f15\u773c\u7403\u7684\u6807\u9898\uff0c\u60a8\u8fd8\u6ca1\u5199\u5462\uff01");
                            PostedActivity.this.canPost = true;
                            PostedActivity.this.submitButton.setEnabled(true);
                            return;
                        }
                        if (PostedActivity.this.contentEdit.getText().toString().equals("")) {
                            ToastUtils2.show(PostedActivity.this, "\u60a8\u5e94\u8be5\u8bf4\u70b9\u5565\u5427\uff1f");
                            PostedActivity.this.canPost = true;
                            PostedActivity.this.submitButton.setEnabled(true);
                            return;
                        }
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The request is built off the UI thread, because encoding every
                            // bitmap can be slow; the result arrives through postRequest's
                            // callbacks.
                            PostedActivity.this.showLoading(true);
                            try {
                                PostedActivity.this.postedRequest = new PostedRequest();
                                PostedActivity.this.postedRequest.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
                                PostedActivity.this.postedRequest.setTitle(PostedActivity.this.titleEdit.getText().toString().trim());
                                PostedActivity.this.postedRequest.setContent(PostedActivity.this.contentEdit.getText().toString().trim());
                                // Drops grid entries without a uri before encoding, so only really
                                // picked images are sent and encodeImages leaves no null slots.
                                PostedActivity.this.selectedImages.removeIf(postedInfo -> postedInfo.getUri() == null);
                                if (PostedActivity.this.selectedImages.size() >= 1) {
                                    final String[] encodeImages = PostedActivity.this.encodeImages();
                                    final Gson gson = new Gson();
                                    // The encoded strings go out as one JSON array string; with no
                                    // images the field is an empty string instead.
                                    PostedActivity.this.postedRequest.setImgList(gson.toJson(encodeImages));
                                } else {
                                    PostedActivity.this.postedRequest.setImgList("");
                                }
                                PostedActivity.this.postedRequest.addFilter("ImgList");
                                // Uses postRequest, so initDataAfterView must already have run
                                // before any submit click.
                                final Map<String, String> mapPrames = PostedActivity.this.postedRequest.toPostMapPrames();
                                PostedActivity.this.postRequest.requestFromContextWithParams(PostedActivity.this, "http://app.forum-host.example/api/Posted", mapPrames);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // Only failures while building or sending the request arrive here;
                                // server errors come through uiDataError instead.
                                PostedActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PostedActivity.this.dismissLoading();
                                        PostedActivity.this.canPost = true;
                                        PostedActivity.this.submitButton.setEnabled(true);
                                    }
                                });
                            }
                        }
                    }).start();
                } else {
                    ActivityNavigator.startLoginActivityNewTask(PostedActivity.this);
                }
            }
        });
    }

    /**
     * Called from onDestroy; either requester may still be null if initDataAfterView never ran.
     */
    public void releaseRequests() {
        if (this.postRequest != null) {
            this.postRequest.cancelRequests();
        }
        if (this.dummyRequest != null) {
            this.dummyRequest.cancelRequests();
        }
    }

    private void setContentCountText(final String text) {
        this.contentCountView.setText(text);
    }

    private void setTitleCountText(final String text) {
        this.titleCountView.setText(text);
    }

    public void setSubmitButton(final TextView submitButton) {
        this.submitButton = submitButton;
    }

    @Override
    public void initDataAfterView() {
        // Handles the post result. Code 0 shows the server's message and keeps the form open so
        // the user can retry. If getNeedCheck() is 1, the tips manager is shown and the screen
        // closes. Any other result counts as success: it posts an EmptyMarker event on the default
        // EventBus and closes.
        this.postRequest = new VolleyRequester(new ResponseCallback() {
            @Override
            public void uiDataError(final VolleyError volleyError) {
                PostedActivity.this.dismissLoading();
                ToastUtils2.show(PostedActivity.this, "\u53d1\u5e03\u5931\u8d25");
                PostedActivity.this.canPost = true;
                PostedActivity.this.submitButton.setEnabled(true);
            }

            @Override
            public void uiDataSuccess(final Object o) {
                PostedActivity.this.dismissLoading();
                final PostedResult postedResult = (PostedResult) o;
                if (postedResult.code == 0) {
                    ToastUtils2.show(PostedActivity.this, postedResult.msg);
                    PostedActivity.this.postRequest.cancelRequests();
                    PostedActivity.this.canPost = true;
                    PostedActivity.this.submitButton.setEnabled(true);
                } else if (postedResult.getData().getNeedCheck() == 1) {
                    TipsToastManager.getInstance().showTips(PostedActivity.this);
                    PostedActivity.this.canPost = true;
                    PostedActivity.this.submitButton.setEnabled(true);
                    PostedActivity.this.finish();
                } else {
                    ToastUtils2.show(PostedActivity.this, "\u53d1\u5e03\u6210\u529f");
                    EventBus.getDefault().post(new GroupMarker.EmptyMarker());
                    PostedActivity.this.canPost = true;
                    PostedActivity.this.submitButton.setEnabled(true);
                    PostedActivity.this.finish();
                }
            }
        }, new DataParser() {
            @Override
            public Object getData(final String s) {
                return JsonUtil.fromJson(s, PostedResult.class);
            }
        });
        // This requester's callbacks do nothing, and its parser only prints the raw response and
        // returns null; here it is only cancelled in releaseRequests.
        this.dummyRequest = new VolleyRequester(new ResponseCallback() {
            @Override
            public void uiDataError(final VolleyError volleyError) {
            }

            @Override
            public void uiDataSuccess(final Object o) {
            }
        }, new DataParser() {
            @Override
            public Object getData(final String s) {
                System.out.print(s);
                return null;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        this.titleEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
            }

            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }

            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                // Shows the remaining characters, e.g. 45 typed gives "15"; at 0 it resets to
                // titleMaxLength, and beyond 60 the last shown value stays.
                if (PostedActivity.this.titleEdit.getText().length() > 0 && PostedActivity.this.titleEdit.getText().length() <= 60) {
                    PostedActivity.this.setTitleCountText(String.valueOf(60 - PostedActivity.this.titleEdit.getText().length()));
                } else if (PostedActivity.this.titleEdit.getText().length() == 0) {
                    PostedActivity.this.setTitleCountText(PostedActivity.this.titleMaxLength);
                }
            }
        });
        this.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                // With 6 or more images, or on any cell but the last, a tap toggles that item's
                // delete mark. Only the last cell can open the picker, and only when the adapter
                // reports it as the add item.
                if (PostedActivity.this.selectedImages.size() > 5 || position != PostedActivity.this.imageAdapter.getCount() - 1) {
                    if (PostedActivity.this.imageAdapter.getItems().get(position).isdelete()) {
                        PostedActivity.this.imageAdapter.getItems().get(position).setIsdelete(false);
                    } else {
                        PostedActivity.this.imageAdapter.getItems().get(position).setIsdelete(true);
                    }
                    PostedActivity.this.imageAdapter.notifyDataSetChanged();
                } else if (PostedActivity.this.imageAdapter.isAddItem(position)) {
                    // Request code 2 routes the picked image back to onActivityResult.
                    PostedActivity.this.pickImage(PostedActivity.this, 2);
                } else {
                    if (PostedActivity.this.imageAdapter.getItems().get(position).isdelete()) {
                        PostedActivity.this.imageAdapter.getItems().get(position).setIsdelete(false);
                    } else {
                        PostedActivity.this.imageAdapter.getItems().get(position).setIsdelete(true);
                    }
                    PostedActivity.this.imageAdapter.notifyDataSetChanged();
                }
            }
        });
        this.contentEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
            }

            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }

            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                // Same counting as the title, e.g. 940 characters gives "60"; above 1000 the
                // counter is left unchanged.
                if (PostedActivity.this.contentEdit.getText().length() > 0 && PostedActivity.this.contentEdit.getText().length() <= 1000) {
                    PostedActivity.this.setContentCountText("" + (1000 - PostedActivity.this.contentEdit.getText().length()));
                } else if (PostedActivity.this.contentEdit.getText().length() <= 0) {
                    PostedActivity.this.setContentCountText(PostedActivity.this.contentMaxLength);
                }
            }
        });
    }

    public String encodeBitmap(final Bitmap bitmap) {
        return BitmapUtils.bitmapToString(bitmap);
    }

    /**
     * context must be an Activity; the result returns to its onActivityResult with requestCode.
     */
    public void pickImage(final Context context, final int requestCode) {
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public void addImage(final Bitmap bitmap) {
        // The thumbnail drives the grid, while the uri marks the entry as a real image for submit
        // and the prototype bitmap is what gets encoded.
        final PostedInfo postedInfo = new PostedInfo();
        postedInfo.setBitmap(bitmap);
        postedInfo.setUri(this.imageUri);
        postedInfo.setPrototypeBitmap(this.addPhotoBitmap);
        this.selectedImages.add(0, postedInfo);
        this.addPhotoBitmap = null;
        this.imageAdapter.notifyDataSetChanged();
    }

    /**
     * Because of the opposite order, grid index position maps to imagePaths index size - position - 1,
     * e.g. 4 images and position 0 gives 3; with fewer than 3 images all paths are dropped.
     */
    public void removeImage(final PostedInfo postedInfo, final int position) {
        if (this.selectedImages.size() >= 3) {
            // The index is computed from the size before removal, so the path must be removed
            // before the item leaves selectedImages.
            this.imagePaths.remove(this.selectedImages.size() - position - 1);
        } else {
            this.imagePaths.clear();
        }
        this.selectedImages.remove(postedInfo);
        this.imageAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the stream in 1024-byte reads until read returns -1, e.g. 2500 bytes arrive as 1024,
     * 1024 and 452. The input stream is left open for the caller to close.
     */
    public static byte[] readStream(final InputStream inputStream) throws IOException {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final byte[] array = new byte[1024];
        while (true) {
            final int read = inputStream.read(array);
            if (read == -1) {
                break;
            }
            byteArrayOutputStream.write(array, 0, read);
        }
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }
}
