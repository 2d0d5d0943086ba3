/*
 * Reads a whole asset into a UTF-8 string, for the JSON assets that Configure and IPay parse.
 */
package com.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppUtil {

	/** The text of an asset, "" when it can't be read. */
	public static String getData(Context context, String assetName) {
		try {
			InputStream in = context.getAssets().open(assetName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Copies in 4 KB chunks until read returns -1 at the end of the stream.
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			// A missing asset gives "", which the JSON parsing in Configure and IPay rejects and
			// handles.
			return "";
		}
	}
}
