// Stand-in for Baidu location's LocationClientOption: the settings a LocationClient runs with.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        High_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode locationMode = LocationMode.High_Accuracy;
    String coorType = "bd09ll";
    int scanSpan;
    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** 0 gives one fix per start or request; a positive span repeats a fix every span milliseconds. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    // The stand-in has a single position source, so these choices change nothing.
    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean needDescribe) {
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
