/*
 * Handles the confirm button of the demo login dialog. It dismisses the dialog and trims the typed
 * text. When text remains, it saves it under _DemoUserName_ so the next demo login dialog is
 * prefilled, then sends a map with that text under uid to login verification. Empty or all-space
 * input only shows a toast, so neither verification nor a login failure is reported.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class DemoLoginClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    private final EditText editText;
    private final SharedPreferences.Editor editor;

    DemoLoginClickListener(SPlatformWrapper wrapper, EditText editText,
                           SharedPreferences.Editor editor) {
        this.wrapper = wrapper;

        this.editText = editText;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String uid = editText.getText().toString().trim();
        if (uid != null && uid.length() != 0) {
            //用户输入了UID
            editor.putString("_DemoUserName_", uid);
            editor.commit();
            Map<String, String> info = new HashMap<String, String>();
            info.put("uid", uid);
            SPlatformWrapper.doLoginVerify(wrapper, info);
        } else {
            Toast.makeText(SPlatformWrapper.getActivity(wrapper), "请输入账号", Toast.LENGTH_SHORT).show();
        }
    }
}
