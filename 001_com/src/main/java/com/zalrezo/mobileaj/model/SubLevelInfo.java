/*
 * Describes one node of a menu tree, serializable and filled from JSON through @JsonProperty
 * fields named exactly as the JSON keys. Because Children nests further SubLevelInfo nodes, one
 * parsed object carries its whole subtree.
 */
package com.zalrezo.mobileaj.model;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class SubLevelInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	@JsonProperty
	String TypeName;
	@JsonProperty
	int TypeId;
	@JsonProperty
	String TypeUrl;
	@JsonProperty	
	List<SubLevelInfo>Children;
	@JsonProperty
	int IsContent;
	
	public List<SubLevelInfo> getChildren() {
		return Children;
	}
	public void setChildren(List<SubLevelInfo> children) {
		Children = children;
	}
	public String getTypeName() {
		return TypeName;
	}
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
	public int getTypeId() {
		return TypeId;
	}
	public void setTypeId(int typeId) {
		TypeId = typeId;
	}
	public String getTypeUrl() {
		return TypeUrl;
	}
	public void setTypeUrl(String typeUrl) {
		TypeUrl = typeUrl;
	}
	public int getIsContent() {
		return IsContent;
	}
	public void setIsContent(int isContent) {
		IsContent = isContent;
	} 
	
	
}
