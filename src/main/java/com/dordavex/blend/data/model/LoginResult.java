/*
 * Wraps the login answer's JSONObject, keeping the reference without checking it. Each getter
 * reads its key only when called, using the opt* lookups, so a missing or wrongly typed key gives
 * "" for strings, false for booleans and 0 for ints instead of throwing. The nested exitInfo
 * object is wrapped the same way by ExitInfo.
 */
package com.dordavex.blend.data.model;

import org.json.JSONObject;

/**
 * The login answer's JSON, read through getters named after its keys.
 */
public class LoginResult {
    private final JSONObject json;

    public LoginResult(JSONObject json) {
        this.json = json;
    }

    public String getAccount() {
        return json.optString("account");
    }

    public String getPassword() {
        return json.optString("password");
    }

    public String getUserName() {
        return json.optString("userName");
    }

    public String getSessionId() {
        return json.optString("sessionId");
    }

    public String getPhoneNumber() {
        return json.optString("phoneNumber");
    }

    public String getRealNameStatus() {
        return json.optString("realNameStatus");
    }

    public boolean isRealNameRequired() {
        return json.optBoolean("realNameRequired");
    }

    public int getRetryLimit() {
        return json.optInt("retryLimit");
    }

    /**
     * Null when the answer has no exit info.
     */
    public ExitInfo getExitInfo() {
        JSONObject exitInfo = json.optJSONObject("exitInfo");
        return exitInfo == null ? null : new ExitInfo(exitInfo);
    }

    /**
     * The exitInfo object's two URL fields, read lazily like the outer getters.
     */
    public static class ExitInfo {
        private final JSONObject json;

        /**
         * Package-private, so only getExitInfo creates one, and only after it has found a non-null
         * object.
         */
        ExitInfo(JSONObject json) {
            this.json = json;
        }

        public String getExitImageUrl() {
            return json.optString("exitImageUrl");
        }

        public String getExitUrl() {
            return json.optString("exitUrl");
        }
    }
}
