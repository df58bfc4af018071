/*
 * Wraps one raw JSON string in a public mutable field set by the constructor.
 */
package org.cocos2dx.javascript.sdk;

/**
 * JS 发来的一条消息（原始 JSON）
 */
public class EventInfo {

    public String json;

    public EventInfo(String json) {
        this.json = json;
    }
}
