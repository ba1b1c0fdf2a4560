/*
 * Collects the fields of the init query as strings through setters and serialises them in toString
 * into the reqData body that RequestFactory posts. Every field starts null and is written in a
 * fixed order, so the gateway always receives the same key sequence.
 */
package com.dallanex.creditcard.android;

/**
 * 初始化查询(101004)的请求参数，toString生成POST的业务数据
 */
public class PayRequest {
	private String businessCode;
	private String screenSize;
	private String productId;
	private String clientType;
	private String channelType;
	private String deviceId;
	private String subscriberId;
	private String remark;
	private String appId;
	private String osVersion;
	private String sdkVersion;
	private String terminalId;
	private String extension;
	private String umpVersion;
	private String upopVersion;

	/**
	 * Setters only store; no setter validates or trims its value.
	 */
	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setUmpVersion(String umpVersion) {
		this.umpVersion = umpVersion;
	}

	public void setUpopVersion(String upopVersion) {
		this.upopVersion = upopVersion;
	}

	@Override
	public String toString() {
		// Each appendParam call adds one pair with its trailing separator, matching the k=v&k=v
		// form of reqData.
		StringBuffer sb = new StringBuffer();
		StringUtils.appendParam(sb, "businessCode", businessCode);
		StringUtils.appendParam(sb, "screenSize", screenSize);
		StringUtils.appendParam(sb, "productId", productId);
		StringUtils.appendParam(sb, "clientType", clientType);
		StringUtils.appendParam(sb, "channelType", channelType);
		StringUtils.appendParam(sb, "deviceId", deviceId);
		StringUtils.appendParam(sb, "subscriberId", subscriberId);
		StringUtils.appendParam(sb, "remark", remark);
		StringUtils.appendParam(sb, "appId", appId);
		StringUtils.appendParam(sb, "osVersion", osVersion);
		StringUtils.appendParam(sb, "sdkVersion", sdkVersion);
		StringUtils.appendParam(sb, "terminalId", terminalId);
		StringUtils.appendParam(sb, "extension", extension);
		StringUtils.appendParam(sb, "umpVersion", umpVersion);
		StringUtils.appendParam(sb, "upopVersion", upopVersion);
		// Drops the one separator left after the last pair, e.g. "...&upopVersion=2&" becomes
		// "...&upopVersion=2".
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}
}
