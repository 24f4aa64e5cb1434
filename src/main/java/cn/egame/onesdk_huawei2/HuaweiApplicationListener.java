/*
 * Initializes the HMS agent with the Application when the proxy application is created; the attach
 * step only logs, and configuration changes are ignored.
 */
package cn.egame.onesdk_huawei2;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import cn.egame.sdk.onesdk.IApplicationListener;

import com.huawei.android.hms.agent.HMSAgent;

public class HuaweiApplicationListener implements IApplicationListener {

    @Override
    public void onProxyCreate(Application application) {
        // Runs when the proxy application is created, so the agent is set up before the plugin
        // classes call HMSAgent to connect, pay or sign in.
        HMSAgent.init(application);
    }

    @Override
    public void onProxyAttachBaseContext(Context context) {
        Log.i("hwsdk", "onProxyAttachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration configuration) {

    }
}
