package com.zalrezo.mobileaj.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The course server's answer. Data arrives as encoded text; HttpRequestUtil.dataSwitch decodes it
 * and puts the parsed list back in its place.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultListData {

	@JsonProperty("Data")
	private Object Data;

	@JsonProperty("Data")
	public Object getData() {
		return Data;
	}

	@JsonProperty("Data")
	public void setData(Object data) {
		Data = data;
	}
}
