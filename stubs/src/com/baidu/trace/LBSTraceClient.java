// Stand-in for the Baidu trace SDK's LBSTraceClient: there is no trace service to report to, so start and stop succeed on the main thread (a destroyed client starts nothing), and the service's pushes come from a host hook.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LBSTraceClient {
    /** The start result for success; the caller retries on its failure codes 10000-10004 and 10007. */
    private static final int START_SUCCESS = 0;

    /** Entities whose trace is started and not yet stopped, with the listener of their start. */
    private static final Map<String, OnStartTraceListener> tracedEntities =
            Collections.synchronizedMap(new HashMap<String, OnStartTraceListener>());

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Set by onDestroy: a destroyed client starts no trace. */
    private boolean destroyed;

    public LBSTraceClient(Context context) {
    }

    /** Test hook: the entities being traced now. */
    public static Set<String> tracedEntities() {
        return tracedEntities.keySet();
    }

    /** Host hook: hands a push of the trace service (message type and text) to the started traces, on the main thread. */
    public static void pushToTraces(final byte messageType, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnStartTraceListener listener : new ArrayList<>(tracedEntities.values())) {
                    listener.onTracePushCallback(messageType, message);
                }
            }
        });
    }

    public void setInterval(int gatherSeconds, int packSeconds) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setProtocolType(int protocolType) {
    }

    public void startTrace(final Trace trace, final OnStartTraceListener listener) {
        if (destroyed) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                tracedEntities.put(trace.getEntityName(), listener);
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
        destroyed = true;
    }
}
