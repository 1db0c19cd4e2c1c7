/*
 * Dialog callback: sure receives the entered time, cancle the cancel.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.inf;

public interface IFloatInputNumberDialogCallBack {

	public void sure(int time);
	public void cancle();
}
