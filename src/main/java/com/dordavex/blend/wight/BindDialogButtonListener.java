/*
 * Receives every BindDialog button click, with the pressed view.
 */
package com.dordavex.blend.wight;

import android.view.View;

public interface BindDialogButtonListener {
    void onBindDialogClick(BindDialog dialog, View view);
}
