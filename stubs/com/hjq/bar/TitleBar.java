// Stand-in for the TitleBar library (com.hjq.bar): a bar with a left text (a back arrow when no
// leftTitle is given), a centred title and a right text; a tap on each calls the matching
// OnTitleBarListener method. XML: app:title, app:leftTitle, app:rightTitle.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Lays out three single-line TextViews in a FrameLayout, tagged leftView, titleView and rightView,
 * and forwards each tap to the listener set at that moment; with no listener set, taps do nothing.
 */
public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        leftView = addText(Gravity.START | Gravity.CENTER_VERTICAL, pad);
        leftView.setTag("leftView");
        titleView = addText(Gravity.CENTER, pad);
        titleView.setTag("titleView");
        titleView.setTextSize(17);
        rightView = addText(Gravity.END | Gravity.CENTER_VERTICAL, pad);
        rightView.setTag("rightView");
        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(v);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(v);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(v);
        });

        // Only title, leftTitle and rightTitle are read in this stub; the library's other TitleBar
        // attributes, such as icons, colours and the bottom line, have no effect here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
        titleView.setText(a.getString(R.styleable.TitleBar_title));
        String leftTitle = a.getString(R.styleable.TitleBar_leftTitle);
        rightView.setText(a.getString(R.styleable.TitleBar_rightTitle));
        a.recycle();
        if (TextUtils.isEmpty(leftTitle)) {
            leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(context,
                    androidx.appcompat.R.drawable.abc_ic_ab_back_material), null, null, null);
        } else {
            leftView.setText(leftTitle);
        }
    }

    private TextView addText(int gravity, int pad) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        view.setSingleLine(true);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setRightTitle(CharSequence title) {
        rightView.setText(title);
        return this;
    }

    public TitleBar setRightColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }
}
