/*
 * Reports how a game exit request ended; Sjyx.exit only ever calls ExitSuccess.
 */
package com.pelmetor.common;

public interface ExitListener {
    void fail(String msg);

    void ExitSuccess(String msg);
}
