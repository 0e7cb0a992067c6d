package com.s.plugin.platform;

import android.content.DialogInterface;

/**
 * Dismisses the dialog, then marks init as succeeded, then reports the success, in that order.
 */
class RetryInitClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    RetryInitClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.setInitSucceed(wrapper, true);
        SPlatformWrapper.doInitSDKSuccess(wrapper);
    }
}
