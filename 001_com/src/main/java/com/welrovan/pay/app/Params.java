/*
 * Plain holder for the values of one payment request. Each private string has a getter and a
 * setter and nothing else, so any field is null until it is set. SendPay reads these fields to
 * build both its signature text and its request map. merckey and SendUrl never enter that map, and
 * the sign field is written by SendPay after it computes the signature.
 */
package com.welrovan.pay.app;

public class Params {

	/**
	 * SendPay.Background overwrites this with the computed signature before the request map is
	 * built.
	 */
	private String _sign;
	/**
	 * Used as the target of the HTTP GET. It is not sent as a parameter.
	 */
	private String _SendUrl;
	/**
	 * Appended last in the signed text but never placed in the request map.
	 */
	private String _merckey;
	private String _ordertime;
	private String _productnum;
	private String _mercip;
	/**
	 * deion, cdit, exinf and productnum go into the request map but are not part of the signature.
	 */
	private String _deion;
	private String _cdit;
	private String _proname;
	private String _tracur;
	private String _exinf;
	private String _bacode;
	private String _pageurl;
	private String _meurl;
	private String _pamount;
	private String _orderno;
	private String _signtype;
	private String _version;
	private String _mercid;
	private String _businesstype;

	public String getsign() {
		return _sign;
	}

	public void setsign(String value) {
		this._sign = value;
	}

	public String getSendUrl() {
		return _SendUrl;
	}

	public void setSendUrl(String value) {
		this._SendUrl = value;
	}

	public String getmerckey() {
		return _merckey;
	}

	public void setmerckey(String value) {
		this._merckey = value;
	}

	public String getordertime() {
		return _ordertime;
	}

	public void setordertime(String value) {
		this._ordertime = value;
	}

	public String getproductnum() {
		return _productnum;
	}

	public void setproductnum(String value) {
		this._productnum = value;
	}

	public String getmercip() {
		return _mercip;
	}

	public void setmercip(String value) {
		this._mercip = value;
	}

	public String getdeion() {
		return _deion;
	}

	public void setdeion(String value) {
		this._deion = value;
	}

	public String getcdit() {
		return _cdit;
	}

	public void setcdit(String value) {
		this._cdit = value;
	}

	public String getproname() {
		return _proname;
	}

	public void setproname(String value) {
		this._proname = value;
	}

	public String gettracur() {
		return _tracur;
	}

	public void settracur(String value) {
		this._tracur = value;
	}

	public String getexinf() {
		return _exinf;
	}

	public void setexinf(String value) {
		this._exinf = value;
	}

	public String getbacode() {
		return _bacode;
	}

	public void setbacode(String value) {
		this._bacode = value;
	}

	public String getpageurl() {
		return _pageurl;
	}

	public void setpageurl(String value) {
		this._pageurl = value;
	}

	public String getmeurl() {
		return _meurl;
	}

	public void setmeurl(String value) {
		this._meurl = value;
	}

	public String getpamount() {
		return _pamount;
	}

	public void setpamount(String value) {
		this._pamount = value;
	}

	public String getorderno() {
		return _orderno;
	}

	public void setorderno(String value) {
		this._orderno = value;
	}

	public String getsigntype() {
		return _signtype;
	}

	public void setsigntype(String value) {
		this._signtype = value;
	}

	public String getversion() {
		return _version;
	}

	public void setversion(String value) {
		this._version = value;
	}

	public String getmercid() {
		return _mercid;
	}

	public void setmercid(String value) {
		this._mercid = value;
	}

	public String getbusinesstype() {
		return _businesstype;
	}

	public void setbusinesstype(String value) {
		this._businesstype = value;
	}
}
