/*
 * Has no fields or methods and does not extend ParamBase, so it has no isValid.
 */
package com.base.library.view.webview.js.entity;

public class ParamVoid {
    /**
     * 无意义实体，只是占位
     */
}
