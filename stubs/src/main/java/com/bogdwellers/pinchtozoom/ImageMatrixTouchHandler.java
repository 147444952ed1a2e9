// Stand-in for com.bogdwellers:pinchtozoom's ImageMatrixTouchHandler (not served): an OnTouchListener for an
// ImageView that moves the image matrix with one finger and scales it about the fingers' midpoint with two.
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private final Matrix startMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF startMid = new PointF();
    private float startDistance;
    private int pointers;

    public ImageMatrixTouchHandler(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof ImageView)) {
            return false;
        }
        ImageView imageView = (ImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Each change of finger count starts a new gesture from the matrix as it is now.
                if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
                    Matrix shown = new Matrix(imageView.getImageMatrix());
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    imageView.setImageMatrix(shown);
                }
                startMatrix.set(imageView.getImageMatrix());
                int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
                pointers = event.getPointerCount() - (lifted >= 0 ? 1 : 0);
                int first = lifted == 0 ? 1 : 0;
                start.set(event.getX(first), event.getY(first));
                if (pointers >= 2) {
                    int second = first + 1 == lifted ? first + 2 : first + 1;
                    startDistance = distance(event, first, second);
                    startMid.set((event.getX(first) + event.getX(second)) / 2, (event.getY(first) + event.getY(second)) / 2);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                Matrix matrix = new Matrix(startMatrix);
                if (pointers >= 2 && event.getPointerCount() >= 2 && startDistance > 0) {
                    float scale = distance(event, 0, 1) / startDistance;
                    float midX = (event.getX(0) + event.getX(1)) / 2;
                    float midY = (event.getY(0) + event.getY(1)) / 2;
                    matrix.postScale(scale, scale, startMid.x, startMid.y);
                    matrix.postTranslate(midX - startMid.x, midY - startMid.y);
                } else {
                    matrix.postTranslate(event.getX(0) - start.x, event.getY(0) - start.y);
                }
                imageView.setImageMatrix(matrix);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pointers = 0;
                return true;
            default:
                return false;
        }
    }

    private static float distance(MotionEvent event, int a, int b) {
        float dx = event.getX(a) - event.getX(b);
        float dy = event.getY(a) - event.getY(b);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
