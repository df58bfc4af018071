/*
 * Loads images into ImageViews through one Glide RequestManager chosen at construction. The
 * Activity, Fragment and support Fragment constructors tie requests to that component's lifecycle,
 * and a ready RequestManager can be passed in instead. Rounded variants add GlideRoundTransform,
 * built with the application instance and the given corner size.
 */
package com.base.library.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.base.library.BaseApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class MImageViewUtils {
	RequestManager glideRequest;

	public MImageViewUtils(Context context) {
		glideRequest = Glide.with(context);
	}

	public MImageViewUtils(Activity context) {
		glideRequest = Glide.with(context);
		init();
	}

    public MImageViewUtils(FragmentActivity context) {
        glideRequest = Glide.with(context);
        init();
    }

	public MImageViewUtils(Fragment context) {
		glideRequest = Glide.with(context);
		init();
	}

	public MImageViewUtils(android.support.v4.app.Fragment context) {
		glideRequest = Glide.with(context);
		init();
	}

	public MImageViewUtils(RequestManager mRequestManager) {
		glideRequest = mRequestManager;
	}

	private void init() {

	}

	/**
	 * The placeholder resource is shown while the URL loads.
	 */
	public void showImageView(ImageView imv, int defaultImage, String url) {
		glideRequest.load(url).placeholder(defaultImage).into(imv);
	}

	/**
	 * Loads an int resource id with no placeholder.
	 */
	public void showImageView(ImageView imv, int url) {
		glideRequest.load(url).into(imv);
	}

	public void showRoundImageView(ImageView imv, int defaultImage, String url, int roundSize) {
		glideRequest.load(url).placeholder(defaultImage).
				transform(new GlideRoundTransform(BaseApplication.getInstance(), roundSize)).into(imv);
	}

	/**
	 * Loads the resource defaultImage itself with the round transform and no placeholder.
	 */
	public void showRoundImageView(ImageView imv,int defaultImage, int roundSize) {
		glideRequest.load(defaultImage).
				transform(new GlideRoundTransform(BaseApplication.getInstance(), roundSize)).into(imv);
	}
}
