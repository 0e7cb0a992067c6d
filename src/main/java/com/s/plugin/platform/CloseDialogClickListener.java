/*
 * Dialog button handler that only dismisses its dialog and calls nothing on the wrapper it holds.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    CloseDialogClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
