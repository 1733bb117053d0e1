/*
 * A compound row showing a title on the left and a value on the right, inflated from
 * layout_text_text into this LinearLayout. XML attributes are read into fields first, and the
 * layout is then inflated and filled from them, so initAttr must run before initLayout. A tap
 * anywhere on the row is forwarded to an optional OnWholeClickListener.
 */
package com.brivitro.attendance.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.brivitro.attendance.base.R;

public class TextTextView extends LinearLayout {
    private TextView mTvTitle;
    private TextView mTvValue;
    /**
     * Defaults to true, and initAttr also falls back to true when the attribute is absent, so the
     * arrow shows unless it is turned off.
     */
    private boolean showRightIcon = true;
    private String leftString;
    private String rightString;
    private String rightHint;
    private Context mContext;
    private OnWholeClickListener onWholeClickListener;


    public TextTextView(Context context) {
        super(context);
    }

    public TextTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initAttr(attrs);
        initLayout(mContext);
        // The listener is read at click time, so one set after construction still takes effect;
        // with none set, the click does nothing.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWholeClickListener != null) {
                    onWholeClickListener.OnWholeClick();
                }
            }
        });
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.TextTextView);
        leftString = a.getString(R.styleable.TextTextView_leftText);
        rightString = a.getString(R.styleable.TextTextView_rightText);
        rightHint = a.getString(R.styleable.TextTextView_rightHint);
        showRightIcon = a.getBoolean(R.styleable.TextTextView_showRightIcon, true);

        // The attribute values are already copied into fields, so the TypedArray can be handed
        // back here.
        a.recycle();
    }

    private void initLayout(Context context) {
        View view = inflate(context, R.layout.layout_text_text, this);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvValue = view.findViewById(R.id.tv_value);

        // Empty or missing attribute strings leave whatever text and hint the inflated layout
        // already has.
        if (!TextUtils.isEmpty(leftString))
            mTvTitle.setText(leftString);
        if (!TextUtils.isEmpty(rightString))
            mTvValue.setText(rightString);
        if (!TextUtils.isEmpty(rightHint))
            mTvValue.setHint(rightHint);
        if (showRightIcon) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_arrow);
            // setCompoundDrawables draws only within the drawable's bounds, so they are set here
            // to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvValue.setCompoundDrawables(null, null, drawable, null);
        }

    }

    /**
     * Returns this so calls can be chained with setOnWholeClickListener.
     */
    public TextTextView setLeftText(String leftText) {
        mTvTitle.setText(leftText);
        return this;
    }

    public void setRightText(String rightText) {
        mTvValue.setText(rightText);
    }

    /**
     * Reads the LiveData's current value once; later changes to it are not observed, and a null
     * value clears the text.
     */
    public void setRightText(MutableLiveData<String> observable) {
        mTvValue.setText(observable.getValue());
    }

    public TextTextView setOnWholeClickListener(OnWholeClickListener onWholeClickListener) {
        this.onWholeClickListener = onWholeClickListener;
        return this;
    }

    /**
     * A class rather than an interface, so callers subclass it and override only OnWholeClick,
     * whose default does nothing.
     */
    public static class OnWholeClickListener {

        public void OnWholeClick() {

        }
    }

}
