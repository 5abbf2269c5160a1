// Stand-in for the XPopup library (com.lxj.xpopup): told which row of an asCenterList popup was tapped.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
