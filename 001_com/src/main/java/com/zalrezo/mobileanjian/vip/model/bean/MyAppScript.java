/*
 * Describes one script package and its file, category, type and flags. Equality looks only at the
 * last bracketed part of scriptPath, setData copies every field from another instance, and
 * writeToParcel and the Parcel constructor move all fields in one fixed order.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

public class MyAppScript implements Parcelable {
	public String scriptPath;
	public String packageName;
	// 类别
	public ScriptSetEnum scriptSetEnum;
	public ScriptType type;
	public boolean isCurrentRuntime;
	// 脚本包大小
	public String fileLength;
	public boolean isChecked;
	// 最后修改时间
	public long lastModifyTime;
	public Script script;
	
	// 比较路径中最后一对括号之间的部分
	@Override
	public boolean equals(Object o) {
		MyAppScript script = (MyAppScript)o;
		// Example: "dir/game(123).mq" gives "(123", so any path whose last bracket group is
		// "(123)" matches it; a path without such a pair is compared in full.
		String startPath = bracketPart(scriptPath);
		String startPath2 = bracketPart(script.scriptPath);
		if (startPath.equals(startPath2)) {
			return true;
		}else {
			return false;
		}
	}

	// 没有成对括号时使用完整路径比较
	private static String bracketPart(String path) {
		// The whole path becomes the key when there is no "(", when there is no ")" (end is -1),
		// or when the last ")" comes before the last "(".
		int start = path.lastIndexOf("(");
		int end = path.lastIndexOf(")");
		if (start < 0 || end < start) {
			return path;
		}
		// The key keeps the opening bracket but drops the closing one, because substring's end
		// index is exclusive.
		return path.substring(start, end);
	}
	
	/**
	 * 拷贝数据
	 * 
	 * @param copy
	 */
	public void setData(MyAppScript copy) {
		this.scriptPath = copy.scriptPath;
		this.packageName = copy.packageName;
		this.scriptSetEnum = copy.scriptSetEnum;
		this.type = copy.type;
		this.isCurrentRuntime = copy.isCurrentRuntime;
		this.fileLength = copy.fileLength;
		this.isChecked = copy.isChecked;
		this.lastModifyTime = copy.lastModifyTime;
		// Assignment copies the reference, so this object and copy share the same Script rather
		// than two separate ones.
		this.script = copy.script;
	}
	
	@Override
	public String toString() {
		return "MyAppScript{" + "scriptPath='" + scriptPath + '\'' + ", packageName='" + packageName + '\'' + ", scriptSetEnum=" + scriptSetEnum
				+ ", type=" + type + ", isCurrentRuntime=" + isCurrentRuntime + ", fileLength='" + fileLength + '\'' + ", isChecked=" + isChecked
				+ ", lastModifyTime=" + lastModifyTime + ", script=" + script + '}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.scriptPath);
		dest.writeString(this.packageName);
		// Enums travel as their ordinal, with -1 standing for null; the reader maps back through
		// values()[], so both sides need the same enum declaration order.
		dest.writeInt(this.scriptSetEnum == null ? -1 : this.scriptSetEnum.ordinal());
		dest.writeInt(this.type == null ? -1 : this.type.ordinal());
		// Booleans go as one byte; the reader takes any non-zero byte as true.
		dest.writeByte(isCurrentRuntime ? (byte) 1 : (byte) 0);
		dest.writeString(this.fileLength);
		dest.writeByte(isChecked ? (byte) 1 : (byte) 0);
		dest.writeLong(this.lastModifyTime);
		dest.writeParcelable(this.script, 0);
	}

	public MyAppScript() {

	}

	/**
	 * Reads must follow writeToParcel's order exactly, or every later field is read from the wrong
	 * bytes.
	 */
	public MyAppScript(Parcel dest) {
		this.scriptPath = dest.readString();
		this.packageName = dest.readString();
		int tmpScriptSetEnum = dest.readInt();
		this.scriptSetEnum = tmpScriptSetEnum == -1 ? null : ScriptSetEnum.values()[tmpScriptSetEnum];
		int tmpType = dest.readInt();
		this.type = tmpType == -1 ? null : ScriptType.values()[tmpType];
		this.isCurrentRuntime = dest.readByte() != 0;
		this.fileLength = dest.readString();
		this.isChecked = dest.readByte() != 0;
		this.lastModifyTime = dest.readLong();
		this.script = dest.readParcelable(Script.class.getClassLoader());
	}

	public static final Creator<MyAppScript> CREATOR = new Creator<MyAppScript>() {
		public MyAppScript createFromParcel(Parcel source) {
			return new MyAppScript(source);
		}

		public MyAppScript[] newArray(int size) {
			return new MyAppScript[size];
		}
	};
}
