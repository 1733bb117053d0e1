/*
 * Builds a search bar from an inflated layout and relays its taps and text edits to optional
 * listeners. The constructor inflates the layout into this view, applies the searchHint and
 * rightText attributes, and wires each child to a listener field. Each handler reads its field
 * only when the event happens, so listeners can be set or replaced at any time, and a null one
 * simply drops the event. The text watcher also keeps the clear icon's visibility in step with the
 * text.
 */
package com.brivitro.attendance.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.attendance.base.R;

/**
 * 搜索栏: a back icon, the search box, a clear icon shown while there is text, and a right-hand
 * text button ("screen").
 */
public class FairySearchView extends LinearLayout {
    private final EditText mEditText;
    private final ImageView mClearView;
    private final TextView mScreenView;

    private OnBackClickListener onBackClickListener;
    private OnScreenClickListener onScreenClickListener;
    private OnClearClickListener onClearClickListener;
    private OnEditChangeListener onEditChangeListener;
    private OnEditTextClickListener onEditTextClickListener;

    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnScreenClickListener {
        void onClick(View rightView);
    }

    public interface OnClearClickListener {
        void onClick(String oldContent);
    }

    public interface OnEditChangeListener {
        void onEditChanged(String nowContent);
    }

    public interface OnEditTextClickListener {
        void onClick(View v);
    }

    public FairySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this view itself, so the child views below are found here; the
        // layout must supply all four ids.
        inflate(context, R.layout.layout_fairy_search, this);
        ImageView backView = findViewById(R.id.search_back);
        mEditText = findViewById(R.id.search_edit);
        mClearView = findViewById(R.id.search_clear);
        mScreenView = findViewById(R.id.search_screen);

        // The attributes are read once and the array is recycled straight away. An absent or empty
        // value keeps whatever the layout set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FairySearchView);
        String hint = a.getString(R.styleable.FairySearchView_searchHint);
        String rightText = a.getString(R.styleable.FairySearchView_rightText);
        a.recycle();
        if (!TextUtils.isEmpty(hint)) {
            mEditText.setHint(hint);
        }
        if (!TextUtils.isEmpty(rightText)) {
            mScreenView.setText(rightText);
        }

        backView.setOnClickListener(v -> {
            if (onBackClickListener != null) {
                onBackClickListener.onClick();
            }
        });
        mScreenView.setOnClickListener(v -> {
            if (onScreenClickListener != null) {
                onScreenClickListener.onClick(v);
            }
        });
        // Hands the current text to the listener but does not empty the box, so the listener must
        // call setSearchText with empty text to clear it.
        mClearView.setOnClickListener(v -> {
            if (onClearClickListener != null) {
                onClearClickListener.onClick(getSearchText());
            }
        });
        mEditText.setOnClickListener(v -> {
            if (onEditTextClickListener != null) {
                onEditTextClickListener.onClick(v);
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space, so the box does not change
                // width as text comes and goes. Until the first edit, the icon shows as the layout
                // sets it.
                mClearView.setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE);
                if (onEditChangeListener != null) {
                    // Fires for every change, whether typed or set through setSearchText.
                    onEditChangeListener.onEditChanged(s.toString());
                }
            }
        });
    }

    public String getSearchText() {
        return mEditText.getText().toString();
    }

    public void setSearchText(String text) {
        mEditText.setText(text);
    }

    /**
     * Returns the box itself rather than an id, for callers that need direct access to it.
     */
    public EditText getSearchEditTextID() {
        return mEditText;
    }

    public TextView getScreenViewID() {
        return mScreenView;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.onBackClickListener = listener;
    }

    public void setOnScreenClickListener(OnScreenClickListener listener) {
        this.onScreenClickListener = listener;
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        this.onClearClickListener = listener;
    }

    public void setOnEditChangeListener(OnEditChangeListener listener) {
        this.onEditChangeListener = listener;
    }

    public void setOnEditTextClickListener(OnEditTextClickListener listener) {
        this.onEditTextClickListener = listener;
    }
}
