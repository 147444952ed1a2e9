/*
 * Tests two screens, each started from the intent its static builder returns. ImageViewActivity
 * shows one image file with a title, moves the image when it is dragged, and finishes with the
 * image id when "change" is tapped. ImageViewerActivity shows a titled list of (title, URI) pairs,
 * with a thumbnail strip only when there is more than one. The first test writes a real 400x300
 * JPEG to the cache directory and polls, sleeping and idling the main looper, until the drawable
 * appears.
 */
package com.telrenor.android.uikit.views.imageupload;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

/** J17 and J18: the image view with "change", and the titled image viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewersTest {

    /**
     * The application context builds the intents and supplies the cache directory for the test
     * photo.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void imageViewShowsTheTitledImageZoomsAndChangeReturnsTheId() throws Exception {
        // 42 is the image id the test expects back in the result intent.
        Intent intent = ImageViewActivity.startImageViewActivityWithChangeButton(context,
                photo().getAbsolutePath(), "RC front", 42);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().visible().get();
        assertEquals("RC front", activity.getSupportActionBar().getTitle());
        // The loop runs at most 500 rounds of 10 ms, about five seconds, before the null check
        // below fails.
        for (int i = 0; i < 500 && activity.vImageView.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.vImageView.getDrawable());
        assertEquals(View.VISIBLE, activity.vChangeImage.getVisibility());

        // A drag moves the image by the finger's travel.
        float[] before = values(activity.vImageView.getImageMatrix());
        // Down at (10, 10) and a move to (30, 50) is a travel of (20, 40), which the matrix's
        // translation entries must gain.
        touch(activity.vImageView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(activity.vImageView, MotionEvent.ACTION_MOVE, 30, 50);
        float[] after = values(activity.vImageView.getImageMatrix());
        assertEquals(before[Matrix.MTRANS_X] + 20, after[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y] + 40, after[Matrix.MTRANS_Y], 0.01f);

        // "Change" finishes the activity with RESULT_OK, the change flag set to true and the id
        // 42.
        activity.vChangeImage.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra(ImageViewActivity.INTENT_RESULT_CHANGE_IMAGE, false));
        assertEquals(42, result.getIntExtra(ImageViewActivity.INTENT_RESULT_IMAGE_ID, 0));
    }

    @Test
    public void viewerWithTwoImagesShowsThumbnailsAndATapShowsThatImageWithItsTitle() {
        Intent intent = ImageViewerActivity.startImageViewer(context, "Truck documents", Arrays.asList(
                Pair.create("RC", "file:///sdcard/rc.jpg"), Pair.create("Insurance", "file:///sdcard/ins.jpg")));
        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().visible().get();
        // Idling lets the thumbnail list lay out, so that its two children exist.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Truck documents", activity.getSupportActionBar().getTitle());
        // Before any tap, the title shows the first pair's title.
        assertEquals("RC", activity.imageViewerTvTitle.getText().toString());
        RecyclerView thumbnails = activity.imageViewerRvThumbnail;
        assertEquals(View.VISIBLE, thumbnails.getVisibility());
        assertEquals(2, thumbnails.getChildCount());

        // Tapping the second thumbnail switches the title to that pair's "Insurance".
        thumbnails.getChildAt(1).performClick();
        assertEquals("Insurance", activity.imageViewerTvTitle.getText().toString());
    }

    @Test
    public void viewerWithOneImageShowsNoThumbnails() {
        Intent intent = ImageViewerActivity.startImageViewer(context, "PAN card",
                Collections.singletonList(Pair.create("PAN", "file:///sdcard/pan.jpg")));
        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        // With one image, both the thumbnail strip and the per-image title are hidden.
        assertEquals(View.GONE, activity.imageViewerRvThumbnail.getVisibility());
        assertEquals(View.GONE, activity.imageViewerTvTitle.getVisibility());
    }

    private File photo() throws IOException {
        File file = new File(context.getCacheDir(), "rc.jpg");
        // try-with-resources closes the stream, so the file is complete before the activity reads
        // it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    private static void touch(View view, int action, float x, float y) {
        // The down time and the event time are both now; recycle returns the event to the pool
        // after dispatch.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static float[] values(Matrix matrix) {
        // getValues fills nine entries in row-major order, and Matrix.MTRANS_X and MTRANS_Y index
        // the translation.
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }
}
