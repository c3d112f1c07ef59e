/*
 * Reads a whole file from the app's assets into a string, copying it into memory through a
 * 1024-byte buffer.
 */
package com.raldenor.sss.distribution.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonFileReader {
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        AssetManager am = context.getAssets();
        try {
            InputStream is = am.open(fileName);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] bys = new byte[1024];
            int len = 0;
            // read returns -1 at end of stream. Each chunk writes only len bytes, so a short last
            // read adds no stale bytes.
            while ((len = bis.read(bys)) != -1) {
                baos.write(bys, 0, len);
            }
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decodes with the platform default charset. After an IOException it returns whatever was
        // read so far, or an empty string if the asset never opened.
        return baos.toString();
    }
}
