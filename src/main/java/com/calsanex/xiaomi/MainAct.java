/*
 * Launcher activity that also passes stop and restart to the sdk's ad module. The cast to MiAdvert
 * holds because MiSdk.OnApplication always sets iAdvert to one.
 */
package com.calsanex.xiaomi;

import com.calsanex.mi.advert.MiAdvert;
import com.calsanex.unity.app.BaseApp;
import com.calsanex.unity.app.BaseGameAct;

/**
 * The launcher activity; hands stop and restart to the channel's ad module.
 */
public class MainAct extends BaseGameAct {

    @Override
    protected void onStop() {
        super.onStop();
        ((MiAdvert) BaseApp.instance().sdk.iAdvert).OnStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ((MiAdvert) BaseApp.instance().sdk.iAdvert).OnRestart();
    }
}
