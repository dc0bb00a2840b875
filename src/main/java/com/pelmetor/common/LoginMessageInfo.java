/*
 * Immutable login result handed to the game. Sjyx.login fills both uid and userName with the
 * channel uid, and the timestamp with whole seconds as decimal text, for example 1234567 ms gives
 * "1234".
 */
package com.pelmetor.common;

/**
 * What a login hands to the game.
 */
public class LoginMessageInfo {
    private final String uid;
    private final String token;
    private final String timestamp;
    private final String userName;

    public LoginMessageInfo(String uid, String token, String timestamp, String userName) {
        this.uid = uid;
        this.token = token;
        this.timestamp = timestamp;
        this.userName = userName;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUserName() {
        return userName;
    }
}
