package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.entity.SErrorPlatform;

/**
 * Works like the exit prompt button, but also passes the helper-built value to the wrapper.
 */
class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    ExitConfirmClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.c(wrapper, SErrorPlatform.getPayCancel());
    }
}
