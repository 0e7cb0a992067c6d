/*
 * Dialog button handler for a failed demo account switch. It dismisses the dialog and shows a
 * toast, reporting nothing to the wrapper.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class SwitchAccountFailClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    SwitchAccountFailClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Toast.makeText(SPlatformWrapper.getActivity(wrapper), "切换账号失败，不作处理", Toast.LENGTH_SHORT).show();
    }
}
