// Stand-in for the bundled zoom library's touch listener, which no registry serves: pinch scales
// and one finger drags the image matrix of the ImageView that it is set on.
package b.b.a;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class b_2 implements View.OnTouchListener {

    private final Matrix matrix = new Matrix();
    private float lastX, lastY, lastSpacing;

    public b_2(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        float spacing = event.getPointerCount() > 1
                ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) : 0;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (spacing > 0 && lastSpacing > 0) {
                matrix.postScale(spacing / lastSpacing, spacing / lastSpacing, event.getX(0), event.getY(0));
            } else if (spacing == 0 && lastSpacing == 0) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            }
            imageView.setImageMatrix(matrix);
        }
        lastX = event.getX();
        lastY = event.getY();
        // after a finger lifts, the next move only takes the new position
        lastSpacing = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? -1 : spacing;
        return true;
    }
}
