package com.zalrezo.mobileaj.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A first-level menu of a course; RightListView shows it as a group and loads its children by
 * TypeId. Cached lists are Java-serialized.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParentMenuInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty
	String TypeName;
	@JsonProperty
	int TypeId;

	public String getTypeName() {
		return TypeName;
	}

	public int getTypeId() {
		return TypeId;
	}
}
