package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.entity.SErrorPlatform;

/**
 * Counterpart of the init success button: it dismisses, marks init as not succeeded, and then
 * reports the init failure.
 */
class InitFailClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    InitFailClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.setInitSucceed(wrapper, false);
        SPlatformWrapper.doInitSDKFailure(wrapper, SErrorPlatform.getInitFailure("初始化失败"));
    }
}
