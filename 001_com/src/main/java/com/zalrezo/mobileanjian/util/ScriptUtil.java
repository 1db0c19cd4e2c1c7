package com.zalrezo.mobileanjian.util;

import android.os.Environment;

import com.zalrezo.mobileanjian.entity.MQScript;
import com.zalrezo.mobileanjian.entity.Script;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.math.BigInteger;

/**
 * Script helpers of the older script list screen (fragment/MainFragment).
 */
public class ScriptUtil {

	/** True while external storage, where the scripts live, is mounted for writing. */
	public static boolean isStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The script that a .prop file describes, read with JsonUtils.parsePropJson. Its file path is
	 * the .mq file and its md5 field holds that file's size, as the list shows it. Null when the
	 * prop file cannot be read.
	 */
	public static MQScript loadScript(File prop) {
		try {
			Script script = JsonUtils.parsePropJson(prop);
			File mqFile = script.getMQFile();
			return new MQScript(script.getName(), null, 0, script.getBestResolution(), null,
					script.getFileVersion(), formatLength(mqFile.length()), mqFile.getAbsolutePath(),
					null, script.getATCFile().getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** A byte count as the list shows it, e.g. "2 KB". */
	public static String formatLength(long length) {
		return FileUtils.byteCountToDisplaySize(BigInteger.valueOf(length));
	}
}
