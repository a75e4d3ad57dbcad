/*
 * Stand-in for the analytics and online-parameter service. There is no analytics or parameter
 * server here: sessions and events go nowhere, and every online parameter is "".
 */
package com.umeng.a;

import android.content.Context;

public final class a {
    /** Starts the service for a screen. */
    public static void c(Context context) {
    }

    /** The screen paused. */
    public static void a(Context context) {
    }

    /** The screen resumed. */
    public static void b(Context context) {
    }

    /** An event. */
    public static void a(Context context, String event) {
    }

    /** An online parameter, "" when the server has none. */
    public static String b(Context context, String key) {
        return "";
    }
}
