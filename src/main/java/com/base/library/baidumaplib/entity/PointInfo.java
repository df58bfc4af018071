/*
 * Location record filled through setters only and serialized by Gson under its field names.
 */
package com.base.library.baidumaplib.entity;

/**
 * 一个定位点，Gson 按字段名转成 JSON。
 */
public class PointInfo {

    private String detail;//详细地址
    private String locationType;//坐标类型
    /**
     * The coordinates default to 0.0 and Gson always writes them, while the String fields left
     * null are omitted from the JSON by Gson's default settings.
     */
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String poiName;//位置描述

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
