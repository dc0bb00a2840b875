package com.pelmetor.user;

/**
 * The logged-in user; userId stays empty before a login.
 */
public class UserInfo {
    public String userId = "";
}
