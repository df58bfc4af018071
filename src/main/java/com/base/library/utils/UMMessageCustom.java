/*
 * Carries a custom payload string, a map of extra strings and a type, either UMMSG_TYPE_NOTIFY or
 * UMMSG_TYPE_MSG, and is Serializable. getEventInfo parses the payload as JSON into a subclass of
 * UMEventMsgBase.
 */
package com.base.library.utils;

import com.base.library.BaseEnvironment;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Map;

public class UMMessageCustom implements Serializable{
    public static int UMMSG_TYPE_NOTIFY=0;
    public static int UMMSG_TYPE_MSG=1;
    public String custom;
    public Map<String, String> extra;
    public int type;
    /**
     * When StringUtils.isEmpty reports custom empty, the field is replaced with an empty string
     * and that is returned.
     */
    public String getCustom() {
        if(StringUtils.isEmpty(custom)){
            custom= "";
        }
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    /**
     * Without an explicit type, a message counts as UMMSG_TYPE_NOTIFY.
     */
    public UMMessageCustom(String custom, Map<String, String> extra) {
        this.custom = custom;
        this.extra = extra;
        type = UMMSG_TYPE_NOTIFY;
    }
    public UMMessageCustom(int type,String custom, Map<String, String> extra) {
        this.custom = custom;
        this.extra = extra;
        this.type = type;
    }

    /**
     * Any parse or mapping failure is swallowed and yields null, so callers must check the result.
     */
    public <T extends UMEventMsgBase> T getEventInfo(Class<T> classOfT){
        T info = null;
        try{
            Gson gson =BaseEnvironment.getGsonInstance();
            info = gson.fromJson(getCustom(), classOfT);
        }catch (Exception e){
        }
        return info;
    }
}
