/*
 * Wraps its children into rows. Measuring and layout walk the visible children in the same order
 * with the same wrap rule, so the heights summed in onMeasure match the rows onLayout places.
 * Children are measured without a limit at their natural size, with margins included, and GONE
 * children take no space. Layout params are margin params, either made by this layout or wrapped
 * with zero margins.
 */
package com.brivitro.attendance.base.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the width is used up. Each child
 * is measured at its own size; a line is as high as its highest child.
 */
public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The space available for a row inside the padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // UNSPECIFIED lets each child take its natural size, so a child wider than the row is not
        // shrunk.
        int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childSpec, childSpec);
            int width = child.getMeasuredWidth() + horizontalMargins(child);
            // A row wraps only once it holds something, so an over-wide child gets a row of its
            // own. With maxWidth 300 and three children 120 wide, the third wraps, giving rows of
            // 240 and 120.
            if (lineWidth > 0 && lineWidth + width > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += width;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + verticalMargins(child));
        }
        // Adds the last row, which no wrap closed. With no visible children, the height is just
        // the padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // The width always takes the full size given, while the height follows the spec mode
        // through resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth() + horizontalMargins(child);
            // Same test as in onMeasure, since left minus the left padding equals the row width
            // there.
            if (left > getPaddingLeft() && left + width > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins move the child's position, but the child keeps its measured size.
            int childLeft = left + marginLayoutParams(child).leftMargin;
            int childTop = top + marginLayoutParams(child).topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += width;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + verticalMargins(child));
        }
    }

    private static MarginLayoutParams marginLayoutParams(View child) {
        LayoutParams params = child.getLayoutParams();
        // Params of another type are wrapped with zero margins, and the child's own params are
        // left unchanged.
        return params instanceof MarginLayoutParams ? (MarginLayoutParams) params : new MarginLayoutParams(params);
    }

    private static int horizontalMargins(View child) {
        MarginLayoutParams params = marginLayoutParams(child);
        return params.leftMargin + params.rightMargin;
    }

    private static int verticalMargins(View child) {
        MarginLayoutParams params = marginLayoutParams(child);
        return params.topMargin + params.bottomMargin;
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Makes addView convert other params through generateLayoutParams, so children normally
        // get margin params.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
