/*
 * Carries no data, so an instance's type is its entire content.
 */
package com.base.library.view.webview.js.entity;

public class UserLoginOutEvent  {
    //用户登出(用户切换账号)
}
