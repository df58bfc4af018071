/*
 * Holds a task id, method name, status and error; only method can be read and only status and
 * error set, and taskId has no accessor here.
 */
package org.cocos2dx.javascript.sdk;

/**
 * JS 消息的公共部分：taskId、method；回给 JS 时带上 status、error
 */
public class JSBaseParamInfo {

    private int taskId;
    private String method;
    private int status;
    private String error;

    public String getMethod() {
        return method;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setError(String error) {
        this.error = error;
    }
}
