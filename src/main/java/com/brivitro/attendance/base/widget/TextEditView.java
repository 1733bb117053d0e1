/*
 * Compound view pairing a title TextView with an EditText, filled from the left_text and edit_hint
 * XML attributes. The attribute constructor reads those attributes and inflates the layout into
 * itself. It then sets a click listener on the whole row that calls OnTextEditClickListener and
 * reports the click to ViewClickAOP. The chained setters change the title, hint or text after
 * inflation.
 */
package com.brivitro.attendance.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.attendance.base.R;
import com.brivitro.lib.aspectj.collection.aop.ViewClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TextEditView extends LinearLayout {

    private Context mContext;
    private String leftTvString;
    private String hintString;
    private TextView mTvTitle;
    private EditText mEditValue;
    private OnTextEditClickListener onTextEditClickListener;

    public TextEditView(Context context) {
        super(context);
    }

    public TextEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttr(attrs);
        initLayout(mContext);
        this.setOnClickListener(new OnClickListener() {
            // Join point reported to ViewClickAOP for click tracking
            private final JoinPoint.StaticPart clickStaticPart = createClickStaticPart();

            private JoinPoint.StaticPart createClickStaticPart() {
                Factory factory = new Factory("TextEditView.java", getClass());
                return factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.brivitro.attendance.base.widget.TextEditView$1",
                                "android.view.View", "v", "", "void"), 36);
            }

            @Override
            public void onClick(View v) {
                JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
                // The report in finally runs whether no callback is set, the callback returns
                // normally or it throws.
                try {
                    if (onTextEditClickListener!=null){
                        onTextEditClickListener.OnTextEditClick();
                    }
                } finally {
                    ViewClickAOP.aspectOf().onViewClick(point);
                }
            }
        });
    }

    private void initAttr(AttributeSet attrs) {
        // Either attribute may be missing and come back null, which initLayout treats as empty,
        // leaving the layout's own text.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TextEditView);
        leftTvString = typedArray.getString(R.styleable.TextEditView_left_text);
        hintString = typedArray.getString(R.styleable.TextEditView_edit_hint);
        // The TypedArray is returned once both strings have been copied out.
        typedArray.recycle();
    }

    private void initLayout(Context mContext) {
        // Passing this as root attaches the inflated children to this layout, so view is this and
        // the lookups search those children.
        View view = View.inflate(mContext, R.layout.layout_text_edit, this);
        mTvTitle = view.findViewById(R.id.tv_title);
        mEditValue = view.findViewById(R.id.edit_value);
        if (!TextUtils.isEmpty(leftTvString)) mTvTitle.setText(leftTvString);
        if (!TextUtils.isEmpty(hintString)) mEditValue.setHint(hintString);
    }

    public TextEditView setLeftText(String text) {
        mTvTitle.setText(text);
        return this;
    }

    public TextEditView setEditHint(String hint) {
        mEditValue.setHint(hint);
        return this;
    }

    public TextEditView setEditText(String text) {
        mEditValue.setText(text);
        return this;
    }

    public TextEditView setOnTextEditClickListener(OnTextEditClickListener onTextEditClickListener) {
        this.onTextEditClickListener = onTextEditClickListener;
        return this;
    }

    /**
     * A class with an empty default rather than an interface, so callers subclass it and override
     * OnTextEditClick.
     */
    public static class OnTextEditClickListener{
        public void OnTextEditClick() {

        }
    }


}
