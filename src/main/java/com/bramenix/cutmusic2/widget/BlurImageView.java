/*
 * Draws another view into a small bitmap, blurs it with a box blur and shows the result in this
 * ImageView. refreshBG shrinks the view by scaleFactor on each side, then runs blurRows twice.
 * radius is the half-width of the averaging window, counted in pixels of the shrunk bitmap.
 */
package com.bramenix.cutmusic2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a blurred copy of another view: refreshBG draws that view scaled down by scaleFactor and
 * box-blurs it by radius pixels.
 */
public class BlurImageView extends AppCompatImageView {
    private int radius = 10;
    private int scaleFactor = 4;

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(int scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void refreshBG(View view) {
        // A 400×200 view at factor 4 gives a 100×50 bitmap; the floor of 1 keeps the size valid
        // for a view that has not been laid out yet.
        int w = Math.max(1, view.getWidth() / scaleFactor), h = Math.max(1, view.getHeight() / scaleFactor);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / scaleFactor, 1f / scaleFactor);
        view.draw(canvas);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass blurs the rows and transposes, so two passes blur both directions.
        bitmap.setPixels(blurRows(blurRows(pixels, w, h), h, w), 0, w, 0, 0, w, h);
        setImageBitmap(bitmap);
    }

    private int[] blurRows(int[] src, int w, int h) {
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut off at the edges, so n counts only the pixels inside it: with
                // radius 10, x 0 averages 11 pixels and a pixel mid-row averages 21.
                for (int i = Math.max(0, x - radius); i <= Math.min(w - 1, x + radius); i++, n++) {
                    int p = src[y * w + i];
                    a += p >>> 24;
                    r += p >> 16 & 0xff;
                    g += p >> 8 & 0xff;
                    b += p & 0xff;
                }
                // Written transposed, into row x at column y, so the result is h wide and w high.
                out[x * h + y] = a / n << 24 | r / n << 16 | g / n << 8 | b / n;
            }
        }
        return out;
    }
}
