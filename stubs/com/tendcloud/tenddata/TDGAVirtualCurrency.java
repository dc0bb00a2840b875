/*
 * Only recorded; TalkingData's SDK reports charges to its servers.
 */
package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's charge records (see TalkingDataGA).
 */
public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String iapId, double amount, String currency,
                                       double virtualAmount, String paymentType) {
        TalkingDataGA.record("chargeRequest " + orderId + " " + iapId + " " + amount + " " + currency + " "
                + virtualAmount + " " + paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        TalkingDataGA.record("chargeSuccess " + orderId);
    }
}
