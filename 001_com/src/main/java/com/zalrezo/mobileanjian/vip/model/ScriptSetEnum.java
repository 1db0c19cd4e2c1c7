/*
 * Three constants naming the first, second and third pages of a script setting.
 */
package com.zalrezo.mobileanjian.vip.model;

public enum ScriptSetEnum {

	FIRST_PAGE,SECOND_PAGE,THIRD_PAGE
}
