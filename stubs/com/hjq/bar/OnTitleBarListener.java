// Stand-in for the TitleBar library (com.hjq.bar): told which part of a TitleBar was tapped.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
