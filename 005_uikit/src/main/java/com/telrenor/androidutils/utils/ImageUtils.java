package com.telrenor.androidutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * Loads the image at the url (or file path) into the view through Glide.
     */
    public static void loadImage(@NonNull Context context, @NonNull ImageView imageView, @Nullable String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(@NonNull Context context, @NonNull ImageView imageView, @Nullable Uri uri) {
        Glide.with(context).load(uri).into(imageView);
    }

    /**
     * Decodes the image behind the uri at a power-of-two sample size that brings its longer side
     * down to maxSize pixels at most, turns it upright from its EXIF orientation and re-encodes it
     * as JPEG at quality 80.
     */
    @NonNull
    public static byte[] scaleImage(@NonNull Context context, @NonNull Uri uri, int maxSize) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = calculateInSampleSize(options, maxSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + uri);
        }
        int orientation;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            orientation = BitmapUtils.getOrientation(in);
        }
        Bitmap rotated = BitmapUtils.rotateImage(bitmap, orientation);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        rotated.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /**
     * The smallest power of two that brings the longer side of the bounds down to maxSize or less;
     * 1 when maxSize is not positive.
     */
    public static int calculateInSampleSize(@NonNull BitmapFactory.Options options, int maxSize) {
        int inSampleSize = 1;
        if (maxSize <= 0) {
            return inSampleSize;
        }
        int longer = Math.max(options.outWidth, options.outHeight);
        while (longer / inSampleSize > maxSize) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
