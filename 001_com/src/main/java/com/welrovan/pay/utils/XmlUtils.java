/*
 * Flattens a flat XML payload into a HashMap from element name to trimmed text, skipping a wrapper
 * element named root or xml. Any parser failure is rethrown as an Exception with a fixed message,
 * keeping the original as its cause.
 */
package com.welrovan.pay.utils;

import android.util.Xml;

import java.io.StringReader;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class XmlUtils {

	private static String parseErrorMessage = "Problem parsing API response";

	public static HashMap parse(String payinfo) throws Exception {
		HashMap map = new HashMap();
		XmlPullParser xmlParser = Xml.newPullParser();
		try {
			xmlParser.setInput(new StringReader(payinfo));
			int evtType = xmlParser.getEventType();
			String nodeName = null;
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (xmlParser.getName().equals("root") || xmlParser.getName().equals("xml")) {
						break;
					}
					// nodeName holds the current element until its END_TAG clears it, so
					// whitespace between sibling elements is not stored. For example,
					// <xml><a>1</a><b> 2 </b></xml> yields {a=1, b=2}, and a repeated element name
					// keeps its last text.
					nodeName = xmlParser.getName().trim();
					break;
				case XmlPullParser.TEXT:
					if (nodeName != null) {
						map.put(nodeName, xmlParser.getText().trim());
					}
					break;
				case XmlPullParser.END_TAG:
					nodeName = null;
					break;
				default:
					break;
				}
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			throw new Exception(parseErrorMessage, e);
		}
		return map;
	}

}
