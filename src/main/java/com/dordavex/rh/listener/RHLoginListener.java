/*
 * Channel login outcome: user info on success, a numeric code on failure.
 */
package com.dordavex.rh.listener;

import com.dordavex.rh.entity.RHUserInfo;

public interface RHLoginListener {
	void onSuccess(RHUserInfo userInfo);

	void fail(int code);
}
