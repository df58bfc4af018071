/*
 * Immutable profile record set once through its constructor; it has no getters, so its fields are
 * read only through Gson reflection when serialized.
 */
package com.base.library.utils.weixin;

/**
 * 微信用户信息，Gson 按字段名转成 JSON 交给 JS。
 */
public class WeixinUserInfo {

    private String name;//用户名
    private String gender;//性别
    private String city;//城市
    private String province;//省份
    private String country;//国家
    /**
     * Gson uses the field name as the JSON key, so readers see profile_image_url in snake case.
     */
    private String profile_image_url;//头像 url
    private String openid;
    private String unionid;

    public WeixinUserInfo(String name, String gender, String city, String province, String country,
                          String profile_image_url, String openid, String unionid) {
        this.name = name;
        this.gender = gender;
        this.city = city;
        this.province = province;
        this.country = country;
        this.profile_image_url = profile_image_url;
        this.openid = openid;
        this.unionid = unionid;
    }
}
