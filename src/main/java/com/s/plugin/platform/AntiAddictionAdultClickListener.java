/*
 * Dialog button handler that dismisses the dialog, then reports an anti-addiction query result of
 * 2 through the wrapper's static bridge.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

class AntiAddictionAdultClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    AntiAddictionAdultClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.doAntiAddictionQuerySuccess(wrapper, 2);
    }
}
