// Stand-in for the XPopup library (com.lxj.xpopup): the side a popup is placed on; a DrawerPopupView
// opens from Left (default) or Right.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
