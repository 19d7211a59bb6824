/*
 * Part of the Android-Image-Cropper stand-in (see CropImageActivity): shows the image fitted to
 * the view with the crop window over it. Dragging near an edge or corner moves that edge, dragging
 * inside moves the window. The window is kept in the image's own pixels.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

class CropImageView extends View {
    private static final int MIN_SIDE = 16;

    private Bitmap bitmap;
    private final Rect crop = new Rect();
    private final Paint border = new Paint();
    private final Paint shade = new Paint();
    private final float touchSlop;
    private float scale = 1;
    private float offsetX;
    private float offsetY;
    private boolean left, top, right, bottom;
    private float lastX, lastY;

    CropImageView(Context context, Bitmap bitmap) {
        super(context);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3);
        shade.setColor(0x99000000);
        touchSlop = 24 * context.getResources().getDisplayMetrics().density;
        setBitmap(bitmap);
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    Rect getCropRect() {
        return new Rect(crop);
    }

    void rotate() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    void flip() {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
        RectF image = new RectF(offsetX, offsetY, offsetX + bitmap.getWidth() * scale, offsetY + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, image, null);
        RectF window = new RectF(offsetX + crop.left * scale, offsetY + crop.top * scale,
                offsetX + crop.right * scale, offsetY + crop.bottom * scale);
        canvas.drawRect(image.left, image.top, image.right, window.top, shade);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, shade);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, shade);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, shade);
        canvas.drawRect(window, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float l = offsetX + crop.left * scale, t = offsetY + crop.top * scale;
                float r = offsetX + crop.right * scale, b = offsetY + crop.bottom * scale;
                boolean inY = y > t - touchSlop && y < b + touchSlop;
                boolean inX = x > l - touchSlop && x < r + touchSlop;
                left = inY && Math.abs(x - l) < touchSlop;
                right = inY && !left && Math.abs(x - r) < touchSlop;
                top = inX && Math.abs(y - t) < touchSlop;
                bottom = inX && !top && Math.abs(y - b) < touchSlop;
                if (!left && !right && !top && !bottom && x > l && x < r && y > t && y < b) {
                    left = top = right = bottom = true;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.round((x - lastX) / scale);
                int dy = Math.round((y - lastY) / scale);
                moveWindow(dx, dy);
                lastX += dx * scale;
                lastY += dy * scale;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveWindow(int dx, int dy) {
        if (left && right && top && bottom) {
            dx = Math.max(-crop.left, Math.min(dx, bitmap.getWidth() - crop.right));
            dy = Math.max(-crop.top, Math.min(dy, bitmap.getHeight() - crop.bottom));
            crop.offset(dx, dy);
            return;
        }
        if (left) crop.left = Math.max(0, Math.min(crop.left + dx, crop.right - MIN_SIDE));
        if (right) crop.right = Math.min(bitmap.getWidth(), Math.max(crop.right + dx, crop.left + MIN_SIDE));
        if (top) crop.top = Math.max(0, Math.min(crop.top + dy, crop.bottom - MIN_SIDE));
        if (bottom) crop.bottom = Math.min(bitmap.getHeight(), Math.max(crop.bottom + dy, crop.top + MIN_SIDE));
    }
}
