/*
 * Abstract base for the bridge parameter classes, and every concrete subclass must supply its own
 * isValid rule.
 */
package com.base.library.view.webview.js.entity;

public abstract class ParamBase {
    public abstract boolean isValid();
}
