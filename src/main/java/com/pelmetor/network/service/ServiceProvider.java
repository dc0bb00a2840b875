package com.pelmetor.network.service;

/**
 * A service of the SDK, one instance each (ServiceManager).
 */
public interface ServiceProvider {
}
