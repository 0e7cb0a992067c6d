package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.entity.SErrorPlatform;

/**
 * Works like the pay success button, but reports a cancelled payment to the wrapper.
 */
class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    ExitConfirmClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.doPayFailure(wrapper, SErrorPlatform.getPayCancel());
    }
}
