package com.base.library.view.photoview;

import android.widget.ImageView;

/**
 * Counterpart of OnPhotoTapListener for taps that land outside the drawable.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive the outside tap events.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
