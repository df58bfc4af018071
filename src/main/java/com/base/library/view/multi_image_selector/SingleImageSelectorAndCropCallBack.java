/*
 * Callback type that makes the selector crop the first chosen image and report the cropped path.
 */
package com.base.library.view.multi_image_selector;

/**
 * 图库加载单选并裁剪的回调
 */

public abstract class SingleImageSelectorAndCropCallBack implements MultiImageSelectorCallBack{
    public abstract void cropOutPutPath(String outPutpath);
}
