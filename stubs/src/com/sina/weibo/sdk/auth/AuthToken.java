package com.sina.weibo.sdk.auth;

/**
 * Stand-in for the Sina Weibo SDK's access token (Oauth2AccessToken): uid, token and expiry.
 */
public class AuthToken {
	private String uid = "";
	private String token = "";
	private long expiresTime;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
