// Stand-in for the Baidu trace SDK's LocationMode: which sensors a trace client gathers with.
package com.baidu.trace;

public enum LocationMode {
    High_Accuracy, Battery_Saving, Device_Sensors
}
