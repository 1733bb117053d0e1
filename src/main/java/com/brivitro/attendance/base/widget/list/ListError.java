/*
 * An error placeholder for a list, with a message and a button. ListGroup sets the button's
 * listener to show loading and request a refresh again.
 */
package com.brivitro.attendance.base.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.attendance.base.R;

public class ListError extends FrameLayout {

    private final TextView mTxtMessage;
    private final Button mButton;

    public ListError(@NonNull Context context) {
        this(context, null);
    }

    public ListError(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListError(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are attached to this view, so the lookups below work right away.
        LayoutInflater.from(context).inflate(R.layout.layout_list_error, this);
        mTxtMessage = findViewById(R.id.message);
        mButton = findViewById(R.id.button);
    }

    public void setMessage(String message) {
        mTxtMessage.setText(message);
    }

    /**
     * The listener is replaced, not added; ListGroup sets it once in its constructor.
     */
    public void setButtonListener(View.OnClickListener listener) {
        mButton.setOnClickListener(listener);
    }
}
