package com.zalrezo.mobileanjian.entity;

public class SubProgram {
	String name;
	String description;
	int argCount;
	String[] defaultArgs;
	int[] argInputTypes;
	String[] argDescription;

	public SubProgram(String name, String description, int argCount,
			String[] defaultArgs, int[] argInputTypes, String[] argDescription) {
		this.name = name;
		this.description = description;
		this.argCount = argCount;
		this.defaultArgs = defaultArgs;
		this.argInputTypes = argInputTypes;
		this.argDescription = argDescription;

	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the argCount
	 */
	public int getArgCount() {
		return argCount;
	}

	/**
	 * @param argCount the argCount to set
	 */
	public void setArgCount(int argCount) {
		this.argCount = argCount;
	}

	/**
	 * @return the defaultArgs
	 */
	public String[] getDefaultArgs() {
		return defaultArgs;
	}

	/**
	 * @param defaultArgs the defaultArgs to set
	 */
	public void setDefaultArgs(String[] defaultArgs) {
		this.defaultArgs = defaultArgs;
	}

	/**
	 * @return the argInputTypes
	 */
	public int[] getArgInputTypes() {
		return argInputTypes;
	}

	/**
	 * @param argInputTypes the argInputTypes to set
	 */
	public void setArgInputTypes(int[] argInputTypes) {
		this.argInputTypes = argInputTypes;
	}

	/**
	 * @return the argDescription
	 */
	public String[] getArgDescription() {
		return argDescription;
	}

	/**
	 * @param argDescription the argDescription to set
	 */
	public void setArgDescription(String[] argDescription) {
		this.argDescription = argDescription;
	}

}
