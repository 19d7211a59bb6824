/*
 * Stand-in for Google Play services Vision's TextRecognizer, which needs Play services. It hands
 * the frame's bitmap to Tesseract (net.sourceforge.tess4j, a JNA binding to Debian's libtesseract
 * with the tesseract-ocr-eng data) and returns one TextBlock per text block Tesseract finds. It is
 * not operational when libtesseract or the English data can't be found.
 */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.Word;
import net.sourceforge.tess4j.util.LoadLibs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

public class TextRecognizer {
    private static final String TAG = "TextRecognizer";
    private static final String LANGUAGE = "eng";
    private static Boolean libraryLoaded;

    private final Tesseract tesseract;

    private TextRecognizer(Tesseract tesseract) {
        this.tesseract = tesseract;
    }

    public boolean isOperational() {
        return tesseract != null;
    }

    /** Returns the blocks of text found in the frame, keyed by their order on the page. */
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        if (tesseract == null) {
            return blocks;
        }
        Bitmap bitmap = frame.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        List<Word> found;
        synchronized (tesseract) {
            found = tesseract.getWords(image, ITessAPI.TessPageIteratorLevel.RIL_BLOCK);
        }
        for (Word word : found) {
            String text = word.getText().trim();
            if (!text.isEmpty()) {
                java.awt.Rectangle box = word.getBoundingBox();
                blocks.append(blocks.size(), new TextBlock(text,
                        new Rect(box.x, box.y, box.x + box.width, box.y + box.height)));
            }
        }
        return blocks;
    }

    public void release() {
    }

    private static synchronized boolean loadLibrary() {
        if (libraryLoaded == null) {
            try {
                LoadLibs.getTessAPIInstance();
                libraryLoaded = true;
            } catch (Throwable e) {
                Log.w(TAG, "libtesseract not found: " + e);
                libraryLoaded = false;
            }
        }
        return libraryLoaded;
    }

    /** The tessdata folder holding eng.traineddata: TESSDATA_PREFIX, else Debian's. */
    private static File findDataPath() {
        String prefix = System.getenv("TESSDATA_PREFIX");
        if (prefix != null && new File(prefix, LANGUAGE + ".traineddata").isFile()) {
            return new File(prefix);
        }
        File[] versions = new File("/usr/share/tesseract-ocr").listFiles();
        if (versions != null) {
            for (File version : versions) {
                File data = new File(version, "tessdata");
                if (new File(data, LANGUAGE + ".traineddata").isFile()) {
                    return data;
                }
            }
        }
        return null;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            File dataPath = findDataPath();
            if (dataPath == null || !loadLibrary()) {
                return new TextRecognizer(null);
            }
            Tesseract tesseract = new Tesseract();
            tesseract.setDatapath(dataPath.getAbsolutePath());
            tesseract.setLanguage(LANGUAGE);
            // Bitmaps carry no resolution; this keeps Tesseract from guessing one.
            tesseract.setVariable("user_defined_dpi", "300");
            return new TextRecognizer(tesseract);
        }
    }
}
