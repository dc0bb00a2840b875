/*
 * Plain holder for a login's parameters, filled through one setter per field; each setter
 * overwrites without checks, so unset strings stay null and appid stays 0.
 */
package com.pelmetor.user;

/**
 * What the game hands to a login.
 */
public class LoginInfo {
    private int appid;
    private String appkey;
    private String agent;
    private String server_id;
    private String oritation;

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setOritation(String oritation) {
        this.oritation = oritation;
    }
}
