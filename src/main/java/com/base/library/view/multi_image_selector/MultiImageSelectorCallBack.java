/*
 * Receives the chosen image paths, and is called only with a non-empty list.
 */
package com.base.library.view.multi_image_selector;

import java.util.ArrayList;

/**
 * 图库加载选择完成回调
 */

public interface MultiImageSelectorCallBack {
    void selectPaths(ArrayList<String> paths);
}
