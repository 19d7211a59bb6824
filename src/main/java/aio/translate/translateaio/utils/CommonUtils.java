package aio.translate.translateaio.utils;

import android.content.res.AssetManager;

import okio.Okio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds the "javascript:" URLs that inject asset scripts into the translator pages.
 */
public class CommonUtils {

    /**
     * The asset script as a "javascript:" URL; a missing asset gives an empty script.
     */
    public static String extractText(AssetManager assets, String fileName) {
        return "javascript:" + readAsset(assets, fileName);
    }

    /**
     * The template script followed by the translator's own script, as one "javascript:" URL.
     */
    public static String extractTextWithParam(AssetManager assets, String templateFile, String paramFile) {
        return "javascript:" + readAsset(assets, templateFile) + "\n" + readAsset(assets, paramFile);
    }

    private static String readAsset(AssetManager assets, String fileName) {
        try (InputStream in = assets.open(fileName)) {
            return Okio.buffer(Okio.source(in)).readUtf8();
        } catch (IOException e) {
            return "";
        }
    }
}
