/*
 * Declares the custom push-receive permission name as a compile-time string constant.
 */
package com.branovex.bigFinger.gamecenter;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.lipalearning.lipamole.game.egame.huawei.permission.MIPUSH_RECEIVE";
    }
}
