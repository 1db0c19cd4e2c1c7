package com.zalrezo.mobileanjian.vip.model.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;

/**
 * 确认框和输入框的内容: 标题、正文(或输入框的初始文字)、左右按钮文字, 以及右键回调时带回的操作
 */
public class FloatEditBean implements Parcelable {

    public ActionBarOperaEnum type;
    public String intentTtile;
    public String intentContent;
    public String leftContent;
    public String rightContent;
    public boolean isCancle = true;

    public FloatEditBean(ActionBarOperaEnum type, String title, String content, String left, String right) {
        this.type = type;
        this.intentTtile = title;
        this.intentContent = content;
        this.leftContent = left;
        this.rightContent = right;
    }

    protected FloatEditBean(Parcel in) {
        int t = in.readInt();
        type = t < 0 ? null : ActionBarOperaEnum.values()[t];
        intentTtile = in.readString();
        intentContent = in.readString();
        leftContent = in.readString();
        rightContent = in.readString();
        isCancle = in.readByte() != 0;
    }

    public static FloatEditBean getDeleteFloatBean(Context context, String content) {
        return new FloatEditBean(ActionBarOperaEnum.DELETE, "删除", content, "取消", "确定");
    }

    public static FloatEditBean getEditFlloatBean(Context context, String name) {
        return new FloatEditBean(ActionBarOperaEnum.RENAME, "重命名", name, "取消", "确定");
    }

    public static FloatEditBean getNewCreateFlloatBean(Context context, String name) {
        return new FloatEditBean(ActionBarOperaEnum.CREATE_NEW_FILE, "新建文件夹", name, "取消", "确定");
    }

    public static FloatEditBean getSaveFloatBean(Context context) {
        return new FloatEditBean(ActionBarOperaEnum.SAVE, "保存", "是否保存修改？", "不保存", "保存");
    }

    public static FloatEditBean getStartDownloadFlloatBean(Context context, String content) {
        return new FloatEditBean(ActionBarOperaEnum.START_DOWNLOAD, "下载", content, "取消", "下载");
    }

    public static final Creator<FloatEditBean> CREATOR = new Creator<FloatEditBean>() {
        @Override
        public FloatEditBean createFromParcel(Parcel in) {
            return new FloatEditBean(in);
        }

        @Override
        public FloatEditBean[] newArray(int size) {
            return new FloatEditBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(intentTtile);
        dest.writeString(intentContent);
        dest.writeString(leftContent);
        dest.writeString(rightContent);
        dest.writeByte((byte) (isCancle ? 1 : 0));
    }
}
