/*
 * Account side of a channel: login reports through RHLoginListener, and logouts through the
 * listener set here. getGameRoleInfo is what Sjyx.payment passes to the pay adapter, while
 * setExtData feeds setGameRoleInfo.
 */
package com.dordavex.rh.adapter;

import android.app.Activity;

import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHLogoutLisenter;

import org.json.JSONObject;

public interface IUserAdapter {
	void login(Activity activity, RHLoginListener listener);

	void switchUser(Activity activity, String extInfo);

	void setLogoutLisenter(RHLogoutLisenter lisenter);

	void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);

	GameRoleInfo getGameRoleInfo();

	boolean loginResult(int resultCode, String result, JSONObject object);
}
