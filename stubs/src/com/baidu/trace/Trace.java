// Stand-in for the Baidu trace SDK's Trace: one traced entity of a trace service.
package com.baidu.trace;

import android.content.Context;

public class Trace {
    private final long serviceId;
    private final String entityName;
    private final int traceType;

    public Trace(Context context, long serviceId, String entityName, int traceType) {
        this.serviceId = serviceId;
        this.entityName = entityName;
        this.traceType = traceType;
    }

    public String getEntityName() {
        return entityName;
    }
}
