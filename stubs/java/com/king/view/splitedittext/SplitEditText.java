/*
 * Stand-in for the split code box library (no registry serves it): an EditText that reports each
 * change of its input and the moment the input fills all its boxes (android:maxLength, default 6).
 * It draws as a plain EditText.
 */
package com.king.view.splitedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SplitEditText extends AppCompatEditText {
    private static final int DEFAULT_BOX_COUNT = 6;

    private OnTextInputListener mOnTextInputListener;

    public interface OnTextInputListener {
        void onTextInputChanged(String text, int length);

        void onTextInputCompleted(String text);
    }

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without android:maxLength there is no LengthFilter, so getBoxCount gives
        // Integer.MAX_VALUE and the default of 6 is installed.
        if (getBoxCount() == Integer.MAX_VALUE) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_BOX_COUNT)});
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnTextInputListener == null) {
                    return;
                }
                String text = s.toString();
                mOnTextInputListener.onTextInputChanged(text, text.length());
                if (text.length() == getBoxCount()) {
                    mOnTextInputListener.onTextInputCompleted(text);
                }
            }
        });
    }

    private int getBoxCount() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return Integer.MAX_VALUE;
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        mOnTextInputListener = listener;
    }
}
