package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class SwitchAccountConfirmClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    SwitchAccountConfirmClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The logout is reported before doLogin. The toast appears only after login has been
        // requested. Before init succeeds, doLogin only starts init.
        SPlatformWrapper.doAccountSwitchLogoutSuccess(wrapper);
        wrapper.doLogin();
        Toast.makeText(SPlatformWrapper.getActivity(wrapper), "切换账号成功，此时SDK会重新调起登录，游戏请返回登录前的页面", Toast.LENGTH_LONG).show();
    }
}
