// Stand-in for Baidu's location SDK (com.baidu.location), written from the app's callers: the
// settings of a LocationClient. The stand-in device honours scanSpan and isNeedAddress; the coordinate
// type (the setting is taken as bd09ll) and the GPS switch are kept as set.
package com.baidu.location;

public class LocationClientOption {
    private String mCoorType = "bd09ll";
    private int mScanSpan;
    private boolean mIsNeedAddress = true;
    private boolean mOpenGps;

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /** Milliseconds between fixes; below 1000 a fix comes only on start and on request. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public int getScanSpan() {
        return mScanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return mIsNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }
}
