// Stand-in for the egame OneSdk host (not to be had here): what a channel's application listener hears.
package cn.egame.sdk.onesdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyCreate(Application application);

    void onProxyAttachBaseContext(Context context);

    void onProxyConfigurationChanged(Configuration configuration);
}
