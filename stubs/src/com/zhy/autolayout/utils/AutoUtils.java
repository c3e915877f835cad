// Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout.utils): leaves sizes as the layouts give them.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void auto(View view) {
    }
}
