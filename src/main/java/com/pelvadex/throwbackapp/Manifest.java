/*
 * Holds the app's push-message permission name as a compile-time constant.
 */
package com.pelvadex.throwbackapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ionicframework.throwbackmobile222525.permission.C2D_MESSAGE";
    }
}
