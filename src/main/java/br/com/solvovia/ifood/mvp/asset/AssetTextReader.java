package br.com.solvovia.ifood.mvp.asset;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Simple class to read asset files into a String synchronously.
 */
public class AssetTextReader {
    private final AssetManager assets;
    private final String fileName;
    /**
     * Holds the first read result; a failed read leaves it null, so the next read call tries the
     * file again.
     */
    private String cachedText;

    public AssetTextReader(AssetManager assets, String fileName) {
        this.assets = assets;
        this.fileName = fileName;
    }

    public String read() {
        if (cachedText == null) {
            cachedText = readFile();
        }
        return cachedText;
    }

    private String readFile() {
        String result = null;
        try {
            InputStream is = assets.open(fileName);
            // available is taken as the whole file size and a single read is assumed to fill the
            // buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Bytes are decoded as UTF-8 regardless of platform default charset.
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            // The text stays null when the asset cannot be read.
        }
        return result;
    }
}
