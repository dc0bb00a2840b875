/*
 * Mutable bean the game fills before calling Sjyx.payment, which hands it unchanged to the
 * channel's pay adapter. Fields start null, or 0 for appId and multiple, until their setters run.
 * Only productname, amount, billNo and extraInfo have getters; the other fields can only be set.
 */
package com.pelmetor.pay;

/**
 * One purchase as the game hands it to the SDK.
 */
public class SjyxPaymentInfo {
    /**
     * One of two numeric fields, alongside multiple; it stays 0 until setAppId is called.
     */
    private int appId;
    private String appKey;
    private String agent;
    private String serverId;
    private String rolename;
    private String level;
    private String roleid;
    private String gameuid;
    private String productname;
    /**
     * Held as text exactly as the game gives it, with no parsing or range check here, so "6.00"
     * and "6" stay distinct values.
     */
    private String amount;
    private String billNo;
    private String extraInfo;
    private String uid;
    /**
     * An int that stays 0 until setMultiple is called.
     */
    private int multiple;
    private String gameMoney;
    private String productId;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setGameuid(String gameuid) {
        this.gameuid = gameuid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setGameMoney(String gameMoney) {
        this.gameMoney = gameMoney;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
