/*
 * Eagerly built singleton owning the single UserInfo that every getUserInfo caller shares and
 * changes.
 */
package com.pelmetor.user;

public class UserManager {
    private static final UserManager instance = new UserManager();
    private final UserInfo userInfo = new UserInfo();

    public static UserManager getInstance() {
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
