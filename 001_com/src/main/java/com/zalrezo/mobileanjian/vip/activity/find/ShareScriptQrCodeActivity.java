/*
 * Shows a shared script's code as text and as a QR code with the app logo in the middle, and lets
 * the user copy the code or save the QR image to the album. initView binds the views and click
 * handlers, and initViewData reads the script ID and Script from the launching Intent and draws
 * both. onClick reads the same scriptId field, so it depends on initViewData having run first. The
 * shared code is always the letter A followed by the script ID.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.BasicActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.util2.ToastUtils2;
import app.util2.QrCodeUtil;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 分享二维码
 */
public class ShareScriptQrCodeActivity extends BasicActivity implements View.OnClickListener {

    public TextView scriptIdText;
    public TextView copyButton;
    public ImageView qrCodeImage;
    public TextView saveButton;
    public TextView titleText;
    /**
     * Taken from the "scriptId" Intent extra; the copied text, the label and both QR bitmaps are
     * all built from "A" plus this value.
     */
    public String scriptId;
    /**
     * Read from the Intent as a Parcelable keyed by the Script class name; only its name is used,
     * for the title.
     */
    public Script script;

    /**
     * Puts content on the system clipboard as plain text labelled "Label" and then shows a success
     * toast without checking any result.
     */
    public void copyToClipboard(String content, Context context) {

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        clipboard.setPrimaryClip(ClipData.newPlainText("Label", content));
        ToastUtils2.show(BaseApplication.getInstance(), "复制成功");
    }

    @Override
    public void initViewData() {
        scriptId = getIntent().getStringExtra("scriptId");
        script = getIntent().getParcelableExtra(Script.class.getName());
        // For scriptId "123" this gives "A123"; a missing extra gives "Anull", since Java string
        // concatenation prints null as that word.
        String qrcodeContent = "A" + scriptId;
        scriptIdText.setText("编号:" + qrcodeContent);
        // Throws if the Intent carried no Script extra.
        titleText.setText(script.getName());
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        // A square bitmap 176 dp on each side, converted to pixels for the current screen density.
        Bitmap qrcodeBit = QrCodeUtil.createQrCodeWithLogo(qrcodeContent, SizeUtils.dp2px(176f), SizeUtils.dp2px(176f), logoBitmap);
        qrCodeImage.setImageBitmap(qrcodeBit);
    }

    @Override
    public void initView() {
        scriptIdText = findViewById(R.id.tv_scan_share_scriptid);
        copyButton = findViewById(R.id.tv_copy_scriptId);
        saveButton = findViewById(R.id.tv_save_qrcode);
        titleText = findViewById(R.id.tv_scan_share_title);
        qrCodeImage = findViewById(R.id.iv_qrcode);

        copyButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_copy_scriptId:
                String qrcodeContent = "A" + scriptId;
                copyToClipboard(qrcodeContent, this);
                break;
            case R.id.tv_save_qrcode:
                String code = "A" + scriptId;
                // The bitmap is rebuilt here instead of being read back from the ImageView. It
                // must keep the same content and size as in initViewData.
                Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                Bitmap qrcodeBit = QrCodeUtil.createQrCodeWithLogo(code, SizeUtils.dp2px(176f), SizeUtils.dp2px(176f), logoBitmap);
                // The image is saved as JPEG; save2Album returning null selects the failure toast.
                if (ImageUtils.save2Album(qrcodeBit, Bitmap.CompressFormat.JPEG) != null) {
                    ToastUtils2.show(BaseApplication.getInstance(), "保存成功,请到相册查看");
                } else {
                    ToastUtils2.show(BaseApplication.getInstance(), "保存失败");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void afterInitView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_share_code);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void preInitView() {

    }
}
