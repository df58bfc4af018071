/*
 * Stand-in for the Baidu location SDK's fix: built by the stand-in LocationClient from an Android
 * Location and, when asked for, the Geocoder's Address of it.
 */
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {

    /** 定位点在国内 / 国外 */
    public static final int LOCATION_WHERE_IN_CN = 1;
    public static final int LOCATION_WHERE_OUT_CN = 0;

    private final Location location;
    private final Address address;

    BDLocation(Location location, Address address) {
        this.location = location;
        this.address = address;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /** Android's fixes are WGS-84 and are handed on unconverted. */
    public String getCoorType() {
        return "wgs84";
    }

    public int getLocationWhere() {
        return address != null && "CN".equalsIgnoreCase(address.getCountryCode()) ? LOCATION_WHERE_IN_CN : LOCATION_WHERE_OUT_CN;
    }

    public String getAddrStr() {
        if (address == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            builder.append(address.getAddressLine(i));
        }
        return builder.toString();
    }

    public String getLocationDescribe() {
        return address == null ? null : address.getFeatureName();
    }

    public String getProvince() {
        return address == null ? null : address.getAdminArea();
    }

    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    public String getDistrict() {
        return address == null ? null : address.getSubLocality();
    }

    public String getStreet() {
        return address == null ? null : address.getThoroughfare();
    }
}
