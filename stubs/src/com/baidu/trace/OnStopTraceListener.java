// Stand-in for the Baidu trace SDK's OnStopTraceListener: the stop result.
package com.baidu.trace;

public interface OnStopTraceListener {
    void onStopTraceSuccess();

    void onStopTraceFailed(int errorNo, String message);
}
