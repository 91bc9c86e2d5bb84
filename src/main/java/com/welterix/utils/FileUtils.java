/*
 * Reads a text file from the app's assets and returns all its lines joined with no separator,
 * since readLine drops the line endings.
 */
package com.welterix.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * File Utils
 */
public class FileUtils {
	
	public static String getAssetsTStr(String assetFileName, Context context){
		StringBuilder builder = new  StringBuilder();
		try {
			AssetManager assetManager = context.getAssets();
			BufferedReader bf = new BufferedReader(new InputStreamReader(
					assetManager.open(assetFileName)));
			String line;
			while ((line = bf.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
			// On an IOException, whatever was read before the error is returned.
			e.printStackTrace();
		}
		return builder.toString();
	}

}
