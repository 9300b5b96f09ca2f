/*
 * Writes one bitmap to storage through BitmapUtil on a background thread. It saves either to an
 * explicit path or under an "IdCard-bitmap" folder with a name ending in a timestamp. After
 * saving, it drops its bitmap reference.
 */
package com.belleria.idauth;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.belleria.idauth.sdk.tool.BitmapUtil;

import java.io.File;
import java.text.SimpleDateFormat;

public class SaveBitmapTask extends AsyncTask {

	private Context context;
	private Bitmap bitmap;
	private SimpleDateFormat simpleDateFormat;
	private String path;
	private String extraName;
	private boolean isHasPath = false;

	public SaveBitmapTask(Context context, Bitmap bitmap) {
		this(context, null, bitmap);
	}

	/**
	 * Only this constructor creates the date formatter; the path constructor leaves it null,
	 * because the path branch never uses it.
	 */
	public SaveBitmapTask(Context context, String extraName, Bitmap bitmap) {
		this.context = context;
		this.extraName = extraName;
		this.bitmap = bitmap;
		simpleDateFormat = new SimpleDateFormat("MM-dd_HH:mm:ss:sss");
	}

	public SaveBitmapTask(Context context, Bitmap bitmap, String path) {
		// This flag makes doInBackground save to the given path instead of building a timestamped
		// name.
		isHasPath = true;
		this.context = context;
		this.path = path;
		this.bitmap = bitmap;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		LLog.i("SaveBitmapTask", "doInBackground: ");
		if (isHasPath) {
			BitmapUtil.saveMyBitmapByPath(context, path, bitmap);
		} else {
			// For example, extraName "front" gives "IdCard-bitmap/idCard_front" followed by the
			// timestamp and ".png"; without extraName, the timestamp follows "idCard" directly.
			BitmapUtil.saveMyBitmap(context, "IdCard-bitmap" + File.separator + "idCard" + (extraName != null ? "_" + extraName : "") + simpleDateFormat.format(System.currentTimeMillis()) + ".png", bitmap);
		}
		// Clearing the field lets the bitmap be freed even while the task object is still
		// referenced.
		bitmap = null;
		return null;
	}

}
