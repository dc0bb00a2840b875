/*
 * Holds what a channel login reports. Sjyx.login reads only uid and token, and fields never set
 * stay null, or false for result.
 */
package com.dordavex.rh.entity;

/**
 * A channel login's outcome.
 */
public class RHUserInfo {
	private String message;
	private boolean result;
	private String token;
	private String uid;

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
