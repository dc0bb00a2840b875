package com.dordavex.rh.adapter;

import android.app.Activity;

import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHPayLisenter;
import com.pelmetor.pay.SjyxPaymentInfo;

import org.json.JSONObject;

/**
 * Starts a channel payment for one purchase, given channel settings as JSON, the player's current
 * role and a listener for success.
 */
public interface IPayAdapter {
	void pay(Activity activity, JSONObject chInfos, SjyxPaymentInfo payinfo,
			GameRoleInfo gameRoleInfo, RHPayLisenter listener);
}
