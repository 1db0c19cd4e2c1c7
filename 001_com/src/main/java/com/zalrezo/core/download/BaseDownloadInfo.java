/*
 * Download record persisted with ORMLite, keyed by url, that holds the save name and directory,
 * two sizes, a package name and a status. It is Serializable and exposes its fields both directly
 * and through getters and setters.
 */
package com.zalrezo.core.download;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class BaseDownloadInfo implements Serializable {
	public static final long serialVersionUID = 1L;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSaveName() {
		return saveName;
	}

	public void setSaveName(String saveName) {
		this.saveName = saveName;
	}

	public String getSaveDir() {
		return saveDir;
	}

	public void setSaveDir(String saveDir) {
		this.saveDir = saveDir;
	}

	public long getdSize() {
		return dSize;
	}

	public void setdSize(long dSize) {
		this.dSize = dSize;
	}

	public long getfSize() {
		return fSize;
	}

	public void setfSize(long fSize) {
		this.fSize = fSize;
	}

	

	public String getPackName() {
		return packName;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}
	

	public DownloadStatueEnum getStatue() {
		return statue;
	}

	public void setStatue(DownloadStatueEnum statue) {
		this.statue = statue;
	}


	/**
	 * The url is the primary key, so records with the same url map to one row.
	 */
	@DatabaseField(id = true)
	public String url;
	@DatabaseField
	public String saveName;
	@DatabaseField
	public String saveDir;
	@DatabaseField
	public long dSize;
	@DatabaseField
	public long fSize;
	/**
	 * New records start in the NON state until a status is set.
	 */
	@DatabaseField
	public DownloadStatueEnum statue = DownloadStatueEnum.NON;

	@DatabaseField
	public String packName;
}
