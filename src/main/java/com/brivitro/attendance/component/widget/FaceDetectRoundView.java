package com.brivitro.attendance.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A layer of the clock-in camera screen; nothing draws on it yet.
 */
public class FaceDetectRoundView extends View {
    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
