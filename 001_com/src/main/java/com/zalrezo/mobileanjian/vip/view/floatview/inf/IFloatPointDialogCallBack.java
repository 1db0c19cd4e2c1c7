package com.zalrezo.mobileanjian.vip.view.floatview.inf;

public interface IFloatPointDialogCallBack {

	/**
	 * sure() reports that the dialog was confirmed, cancle() that it was dismissed.
	 */
	public void sure();
	public void cancle();
}
