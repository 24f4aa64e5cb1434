// Stand-in for the HMS game internals (not to be had here): named callbacks that b() fires, and the type of
// the switch-account callback.
package com.huawei.hms.support.api.game.b;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class a {
    private static final a instance = new a();
    private final Map<String, Runnable> callbacks = new LinkedHashMap<String, Runnable>();

    public interface a_2 {
        void a(int resultCode, String data);
    }

    public static a a() {
        return instance;
    }

    public synchronized void a(String name, Runnable callback) {
        callbacks.put(name, callback);
    }

    public void b() {
        ArrayList<Runnable> fired;
        synchronized (this) {
            fired = new ArrayList<Runnable>(callbacks.values());
        }
        for (Runnable callback : fired) {
            callback.run();
        }
    }
}
