// Stand-in for the Baidu trace SDK's LBSTraceClient: there is no trace service to report to, so start and stop succeed on the main thread.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LBSTraceClient {
    /** The start result for success; the caller retries on its failure codes 10000-10004 and 10007. */
    private static final int START_SUCCESS = 0;

    /** Entities whose trace is started and not yet stopped. */
    private static final Set<String> tracedEntities = Collections.synchronizedSet(new HashSet<String>());

    private final Handler handler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    /** Test hook: the entities being traced now. */
    public static Set<String> tracedEntities() {
        return tracedEntities;
    }

    public void setInterval(int gatherSeconds, int packSeconds) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setProtocolType(int protocolType) {
    }

    public void startTrace(final Trace trace, final OnStartTraceListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                tracedEntities.add(trace.getEntityName());
                listener.onTraceCallback(START_SUCCESS, "success");
            }
        });
    }

    public void stopTrace(final Trace trace, final OnStopTraceListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                tracedEntities.remove(trace.getEntityName());
                listener.onStopTraceSuccess();
            }
        });
    }

    public void onDestroy() {
    }
}
