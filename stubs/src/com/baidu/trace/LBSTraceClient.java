// Stand-in for the Baidu trace SDK's LBSTraceClient: there is no trace service to report to, so start and stop succeed on the main thread.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LBSTraceClient {
    /** The start result for success; the caller retries on its failure codes 10000-10004 and 10007. */
    private static final int START_SUCCESS = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    public void setInterval(int gatherSeconds, int packSeconds) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setProtocolType(int protocolType) {
    }

    public void startTrace(Trace trace, final OnStartTraceListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTraceCallback(START_SUCCESS, "success");
            }
        });
    }

    public void stopTrace(Trace trace, final OnStopTraceListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTraceSuccess();
            }
        });
    }

    public void onDestroy() {
    }
}
