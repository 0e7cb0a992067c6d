/*
 * Dialog button handler that dismisses the dialog and shows a short toast on the wrapper's
 * activity. Nothing is reported to the wrapper, so the exit flow gets no callback.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class CancelExitClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    CancelExitClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Toast.makeText(SPlatformWrapper.getActivity(wrapper), "取消退出，不作处理", Toast.LENGTH_SHORT).show();
    }
}
