package com.zalrezo.mobileaj.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A course category of the left list. Cached lists are Java-serialized.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty
	String CourseId;
	@JsonProperty
	String CourseName;

	public String getCourseId() {
		return CourseId;
	}

	public String getCourseName() {
		return CourseName;
	}
}
