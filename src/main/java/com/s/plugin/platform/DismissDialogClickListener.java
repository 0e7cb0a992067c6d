/*
 * Dialog button handler that only dismisses its dialog and does nothing else with the wrapper it
 * is given.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    DismissDialogClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
