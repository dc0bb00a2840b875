/*
 * Helper adapter for this channel; the interface gives it nothing to implement.
 */
package com.dordavex.rh.channel.newrh;

import com.dordavex.rh.adapter.IHelperAdapter;

class IHelperAdapterImpl implements IHelperAdapter {
}
