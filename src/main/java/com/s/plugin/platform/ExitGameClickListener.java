/*
 * Dialog button handler that dismisses the dialog, tells the wrapper's listener through the static
 * bridge to exit the game, then shows a toast.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class ExitGameClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    ExitGameClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.exitGame(wrapper);
        Toast.makeText(SPlatformWrapper.getActivity(wrapper), "请退出游戏", Toast.LENGTH_SHORT).show();
    }
}
