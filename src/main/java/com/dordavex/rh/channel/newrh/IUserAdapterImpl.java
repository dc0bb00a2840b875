/*
 * Drives Baidu account login and reports results to the game through listeners kept in fields
 * shared by all SDK callbacks. The public login stores the listener, runs the private login on the
 * UI thread, and registers two SDK listeners: one for account switching from Baidu's floating
 * window and one that logs in again when the session becomes invalid. Because the callbacks read
 * the fields only when they fire, a later login or setLogoutLisenter call changes who gets
 * notified. Role info is just stored and returned.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.dordavex.rh.adapter.IUserAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHLogoutLisenter;

import org.json.JSONObject;

class IUserAdapterImpl implements IUserAdapter {

	GameRoleInfo info = null;
	RHLogoutLisenter rhLogoutLisenter = null;
	RHLoginListener rhLoginListener = null;

	@Override
	public void login(Activity activity, final RHLoginListener listener) {
		Log.i("blend", "login");

		// Kept in a field so every callback registered here and in the private login notifies the
		// most recent listener.
		rhLoginListener = listener;

		BDGameSDK.getAnnouncementInfo(activity);
		// 第一次初始化需要登陆
		login(activity);
		// 设置切换账号的监听
		BDGameSDK.setSuspendWindowChangeAccountListener(activity,
				new IResponse<Void>() {
					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {
						// Called for every switch result before the code is checked, so
						// setLogoutLisenter must have been called first or this throws
						// NullPointerException.
						rhLogoutLisenter.logoutSuccess();
						// Only code 0 yields a new login; any other code leaves the game logged
						// out.
						switch (resultCode) {
						case 0:
							String uid = BDGameSDK.getLoginUid();
							String token = BDGameSDK.getLoginAccessToken();

							final RHUserInfo loginMessage = new RHUserInfo();
							// The message is "2" here, unlike the text set by the first login.
							loginMessage.setMessage("2");
							loginMessage.setResult(true);
							loginMessage.setToken(token);
							loginMessage.setUid(uid);

							Log.d("blend", "百度切换账号");

							BDGameSDK.showFloatView(activity);

							// Reports the new account only after 35000 ms (35 seconds), and only
							// if a login listener is set at that moment; the Handler is bound to
							// the looper of the thread running this callback.
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									if (rhLoginListener != null) {
										rhLoginListener.onSuccess(loginMessage);
									}
								}
							}, 35000);
						}
					}
				});
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				// Only result code 0 triggers a fresh login; other codes are ignored.
				if (resultCode == 0) {
					login(activity);
				}
			}
		});
	}

	/**
	 * Posts the SDK login to the activity's UI thread, so it behaves the same when called from an
	 * SDK callback on another thread.
	 */
	private void login(final Activity activity) {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BDGameSDK.login(activity, new IResponse<Void>() {
					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {
						Log.d("login", "this resultCode is " + resultCode);
						switch (resultCode) {
						case 0:
							// The result code and state from this query are not read; success is
							// reported in every case once the query answers.
							BDGameSDK.queryLoginUserAuthenticateState(activity
									.getApplicationContext(),
									new IResponse<Integer>() {

										@Override
										public void onResponse(int resultCode,
												String desc, Integer extraData) {
											String uid = BDGameSDK
													.getLoginUid();
											String token = BDGameSDK
													.getLoginAccessToken();
											final RHUserInfo loginMessage = new RHUserInfo();
											loginMessage.setMessage("登录成功");
											loginMessage.setResult(true);
											loginMessage.setToken(token);
											loginMessage.setUid(uid);

											if (rhLoginListener != null) {
												rhLoginListener
														.onSuccess(loginMessage);
											}
											BDGameSDK.showFloatView(activity);
											Log.d("blend", "百度登录成功");
										}
									});

							break;

						// Codes -20 and -21 both map to fail(-1); any other code besides 0
						// produces no callback at all.
						case -20:
							if (rhLoginListener != null) {
								rhLoginListener.fail(-1);
							}
							break;

						case -21:
							if (rhLoginListener != null) {
								rhLoginListener.fail(-1);
							}
							break;

						}
					}
				});
			}
		});
	}

	/**
	 * Empty: account switching is only handled through the floating-window listener registered in
	 * login.
	 */
	@Override
	public void switchUser(Activity activity, String extInfo) {

	}

	@Override
	public void setLogoutLisenter(RHLogoutLisenter lisenter) {
		Log.i("blend", "setLogoutLisenter");
		rhLogoutLisenter = lisenter;
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
		Log.i("blend", "setGameRoleInfo");
		info = gameRoleInfo;
	}

	@Override
	public GameRoleInfo getGameRoleInfo() {

		return info;
	}

	@Override
	public boolean loginResult(int resultCode, String result, JSONObject object) {
		// Always reports that the result was not handled here.
		return false;
	}

}
