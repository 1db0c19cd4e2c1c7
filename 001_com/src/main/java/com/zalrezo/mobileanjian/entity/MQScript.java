/*
 * Holds the description of one script: its name, author, type, best resolution, version, file
 * version, an md5 field, and the paths of its script file, icon and atc file. It implements
 * Parcelable so a script can travel in Intent extras between the list screen and the activities it
 * opens. writeToParcel and the Parcel constructor handle the same ten fields in the same order,
 * and CREATOR rebuilds an instance through that constructor.
 */
package com.zalrezo.mobileanjian.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MQScript implements Parcelable{
	
	private String name;//精灵名称
	private String author;//作者
	private int type;
	private BestResolution resolution;//脚本的最佳分辨率
	private String version;
	private FileVersion fileVersion;
	private String md5;//md5值
	private  String filePath;//脚本所存储的路径
	private String iconPath;//图标存储路径
	
	private String atcPath;//atc路径
	
	/**
	 * Short form used before files exist: md5, filePath, iconPath and atcPath stay null until
	 * their setters run.
	 */
	public MQScript(String name,String author,int type,BestResolution resolution,String version,FileVersion fileVersion){
		super();
		this.name=name;
		this.author=author;
		this.type=type;
		this.resolution=resolution;
		this.version=version;
		this.fileVersion=fileVersion;
	}
	
	public MQScript(String name,String author,int type,BestResolution resolution,String version,FileVersion fileVersion,String md5,String filePath,String iconPath,String atcPath){
		super();
		this.name=name;
		this.author=author;
		this.type=type;
		this.resolution=resolution;
		this.version=version;
		this.fileVersion=fileVersion;
		this.md5=md5;
		this.filePath=filePath;
		this.iconPath=iconPath;
		this.atcPath=atcPath;
	}
	
	public String getName() {
		return name;
	}

	public void setResolution(BestResolution resolution) {
		this.resolution = resolution;
	}
	public void setName(String name) {
		this.name=name;
	}

	public String getAuthor() {
		return author;
	}

	public void setVersion(String version) {
		this.version=version;;
	}
	public int getType(){
		return type;
	}
	public void setMd5(String md5){
		this.md5=md5;
	}
	public BestResolution getResolution(){
		return resolution;
	}
	public void setFilePath(String filePath){
		this.filePath=filePath;
	}
	
	 /**
	  * Must read the fields in exactly the order writeToParcel writes them; moving one read shifts
	  * every later field onto the wrong value. The two nested parcelables are loaded with their
	  * own class loaders.
	  */
	 MQScript(Parcel in) {
		name = in.readString();
		author = in.readString();
		type=in.readInt();
		resolution=(BestResolution) in.readParcelable(BestResolution.class.getClassLoader());
		version=in.readString();
		fileVersion=(FileVersion) in.readParcelable(FileVersion.class.getClassLoader());
		md5=in.readString();
		filePath=in.readString();
		iconPath=in.readString();
		atcPath=in.readString();
	}
	
	public int describeContents(){
		return 0;
	}
	
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(author);
		dest.writeInt(type);
		dest.writeParcelable(resolution, flags);
		dest.writeString(version);
		dest.writeParcelable(fileVersion, flags);
		dest.writeString(md5);
		dest.writeString(filePath);
		dest.writeString(iconPath);
		dest.writeString(atcPath);
	}

	public String getVersion() {
		return version;
	}


	public void setIconPath(String path){
		iconPath=path;
	}
	public FileVersion getFileVersion() {
		return fileVersion;
	}


	/**
	 * Drops the last three characters of the given path and appends ".atc", so "/s/x.mq" becomes
	 * "/s/x.atc". A null path throws NullPointerException and one shorter than three characters
	 * throws StringIndexOutOfBoundsException.
	 */
	public void setAtcPath(String filePath) {
		this.atcPath=filePath.substring(0, filePath.length()-3)+".atc";
		
	}

	public String getMd5() {
		return md5;
	}
	public String getFilePath(){
		return filePath;
	}
	public String getIconPath() {
		return iconPath;
	}

	public String getAtcPath() {
		return atcPath;
	}



	/**
	 * Parcelable requires a public static field named CREATOR; createFromParcel hands the Parcel
	 * to the package-private constructor above.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public MQScript createFromParcel(Parcel in) {
			return new MQScript(in);
		}

		public MQScript[] newArray(int size) {
			return new MQScript[size];
		}
	};
	
}
