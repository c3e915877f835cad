// Stand-in for the Baidu map SDK's SDKInitializer: the stand-in map has no native engine or key check, so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
