/*
 * Dialog button handler that dismisses the dialog, then reports a successful payment through the
 * wrapper's static bridge.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

class ExitPromptClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    ExitPromptClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.doPaySuccess(wrapper);
    }
}
