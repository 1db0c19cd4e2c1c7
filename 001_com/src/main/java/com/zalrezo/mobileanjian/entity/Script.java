/*
 * Describes one script stored as a JSON .prop file plus sibling .mq, .atc, .rtd and .ui files that
 * share its base name. A .uicfg file sits in the app cache directory, named by the script id.
 * Every sibling path and the category are derived from mPropertyFile, so that field must be set
 * before those getters are used. renameScript moves all the files and then points mPropertyFile at
 * the new name. Parcel writing and reading use one fixed field order. getScriptDefaultName picks a
 * default name that no script in a category already uses.
 */
package com.zalrezo.mobileanjian.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.log.CommonLog;
import com.zalrezo.mobileanjian.util.JsonUtils;
import com.zalrezo.mobileanjian.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Script implements Parcelable {

	public static final String SCRIPT_FILEVERSION_MQ = ".mq";
	public static final String SCRIPT_FILEVERSION_ATC = ".atc";
	public static final String SCRIPT_FILEVERSION_RTD = ".rtd";
	public static final String SCRIPT_FILEVERSION_UI = ".ui";
	public static final String SCRIPT_FILEVERSION_PROP = ".prop";

	public static final String SCRIPT_UI_CONFIG = ".uicfg";
	private int changeFileList;

	private static CommonLog commonLog = new CommonLog();

	public static final String SCRIPT_CHANGEFILELIST = "ChangeFileList";
	/**
	 * 描述
	 */
	public static final String SCRIPT_DESCRIPTION = "Description";
	/**
	 * ID
	 */
	public static final String SCRIPT_ID = "id";
	/**
	 * 名称
	 */
	public static final String SCRIPT_NAME = "Name";
	/**
	 * 最佳分辨率
	 */
	public static final String SCRIPT_BESTRESOLUTION = "BestResolution";
	public static final String SCRIPT_BESTRESOLUTION_X = "X";
	public static final String SCRIPT_BESTRESOLUTION_Y = "Y";
	/**
	 * 文件版本
	 */
	public static final String SCRIPT_FILEVERSION = "FileVersion";
	/**
	 * The .prop file. The sibling files and the category directory are all derived from its path.
	 */
	private File mPropertyFile;
	// 描述
	private String description;
	// id
	private String id;
	// 名称
	private String name;
	// 文件版本
	private FileVersion fileVersion;
	// 最佳分辨率
	private BestResolution bestResolution;

	public Script() {

	}

	public Script(File mPropertyFile) {
		this.mPropertyFile = mPropertyFile;
	}

	public File getPropertyFile() {
		return mPropertyFile;
	}

	public void setPropertyFile(File mPropertyFile) {
		this.mPropertyFile = mPropertyFile;
	}

	public int getChangeFileList() {
		return changeFileList;
	}

	public void setChangeFileList(int changeFileList) {
		this.changeFileList = changeFileList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public FileVersion getFileVersion() {
		return fileVersion;
	}

	public void setFileVersion(FileVersion fileVersion) {
		this.fileVersion = fileVersion;
	}

	public BestResolution getBestResolution() {
		return bestResolution;
	}

	public void setBestResolution(BestResolution bestResolution) {
		this.bestResolution = bestResolution;
	}

	/**
	 * Rebuilds a Script through the private Parcel constructor.
	 */
	public static final Parcelable.Creator<Script> CREATOR = new Creator<Script>() {

		@Override
		public Script createFromParcel(Parcel source) {
			return new Script(source);
		}

		@Override
		public Script[] newArray(int size) {
			return new Script[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match Script(Parcel) exactly. A new field has to be added at the
		// same position in both places.
		dest.writeSerializable(mPropertyFile);
		dest.writeInt(changeFileList);
		dest.writeString(name);
		dest.writeString(id);
		dest.writeString(description);
		dest.writeParcelable(fileVersion, flags);
		dest.writeParcelable(bestResolution, flags);
	}

	private Script(Parcel source) {
		// Reads fields in the order writeToParcel writes them.
		mPropertyFile = (File) source.readSerializable();
		changeFileList = source.readInt();
		name = source.readString();
		id = source.readString();
		description = source.readString();
		fileVersion = source.readParcelable(FileVersion.class.getClassLoader());
		bestResolution = source.readParcelable(BestResolution.class
				.getClassLoader());
	}

	/**
	 * 返回MQ文件
	 *
	 * @return
	 */
	public File getMQFile() {
		return createScriptFile(SCRIPT_FILEVERSION_MQ);
	}

	/**
	 * 返回ATC文件
	 *
	 * @return
	 */
	public File getATCFile() {
		return createScriptFile(SCRIPT_FILEVERSION_ATC);
	}

	/**
	 * 返回RTD文件
	 *
	 * @return
	 */
	public File getRTDFile() {
		return createScriptFile(SCRIPT_FILEVERSION_RTD);
	}

	/**
	 * 返回UI文件
	 *
	 * @return
	 */
	public File getUIFile() {
		return createScriptFile(SCRIPT_FILEVERSION_UI);
	}

	/**
	 * 返回UICFG文件
	 *
	 * @return
	 */
	public File getUIConfigFile() {
		// Unlike the other files, this one is keyed only by id in the cache directory, so its path
		// does not depend on the script name.
		return new File(PathUtils.getMobileAnjianCachePath(), id
				+ SCRIPT_UI_CONFIG);
	}

	/**
	 * 返回MQ文件大小
	 *
	 * @return
	 */
	public String getMQFileSize() {
		// The size is made readable, so 2048 bytes shows as "2 KB". A missing file reports length
		// 0, shown as "0 bytes".
		return FileUtils.byteCountToDisplaySize(BigInteger.valueOf(getMQFile()
				.length()));
	}

	/**
	 * 返回所在分类目录
	 *
	 * @return
	 */
	public File getCategory() {
		// The category is the directory that contains the .prop file.
		return mPropertyFile.getParentFile();
	}

	/**
	 * 删除脚本
	 *
	 * @return
	 */
	public boolean deleteScript() {
		// The && chain stops at the first file that fails to delete, leaving the later files in
		// place. The result is true only if every file is gone or never existed.
		return deleteIfExists(getPropertyFile())
				&& deleteIfExists(getMQFile())
				&& deleteIfExists(getATCFile())
				&& deleteIfExists(getRTDFile())
				&& deleteIfExists(getUIFile())
				&& deleteIfExists(getUIConfigFile());
	}

	/** A script need not have every file (the ui, rtd and atc files are optional). */
	private static boolean deleteIfExists(File file) {
		// True when the file is absent or deleteQuietly removed it.
		return !file.exists() || FileUtils.deleteQuietly(file);
	}

	/**
	 * 返回MQ文件修改日期
	 *
	 * @return
	 */
	public String getMQFileLastModifiedTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(getMQFile().lastModified());
		int year = calendar.get(Calendar.YEAR);
		// Calendar months are zero-based, so 1 is added. Fields are not zero-padded, so March 5
		// gives "year-3-5".
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		return year + "-" + month + "-" + day;
	}

	private File createScriptFile(String fileTpye) {
		// Swaps the extension: "/a/Run(12).prop" with ".mq" gives "/a/Run(12).mq".
		return new File(FilenameUtils.removeExtension(mPropertyFile
				.getAbsolutePath()) + fileTpye);
	}

	public void renameScript(String name) {
		// Nothing happens when the name is unchanged. The new name must be non-null.
		if (!name.equals(this.name)) {
			this.name = name;
			// The new base name has the form name(id), so name "Run" with id "12" gives "Run(12)".
			String changeFile = name + "(" + id + ")";
			File absoluteFile = mPropertyFile.getParentFile();
			// Each getXFile still derives from the old mPropertyFile path, so the siblings are
			// found under their old names. mPropertyFile is repointed only after all renames.
			mPropertyFile.renameTo(new File(absoluteFile, changeFile
					+ Script.SCRIPT_FILEVERSION_PROP));
			getMQFile().renameTo(
					new File(absoluteFile, changeFile
							+ Script.SCRIPT_FILEVERSION_MQ));
			getATCFile().renameTo(
					new File(absoluteFile, changeFile
							+ Script.SCRIPT_FILEVERSION_ATC));
			getUIFile().renameTo(
					new File(absoluteFile, changeFile
							+ Script.SCRIPT_FILEVERSION_UI));
			getRTDFile().renameTo(
					new File(absoluteFile, changeFile
							+ Script.SCRIPT_FILEVERSION_RTD));
			getUIConfigFile().renameTo(
					new File(PathUtils.getMobileAnjianCachePath(), id + SCRIPT_UI_CONFIG));
			mPropertyFile = new File(absoluteFile, changeFile
					+ Script.SCRIPT_FILEVERSION_PROP);

			// The JSON is read and written as GBK, and its Name key is set to the new name. Errors
			// are only printed, so the files can end up renamed while the JSON keeps the old name.
			try {
				String read = FileUtils.readFileToString(mPropertyFile, "GBK");
				JSONObject jsonObject = new JSONObject(read);
				jsonObject.put(Script.SCRIPT_NAME, this.name);
				FileUtils.write(mPropertyFile, jsonObject.toString(), "GBK");
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 新建脚本默认名称
	 *
	 * @param context
	 * @param category
	 * @return String
	 */
	public static String getScriptDefaultName(Context context, File category) {
		// i numbers the suffixed candidates "(1)", "(2)", and so on.
		int i = 1;
		String name = context.getString(R.string.common_default_script);
		ArrayList<Script> arrayListScripts = new ArrayList<Script>();
		// Loads every .prop file in the category. Files that fail to parse are skipped.
		File[] listFiles = JsonUtils.getFileList(category,
				Script.SCRIPT_FILEVERSION_PROP);
		for (File file : listFiles) {
			try {
				arrayListScripts.add(JsonUtils.parsePropJson(file));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		commonLog.e("arrayListScripts.size()>>" + arrayListScripts.size());
		// Setting j to -1 restarts the scan after each change, so the result clashes with no
		// loaded name. For example, with existing scripts D and D(1): D matches and becomes D(1),
		// D(1) matches and becomes D(2), and the final pass finds no match, giving D(2).
		for (int j = 0; j < arrayListScripts.size(); j++) {
			if (arrayListScripts.get(j).getName().equals(name)) {
				name = context.getString(R.string.common_default_script) + "("
						+ i + ")";
				commonLog.e("defaultName>>>" + name);
				i += 1;
				// 名称变化后从头重新检查
				j = -1;
			}
		}
		return name;
	}

}
