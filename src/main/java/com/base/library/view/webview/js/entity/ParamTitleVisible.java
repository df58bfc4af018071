/*
 * Carries title bar settings as four int flags for title, left, right and close, plus optional
 * title, left and right text. Each isShowX method turns its flag into a boolean, and isValid
 * accepts every instance.
 */
package com.base.library.view.webview.js.entity;

public class ParamTitleVisible extends ParamBase {
    /**
     * A flag counts as shown only when it equals 1, so 0, 2 and -1 all mean hidden. Title, left
     * and close default to shown and right to hidden, so a request that sets nothing hides only
     * the right side.
     */
    private int showTitle = 1;
    private int showLeft = 1;
    private int showRight = 0;
    private int showClose = 1;

    /**
     * The three text fields default to null, and nothing here replaces null with an empty string.
     */
    private String titleText;
    private String leftText;
    private String rightText;

    public int getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(int showTitle) {
        this.showTitle = showTitle;
    }

    public int getShowClose() {
        return showClose;
    }

    public void setShowClose(int showClose) {
        this.showClose = showClose;
    }

    public boolean isShowTitle() {
        return showTitle == 1;
    }

    public boolean isShowLeft() {
        return showLeft == 1;
    }

    public boolean isShowRight() {
        return showRight == 1;
    }

    public boolean isShowClose() {
        return showClose == 1;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public int getShowLeft() {
        return showLeft;
    }

    public void setShowLeft(int showLeft) {
        this.showLeft = showLeft;
    }

    public int getShowRight() {
        return showRight;
    }

    public void setShowRight(int showRight) {
        this.showRight = showRight;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
