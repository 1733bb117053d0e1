package com.brivitro.attendance.component.sensetime.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that graphics in preview-frame coordinates are drawn over; the frame and the view have
 * the same size here, so the scale is 1.
 */
public class GraphicOverlay extends View {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static abstract class AbstractGraphic {
        private final GraphicOverlay mOverlay;
        protected Context mContext;

        public AbstractGraphic(GraphicOverlay overlay) {
            mOverlay = overlay;
            mContext = overlay.getContext();
        }

        public abstract void draw(Canvas canvas);

        public float scaleX(float horizontal) {
            return horizontal;
        }

        public float scaleY(float vertical) {
            return vertical;
        }

        public void postInvalidate() {
            mOverlay.postInvalidate();
        }
    }
}
