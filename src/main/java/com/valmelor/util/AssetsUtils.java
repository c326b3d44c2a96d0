/*
 * Reads a whole asset file into one string, for example a JSON file.
 */
package com.valmelor.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsUtils {
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        // The line breaks are dropped when lines are joined, and the platform default charset
        // decodes the bytes. On IOException the error is logged and whatever was read is returned,
        // possibly an empty string.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    am.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
