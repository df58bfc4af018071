/*
 * Single-method factory that BackgroundRequests implements to build a JsResolver for a task id.
 */
package com.base.library.view.webview.js;

public interface JSResolverFactory {
    JSInteraction.JsResolver create(String taskId);
}
