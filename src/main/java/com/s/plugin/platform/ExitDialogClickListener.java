/*
 * Dialog button handler that dismisses the dialog, asks the wrapper's listener through the static
 * bridge to show the game's exit dialog, then shows a toast.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    ExitDialogClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.showExitDialog(wrapper);
        Toast.makeText(SPlatformWrapper.getActivity(wrapper), "请显示游戏退出对话框", Toast.LENGTH_SHORT).show();
    }
}
