package com.zalrezo.mobileanjian.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The versions of a script's files: the "FileVersion" object (.atc, .mq, .prop, .ui, .rtd) of its
 * prop file.
 */
public class FileVersion implements Parcelable {

	private int atc;
	private int mq;
	private int prop;
	private int ui;
	private int rtd;

	public FileVersion() {
	}

	public FileVersion(int atc, int mq, int prop, int ui, int rtd) {
		this.atc = atc;
		this.mq = mq;
		this.prop = prop;
		this.ui = ui;
		this.rtd = rtd;
	}

	public int getAtc() {
		return atc;
	}

	public void setAtc(int atc) {
		this.atc = atc;
	}

	public int getMq() {
		return mq;
	}

	public void setMq(int mq) {
		this.mq = mq;
	}

	public int getProp() {
		return prop;
	}

	public void setProp(int prop) {
		this.prop = prop;
	}

	public int getUi() {
		return ui;
	}

	public void setUI(int ui) {
		this.ui = ui;
	}

	public int getRtd() {
		return rtd;
	}

	public void setRtd(int rtd) {
		this.rtd = rtd;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(atc);
		dest.writeInt(mq);
		dest.writeInt(prop);
		dest.writeInt(ui);
		dest.writeInt(rtd);
	}

	public static final Creator<FileVersion> CREATOR = new Creator<FileVersion>() {
		@Override
		public FileVersion createFromParcel(Parcel source) {
			return new FileVersion(source.readInt(), source.readInt(), source.readInt(),
					source.readInt(), source.readInt());
		}

		@Override
		public FileVersion[] newArray(int size) {
			return new FileVersion[size];
		}
	};
}
