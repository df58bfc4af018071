package com.base.library.view.webview.js.localdata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local record for one user's profile: device ID, nickname, phone, avatar URLs, default avatar
 * index, department and a deleted flag. getResult turns the profile into a JSONObject keyed by the
 * field names. isDeleted is kept on the object but never written to that JSON. Setters may be
 * called in any order before getResult, which reads the current values.
 */
public class UserData extends LocalData {

    private String deviceId;
    private String nickName;
    private String telPhone;
    private String headUrl;
    private String headThumbnailUrl;
    private String headDefaultIndex;
    private String department;
    /**
     * Stored and read only through its accessors. getResult leaves it out.
     */
    private int isDeleted;


    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * These override LocalData's device ID accessors, so callers typed as LocalData read this
     * field.
     */
    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getHeadThumbnailUrl() {
        return headThumbnailUrl;
    }

    public void setHeadThumbnailUrl(String headThumbnailUrl) {
        this.headThumbnailUrl = headThumbnailUrl;
    }

    public String getHeadDefaultIndex() {
        return headDefaultIndex;
    }

    public void setHeadDefaultIndex(String headDefaultIndex) {
        this.headDefaultIndex = headDefaultIndex;
    }

    @Override
    public JSONObject getResult() {
        // org.json's put with a null value removes the key rather than storing null. Any unset
        // field is therefore absent from the result. On a JSONException the partly filled object
        // is still returned.
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", deviceId);
            json.put("nickName", nickName);
            json.put("telPhone", telPhone);
            json.put("headUrl", headUrl);
            json.put("headThumbnailUrl", headThumbnailUrl);
            json.put("headDefaultIndex", headDefaultIndex);
            json.put("department",department);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
