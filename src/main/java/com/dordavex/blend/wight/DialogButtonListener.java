/*
 * Receives ConfirmDialog clicks; the view is the button that was pressed.
 */
package com.dordavex.blend.wight;

import android.view.View;

public interface DialogButtonListener {
    void onDialogClick(ConfirmDialog dialog, View view);
}
