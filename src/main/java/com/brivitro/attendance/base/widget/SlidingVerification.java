/*
 * Seek bar that only starts a drag when the press lands on the thumb, so the value cannot be set
 * by tapping elsewhere on the track.
 */
package com.brivitro.attendance.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SlidingVerification extends AppCompatSeekBar {

    public SlidingVerification(Context context) {
        super(context);
    }

    public SlidingVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingVerification(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Rect sourceRect = getThumb().getBounds();
        int left = sourceRect.left;
        int right = sourceRect.right;
        int x = (int) event.getX();
        // Only the down event is checked. Refusing it, as with x=120 against a thumb spanning 0 to
        // 60, drops the whole gesture, while moves after an accepted press go through wherever
        // they are.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if ((x < left || x >right)) {
                return false;
            }
        }

        return super.dispatchTouchEvent(event);
    }
}
