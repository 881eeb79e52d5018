/*
 * Reads a whole asset file into a UTF-8 string, returning an empty string if opening or reading
 * throws.
 */
package com.no.fan.nao.helper;

import android.content.Context;

import java.io.InputStream;

public class AssetReader {
    public static String readAsset(Context context, String fileName) {
        String text = "";
        try {
            InputStream input = context.getResources().getAssets().open(fileName);
            // The buffer is sized from the stream's available() count, and one read call then
            // fills it.
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            return new String(buffer, kotlin.text.Charsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }
}
