// Stand-in for the XPopup library (com.lxj.xpopup): a full-screen image viewer. A ViewPager holds one
// page per url, each loaded through the XPopupImageLoader; a page change calls the
// OnSrcViewUpdateListener, and a tap on an image dismisses the viewer.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

/**
 * Puts a ViewPager and a bottom "n/total" page counter in a full-screen content frame coloured
 * bgColor, loads pages on demand through the image loader, and keeps the counter and the
 * OnSrcViewUpdateListener in step with page changes.
 */
public class ImageViewerPopupView extends BasePopupView {
    private ImageView srcView;

    public ImageViewerPopupView(Context context, ImageView srcView, int position, final List<Object> urls,
                                int bgColor, final OnSrcViewUpdateListener srcViewUpdateListener,
                                final XPopupImageLoader imageLoader) {
        super(context);
        // Stored but not read in this stub; the library also animates the viewer open from this
        // view, which this stub does not.
        this.srcView = srcView;
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                imageLoader.loadImage(page, urls.get(page), image);
                container.addView(image, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position, false);
        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setText((position + 1) + "/" + urls.size());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                indicator.setText((page + 1) + "/" + urls.size());
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, page);
                }
            }
        });
        getPopupContentView().setBackgroundColor(bgColor);
        getPopupContentView().addView(pager);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LayoutParams at = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        at.bottomMargin = pad;
        getPopupContentView().addView(indicator, at);
    }

    @Override
    protected LayoutParams getContentLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** The thumbnail that belongs to the page now shown (the real library animates back to it). */
    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }
}
