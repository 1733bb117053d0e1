package com.brivitro.attendance.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A surface over a camera preview for face landmarks; nothing draws on it yet.
 */
public class LandmarksSurfaceView extends SurfaceView {
    public LandmarksSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
