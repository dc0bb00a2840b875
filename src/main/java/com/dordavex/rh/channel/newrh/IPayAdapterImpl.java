/*
 * Turns the game's payment info into a Baidu PayOrderInfo and opens Baidu's payment flow with it.
 * The chInfos and gameRoleInfo arguments are not read. The SDK's result callback reports "close"
 * to the game listener whatever the result code, so the game learns only that the payment screen
 * ended.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.dordavex.rh.adapter.IPayAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHPayLisenter;
import com.pelmetor.pay.SjyxPaymentInfo;

import org.json.JSONObject;

class IPayAdapterImpl implements IPayAdapter {

	@Override
	public void pay(final Activity activity, JSONObject chInfos,
			SjyxPaymentInfo payinfo, GameRoleInfo gameRoleInfo,
			final RHPayLisenter listener) {
		Log.i("blend", "pay");
		PayOrderInfo orderInfo = buildOrderInfo(payinfo);
		// buildOrderInfo returns a new object unless it throws, so this branch runs whenever order
		// building succeeds.
		if (orderInfo != null) {
			BDGameSDK.pay(activity, orderInfo, null,
					new IResponse<PayOrderInfo>() {

						@Override
						public void onResponse(int resultCode,
								String resultDesc, PayOrderInfo orderInfo) {

							String message;
							switch (resultCode) {
							case 0:
								message = "支付成功:" + resultDesc;
								break;
							case -31:
								message = "支付失败：" + resultDesc;
								break;
							default:
								break;
							}

							// Reached for success, failure and every other code alike, because no
							// case returns early.
							listener.success("close");

						}
					});

		}
	}

	private PayOrderInfo buildOrderInfo(SjyxPaymentInfo payinfo) {
		PayOrderInfo orderInfo = null;
		String CooperatorOrderSerial = payinfo.getBillNo();
		String ProductName = payinfo.getProductname();
		String TotalPriceCent = payinfo.getAmount();
		// Ratio is fixed at 1 and is not taken from the payment info.
		int Ratio = 1;
		String extInfo = payinfo.getExtraInfo();
		// An empty or null amount becomes "0", which gives an order of 0 cents.
		if (TextUtils.isEmpty(TotalPriceCent)) {
			TotalPriceCent = "0";
		}
		orderInfo = new PayOrderInfo();
		orderInfo.setCooperatorOrderSerial(CooperatorOrderSerial);
		orderInfo.setProductName(ProductName);
		// 金额乘以100，换算为分
		long totalPrice = Long.parseLong(TotalPriceCent) * 100;
		// For example, amount "6" gives 600 cents; a decimal string such as "6.5" makes
		// Long.parseLong throw NumberFormatException, which propagates out of pay.
		orderInfo.setTotalPriceCent(totalPrice);
		orderInfo.setRatio(Ratio);

		orderInfo.setExtInfo(extInfo);
		// Uses the uid of the account currently logged in to Baidu, so login is expected to have
		// finished before pay.
		orderInfo.setCpUid(BDGameSDK.getLoginUid());

		return orderInfo;
	}
}
