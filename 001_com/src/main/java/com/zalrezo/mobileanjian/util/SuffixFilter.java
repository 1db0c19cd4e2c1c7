package com.zalrezo.mobileanjian.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files of a folder whose names end with the given suffix (e.g. ".prop").
 */
public class SuffixFilter implements FilenameFilter {

	private final String suffix;

	public SuffixFilter(String suffix) {
		this.suffix = suffix;
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.endsWith(suffix);
	}
}
