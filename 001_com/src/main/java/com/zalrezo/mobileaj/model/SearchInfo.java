/*
 * Holds one search result as a serializable bean whose five fields are bound by Jackson's
 * @JsonProperty to JSON keys spelled like the fields, so the mapping does not depend on getter
 * names. Instances can therefore be cached through Java serialization as well as parsed from JSON.
 */
package com.zalrezo.mobileaj.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class SearchInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	@JsonProperty
	String ParentTitle;
	@JsonProperty
	String Title;
	@JsonProperty
	int TypeID;
	@JsonProperty
	String CourseID;
	@JsonProperty
	String TypeUrl;//课程文章链接
	
	public int getTypeID() {
		return TypeID;
	}
	public void setTypeID(int typeID) {
		TypeID = typeID;
	}
	public String getParentTitle() {
		return ParentTitle;
	}
	public void setParentTitle(String parentTitle) {
		ParentTitle = parentTitle;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getCourseID() {
		return CourseID;
	}
	public void setCourseID(String courseID) {
		CourseID = courseID;
	}
	/**
	 * Second accessor pair for the same TypeID field, so either getTypeID or getTypeId sees a
	 * value set through the other pair.
	 */
	public int getTypeId() {
		return TypeID;
	}
	public void setTypeId(int typeId) {
		this.TypeID = typeId;
	}
	public String getTypeUrl() {
		return TypeUrl;
	}
	public void setTypeUrl(String typeUrl) {
		TypeUrl = typeUrl;
	}
	
}
