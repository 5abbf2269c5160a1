// Stand-in for the XPopup library (com.lxj.xpopup): the base of every popup. show() lays the popup
// over its Activity as a full-size overlay in the window's decor view; on the first show it inflates
// getImplLayoutId() into its content and calls onCreate(). A tap on the overlay outside the content
// and the back key dismiss it, unless the Builder turned that off.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final FrameLayout contentView;
    private boolean created, showing, destroyed;

    public BasePopupView(Context context) {
        super(context);
        contentView = new FrameLayout(context);
        // the content eats its own taps, so only taps outside it reach the overlay's listener
        contentView.setClickable(true);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        });
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** The layout inflated into the content on the first show; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits in the full-size overlay: centred here. */
    protected LayoutParams getContentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** The frame that holds the popup's own views. */
    public FrameLayout getPopupContentView() {
        return contentView;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing || destroyed) return this;
        // the Builder's Activity, or the popup's own when that one is not a running Activity
        Activity activity = findActivity(popupInfo.context);
        if (activity == null) activity = findActivity(getContext());
        if (activity == null) throw new IllegalStateException("a popup needs the context of a running Activity");
        if (!created) {
            created = true;
            addView(contentView, getContentLayoutParams());
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, true);
            }
            onCreate();
        } else {
            contentView.setLayoutParams(getContentLayoutParams());
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            destroyed = true;
            // later, as the library does after its dismiss animation: callers read the views right after dismiss()
            new Handler(Looper.getMainLooper()).post(() -> {
                contentView.removeAllViews();
                removeAllViews();
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** The Activity that the context wraps, if it is attached and has a window. */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return activity.getBaseContext() != null && activity.getWindow() != null ? activity : null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
