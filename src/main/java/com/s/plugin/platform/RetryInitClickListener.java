package com.s.plugin.platform;

import android.content.DialogInterface;

/**
 * Dismisses the dialog, then calls the wrapper helper with true, then the one-argument helper, in
 * that order.
 */
class RetryInitClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    RetryInitClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.a(wrapper, true);
        SPlatformWrapper.a(wrapper);
    }
}
