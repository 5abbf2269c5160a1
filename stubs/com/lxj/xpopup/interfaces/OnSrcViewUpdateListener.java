// Stand-in for the XPopup library (com.lxj.xpopup): told when the image viewer moves to another page,
// so the caller can hand it the thumbnail (ImageViewerPopupView.updateSrcView) of that page.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
