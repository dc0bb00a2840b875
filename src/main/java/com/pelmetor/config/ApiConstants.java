/*
 * Values for the identity requests to the SDK server: module code, endpoint path, real-name
 * action, service phone and the name of the property that holds the server address.
 */
package com.pelmetor.config;

public class ApiConstants {
    public static final int MODULE_CODE = 1;
    public static final String API_PATH = "/sdk/identify";
    public static final String ACTION_REAL_NAME = "realName";
    //客服电话，为空时不显示
    public static final String SERVICE_PHONE = "";
    //SDK服务器地址（如 http://127.0.0.1:8080）所在的系统属性
    public static final String SERVER_URL_PROPERTY = "pelmetor.server.url";
}
