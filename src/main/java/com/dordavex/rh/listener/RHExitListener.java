package com.dordavex.rh.listener;

/**
 * Handed to ISdkAdapter.exit; this channel reports nothing through it.
 */
public interface RHExitListener {
}
