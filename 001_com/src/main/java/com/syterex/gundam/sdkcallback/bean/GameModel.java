/*
 * Game record that Gson fills from server JSON and that is passed between components as a
 * Parcelable. Its identity is the GameID alone, so equals and hashCode make lists and sets treat
 * records with the same id as duplicates.
 */
package com.syterex.gundam.sdkcallback.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameModel implements Parcelable{
	/**
	 * Gson reads either the value name or the alternate key into this field, and writes the value
	 * name when serializing.
	 */
	@SerializedName(value="GameID",alternate={"TopicID"})
    public long GameID;//游戏的id

	@SerializedName(value="GameName",alternate={"Package"})
    public String GameNames;//游戏名称

	@SerializedName(value="IconUrl",alternate={"ImgPath"})
    public String IconUrl;//icon图片路径

	@SerializedName(value="PackageName",alternate={"PackageNames"})
    public String PackageNames;//游戏包名

	@SerializedName(value="GameDesc",alternate={"FnTags"})
    public String GameDesc;//游戏描述

    public String TopicName; //所属话题名称

    public int isShield;//是否屏蔽该游戏

    public int ScriptCount;//脚本总数量

    public GameModel(){
    	
    }

    @Override
	public boolean equals(Object o) {//按游戏id判断两个对象是否相同
		// Only GameID is compared, so name, icon and the other fields may differ and the objects
		// still count as equal.
		return o instanceof GameModel && ((GameModel)o).GameID==GameID;
	}
    @Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits, as Long.hashCode does: for GameID 0x100000005 the high
		// word 1 XOR the low word 5 gives 4, so equal ids always hash equally.
		return (int)(GameID ^ (GameID >>> 32));
	}
    @Override
	public int describeContents() {
		return 0;
	}
    /*
	 *序列化
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(GameID);
		out.writeString(GameNames);
		out.writeString(IconUrl);
		out.writeString(PackageNames);
		out.writeString(GameDesc);
		out.writeString(TopicName);
		out.writeInt(isShield);
		out.writeInt(ScriptCount);
	}
	/*
	 *创建内部对象以便获取实例 
	 */
	public static final Parcelable.Creator<GameModel> CREATOR
			   = new Parcelable.Creator<GameModel>() {
		       public GameModel createFromParcel(Parcel in) {
		           return new GameModel(in);
		       }

		       public GameModel[] newArray(int size) {
		           return new GameModel[size];
		       }
	   };
	/*
	 *反序列化
	 */
	protected GameModel(Parcel in) {
		GameID=in.readLong();
		GameNames=in.readString();
		IconUrl=in.readString();
		PackageNames=in.readString();
		GameDesc=in.readString();
		TopicName=in.readString();
		isShield=in.readInt();
		ScriptCount=in.readInt();
	}
}
