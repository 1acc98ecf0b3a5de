/*
 * Turns an EditText's right compound drawable into a clear button. init takes the right drawable
 * from the layout, or the platform delete icon if none is set, fixes its bounds and hides it.
 * Focus and text changes show the icon only while the field is focused and holds text. A finger
 * lifted over the icon area empties the field.
 */
package com.selsarex.selsarex.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带清除按钮的输入框: the clear icon shows on the right while the field has focus and text, and a
 * tap on it empties the field.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener {

    /**
     * Kept even while the icon is hidden, because setClearIconVisible moves it in and out of the
     * right compound slot.
     */
    private Drawable mClearDrawable;
    private boolean hasFoucs;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Compound drawables come in left, top, right, bottom order, so index 2 is the right one.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_delete);
        }
        // Bounds are required because setCompoundDrawables draws with the drawable's own bounds,
        // and without them the icon would have no size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requiring a right drawable means taps count only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 点在清除图标上
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            // The hit area lies between the inner edge of the right padding and the right padding
            // itself. For example, with width 300, totalPaddingRight 50 and paddingRight 10, x
            // must fall between 250 and 290.
            if (touchable) {
                setText("");
            }
        }
        // The event still reaches EditText, so cursor placement and the keyboard keep working
        // after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        // Gaining focus on an empty field keeps the icon hidden, and losing focus always hides it.
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // also called from the super constructor, before mClearDrawable is set
        if (hasFoucs) {
            // While focused, typing the first character shows the icon and deleting the last one
            // hides it.
            setClearIconVisible(text.length() > 0);
        }
    }
}
