// Stand-in for Baidu's location SDK (com.baidu.location), written from the app's callers: one
// answer of the location device (see LocationClient for where the place comes from).
package com.baidu.location;

public class BDLocation {
    /** A fix found through the network. */
    public static final int TypeNetWorkLocation = 161;
    /** No valid basis for a fix. */
    public static final int TypeCriteriaException = 62;
    /** The fix failed (no position, switch off or no permission). */
    public static final int TypeServerError = 167;

    int mLocType = TypeServerError;
    double mLatitude = Double.MIN_VALUE;
    double mLongitude = Double.MIN_VALUE;
    float mRadius;
    float mDirection;
    String mAdCode = "";
    String mCity = "";
    String mDistrict = "";
    String mTown = "";
    String mStreet = "";
    String mStreetNumber = "";

    public int getLocType() {
        return mLocType;
    }

    /** Double.MIN_VALUE when there is no fix. */
    public double getLatitude() {
        return mLatitude;
    }

    /** Double.MIN_VALUE when there is no fix. */
    public double getLongitude() {
        return mLongitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return mRadius;
    }

    public float getDirection() {
        return mDirection;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getTown() {
        return mTown;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getStreetNumber() {
        return mStreetNumber;
    }
}
