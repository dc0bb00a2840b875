/*
 * SDK init result for the game; Sjyx.initInterface only ever calls Success.
 */
package com.pelmetor.common;

public interface InitListener {
    void fail(String msg);

    void Success(String msg);
}
