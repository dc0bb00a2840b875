package com.dordavex.rh.adapter;

/**
 * A channel's adapters, one of each kind.
 */
public interface IAdapter {
	String[] getRHID();

	IHelperAdapter getIHelperAdapter();

	IActivityAdapter getIActivityAdapter();

	ISdkAdapter getISdkAdapter();

	IUserAdapter getIUserAdapter();

	IPayAdapter getIPayAdapter();

	IApplicationAdapter getIApplicationAdapter();
}
