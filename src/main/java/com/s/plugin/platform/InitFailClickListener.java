package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.entity.SErrorPlatform;

/**
 * Counterpart of the retry button: it dismisses, passes false, and then hands over the
 * init-failure value.
 */
class InitFailClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    InitFailClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.a(wrapper, false);
        SPlatformWrapper.a(wrapper, SErrorPlatform.getInitFailure("初始化失败"));
    }
}
