/*
 * Identity service, a ServiceProvider with no members of its own, obtained through ServiceManager.
 */
package com.pelmetor.network.service;

public class IdentifyService implements ServiceProvider {
}
