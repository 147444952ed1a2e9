/*
 * Bitmap helpers: draw a drawable resource into a new ARGB_8888 bitmap, read a JPEG's EXIF
 * rotation, and turn a bitmap. getOrientation and rotateImage work as a pair: the angle read from
 * captured JPEG bytes can be passed to rotateImage to turn the decoded image by that amount.
 */
package com.telrenor.androidutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Draws the drawable (vector or not) into a new bitmap of the given size.
     */
    @NonNull
    public static Bitmap getBitmapFromVectorDrawable(@NonNull Context context, @DrawableRes int drawableId,
                                                     int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // ARGB_8888 keeps transparency. Width and height must be positive, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The clockwise rotation in degrees that the JPEG's EXIF orientation asks for; 0 without one.
     */
    public static int getOrientation(@NonNull byte[] jpeg) {
        return getOrientation(new ByteArrayInputStream(jpeg));
    }

    static int getOrientation(InputStream in) {
        try {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Flip and transpose values fall to the default and give 0, the same as a missing tag
            // or a stream that cannot be read.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * A copy of the bitmap turned clockwise by the degrees; the same bitmap for 0.
     */
    @NonNull
    public static Bitmap rotateImage(@NonNull Bitmap bitmap, int degrees) {
        // Multiples of 360, including −360, return the input itself, so a caller must not treat
        // the result as a separate copy.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter=true smooths the turned pixels. For 90 and 270 the new bitmap swaps width and
        // height, for example 1024x768 becomes 768x1024.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
