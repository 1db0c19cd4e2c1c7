/*
 * Checks a directory for a clashing file name, and reads and writes app-private files as UTF-8
 * strings. readPairsData and savePairsData are counterparts built on Context.openFileInput and
 * openFileOutput, and FW_PAIRS_DATA_FILENAME is a file name callers can pass to both.
 */
package com.zalrezo.mobileanjian.vip.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;

public class FileUtil {

	public static final String FW_PAIRS_DATA_FILENAME = "file_fw_pairs_data";

	/**
	 * Lists the parent directory of modulePath and returns true only if an entry is named exactly
	 * fileNameWdith and that name differs from oldFileName. Renaming "a.txt" to "a.txt" therefore
	 * gives false, and a null listing also gives false.
	 */
	public static boolean isRepeatFileName(String modulePath, final String oldFileName, final String fileNameWdith) {
		File file = new File(modulePath);
		file = file.getParentFile();
		String[] names = file.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				///含有的文件名已经和原文件名不为同一个
				///和目标文件名相同
				if (dir.isDirectory()
						&& !name.equals(oldFileName)
						&& name.equals(fileNameWdith)) {
					return true;
				}
				return false;
			}
		});
		if (names != null && names.length > 0) {
			return true;
		}
		return false;
	}

	public static String readPairsData(Context context, String fileName) {
		FileInputStream fis = null;

		// The file is read in 1024-byte chunks, and every chunk is collected before any decoding.
		int byteCount = 1024;
		byte[] bytes = new byte[byteCount];

		ByteArrayOutputStream bais = new ByteArrayOutputStream();
		try {

			fis = context.openFileInput(fileName);
			while (true) {
				int count = fis.read(bytes);
				if (count == -1) {
					break;
				} else {
					bais.write(bytes, 0, count);
				}
			}
			byte[] srcBytes = bais.toByteArray();

			// Decoding the whole buffer at once keeps multi-byte UTF-8 characters intact when they
			// span a chunk boundary.
			String result = new String(srcBytes, "UTF-8");
			return result;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Returns null after any failure, such as a missing file; the buffer has still been closed
		// in finally.
		return null;
	}

	public static void savePairsData(Context context, String fileName, String content) {
		FileOutputStream fos = null;
		try {
			// MODE_PRIVATE replaces any existing content instead of appending to it.
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			//读写操作
			byte[] buff = content.getBytes("UTF-8");
			fos.write(buff);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}


}
