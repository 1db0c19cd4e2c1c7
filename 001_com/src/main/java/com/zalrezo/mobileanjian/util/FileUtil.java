package com.zalrezo.mobileanjian.util;

import java.io.File;

/**
 * Folder helpers of the older script class screens (create, rename, save).
 */
public class FileUtil {

	/** The path of name inside folder. */
	public static String getPath(String folder, String name) {
		return new File(folder, name).getAbsolutePath();
	}

	/** Creates the folder name inside parent; false when it exists already or cannot be made. */
	public static boolean createDir(String parent, String name) {
		return new File(parent, name).mkdirs();
	}
}
