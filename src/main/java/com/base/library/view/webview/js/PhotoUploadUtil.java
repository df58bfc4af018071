/*
 * Declares a public class with no fields or methods, leaving only the default constructor.
 */
package com.base.library.view.webview.js;

public class PhotoUploadUtil {
}
