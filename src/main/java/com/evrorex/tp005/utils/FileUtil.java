/*
 * Gives the external storage root path and turns an image Uri into a file path. A file Uri gives
 * its own path; any other Uri is looked up in the media store's DATA column, with the Uri's own
 * path as the fallback.
 */
package com.evrorex.tp005.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

/**
 * Description:存储根目录，相册返回的 Uri 转成文件路径
 */
public class FileUtil {

	public static String getRootPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** A file Uri gives its path; a content Uri the file the media store keeps for it. */
	public static String getRealPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// The finally block closes the cursor on every path, including the early return.
		Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
			return uri.getPath();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
