package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.entity.SErrorPlatform;

/**
 * Dismisses first, then reports the login failure, so the dialog never stays open.
 */
class CustomLoginClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    CustomLoginClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.doLoginFailure(wrapper, SErrorPlatform.getLoginFailure());
    }
}
