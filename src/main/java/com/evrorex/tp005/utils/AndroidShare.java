/*
 * Opens the system share chooser with one plain-text message: the url alone, or the url and the
 * image joined by a space.
 */
package com.evrorex.tp005.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Description:分享链接
 */
public class AndroidShare {
	private Context context;
	private String url;
	private String image;

	public AndroidShare(Context context, String url, String image) {
		this.context = context;
		this.url = url;
		this.image = image;
	}

	public void show() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// image must not be null, since length() is called on it; an empty image leaves only the
		// url.
		intent.putExtra(Intent.EXTRA_TEXT, image.length() == 0 ? url : url + " " + image);
		context.startActivity(Intent.createChooser(intent, "分享"));
	}
}
