/*
 * SimpleDialog's outcome: confirm for btn_accept, close for any other click.
 */
package com.dordavex.blend.wight;

public interface DialogCallback {
    void onFinishConfirm(SimpleDialog dialog);

    void onFinishClose(SimpleDialog dialog);
}
