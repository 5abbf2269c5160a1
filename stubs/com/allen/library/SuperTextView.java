// Stand-in for the SuperTextView library (com.allen.library): a settings-style row with a text on the
// left, and a text then an icon on the right. XML: app:sLeftTextString, app:sRightTextString,
// app:sRightIconRes. A tap on the row calls the OnSuperTextViewClickListener and any OnClickListener.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    private final TextView leftView;
    private final TextView rightView;
    private final ImageView rightIconView;
    private OnSuperTextViewClickListener superClickListener;
    private OnClickListener clickListener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        leftView = new TextView(context);
        leftView.setTag("sLeft");
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = new TextView(context);
        rightView.setTag("sRight");
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightIconView = new ImageView(context);
        rightIconView.setTag("sRightIcon");
        rightIconView.setPadding(pad / 3, 0, 0, 0);
        rightIconView.setVisibility(GONE);
        addView(rightIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Only the left text, right text and right icon attributes are read here, so a layout's
        // other SuperTextView attributes, such as sCenterTextString or sLeftIconRes, have no
        // effect in this stub, unlike the library, which also has a centre text and a left icon.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView, defStyleAttr, 0);
        leftView.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        rightView.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
        setRightIcon(a.getResourceId(R.styleable.SuperTextView_sRightIconRes, 0));
        a.recycle();
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    /** 0 hides the icon. */
    public SuperTextView setRightIcon(int drawableRes) {
        if (drawableRes == 0) return setRightIcon((Drawable) null);
        rightIconView.setImageResource(drawableRes);
        rightIconView.setVisibility(VISIBLE);
        return this;
    }

    /** null hides the icon. */
    public SuperTextView setRightIcon(Drawable drawable) {
        rightIconView.setImageDrawable(drawable);
        rightIconView.setVisibility(drawable == null ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        superClickListener = listener;
        updateClick();
        return this;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
        updateClick();
    }

    private void updateClick() {
        super.setOnClickListener(v -> {
            if (superClickListener != null) superClickListener.onClickListener(this);
            if (clickListener != null) clickListener.onClick(v);
        });
    }
}
