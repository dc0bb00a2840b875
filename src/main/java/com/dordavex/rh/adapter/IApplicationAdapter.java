/*
 * Application-level adapter for a channel; it declares no methods.
 */
package com.dordavex.rh.adapter;

public interface IApplicationAdapter {
}
