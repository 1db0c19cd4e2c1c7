/*
 * Pay request whose only own field is an integer payment type.
 */
package com.syterex.gundam.model.request;

public class PayRequestInfo extends BaseRequestInfoData {
	/**
	 * 支付类型
	 */
	public int PayBusType;

}
