// Stand-in for the XPopup library (com.lxj.xpopup): the options that an XPopup.Builder hands to the
// popup it builds (a popup shown without a Builder keeps these defaults).
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    /** The Builder's context: the popup shows over the Activity behind it. */
    public Context context;
    public boolean hasShadowBg = true;
    public PopupPosition popupPosition = null;
    public boolean isDestroyOnDismiss = false;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
}
