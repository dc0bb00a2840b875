package com.tendcloud.tenddata;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TalkingData's account (see TalkingDataGA): one object per account id.
 */
public class TDGAAccount {
    /**
     * Only REGISTERED is defined here, while TalkingData's AccountType also has other kinds, such
     * as ANONYMOUS.
     */
    public enum AccountType { REGISTERED }

    private static final Map<String, TDGAAccount> accounts = new HashMap<String, TDGAAccount>();
    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.record("setAccount " + accountId);
        if (!accounts.containsKey(accountId)) {
            accounts.put(accountId, new TDGAAccount(accountId));
        }
        return accounts.get(accountId);
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountType(AccountType type) {
        TalkingDataGA.record(accountId + " type " + type);
    }

    public void setAccountName(String name) {
        TalkingDataGA.record(accountId + " name " + name);
    }

    public void setLevel(int level) {
        TalkingDataGA.record(accountId + " level " + level);
    }

    public void setGameServer(String server) {
        TalkingDataGA.record(accountId + " server " + server);
    }
}
