/*
 * Lazily creates and caches one object for each channel adapter (helper, activity, SDK, user, pay,
 * application) and hands it out through a getter, and reports a fixed list of channel ids. Each
 * getter builds its object on the first call and returns that same object on every later call, so
 * state held inside an adapter lasts as long as this instance.
 */
package com.dordavex.rh.channel.newrh;

import com.dordavex.rh.adapter.IActivityAdapter;
import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.adapter.IApplicationAdapter;
import com.dordavex.rh.adapter.IHelperAdapter;
import com.dordavex.rh.adapter.IPayAdapter;
import com.dordavex.rh.adapter.ISdkAdapter;
import com.dordavex.rh.adapter.IUserAdapter;

public class IAdapterImpl implements IAdapter {
	IApplicationAdapterImpl applicationAdapterImpl;
	IActivityAdapter iActivityAdapter;
	IHelperAdapter iHelperAdapter;
	IPayAdapter iPayAdapter;
	ISdkAdapter iSdkAdapter;
	IUserAdapter iUserAdapter;

	@Override
	public String[] getRHID() {
		// A fresh array is built on each call, so a caller that changes it does not affect later
		// results.
		return new String[] { "629", "602", "616", "638" };
	}

	@Override
	public IHelperAdapter getIHelperAdapter() {
		// A null field means the adapter has not been made yet; the same pattern is used by every
		// getter below.
		if (iHelperAdapter == null) {
			iHelperAdapter = new IHelperAdapterImpl();
		}
		return iHelperAdapter;
	}

	@Override
	public IActivityAdapter getIActivityAdapter() {
		if (iActivityAdapter == null) {
			iActivityAdapter = new IActivityAdapterImpl();
		}
		return iActivityAdapter;
	}

	@Override
	public ISdkAdapter getISdkAdapter() {
		if (iSdkAdapter == null) {
			iSdkAdapter = new ISdkAdapterImpl();
		}
		return iSdkAdapter;
	}

	@Override
	public IUserAdapter getIUserAdapter() {
		if (iUserAdapter == null) {
			iUserAdapter = new IUserAdapterImpl();
		}
		return iUserAdapter;
	}

	@Override
	public IPayAdapter getIPayAdapter() {
		if (iPayAdapter == null) {
			iPayAdapter = new IPayAdapterImpl();
		}
		return iPayAdapter;
	}

	@Override
	public IApplicationAdapter getIApplicationAdapter() {
		if (applicationAdapterImpl == null) {
			applicationAdapterImpl = new IApplicationAdapterImpl();
		}
		return applicationAdapterImpl;
	}

}
