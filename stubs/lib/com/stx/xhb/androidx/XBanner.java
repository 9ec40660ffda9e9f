// Stand-in for XBanner (com.stx.xhb.androidx): a banner that shows one page at a time, each page an
// ImageView handed to the loader callback with its model; auto play turns the pages every 5 s.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages here are only shown and hidden in place, with no swiping or slide animation, whereas
 * XBanner pages through a ViewPager the user can swipe.
 */
public class XBanner extends FrameLayout {
    private static final long PLAY_INTERVAL_MS = 5000;
    private final List<Object> models = new ArrayList<>();
    private final List<ImageView> pages = new ArrayList<>();
    private XBannerAdapter adapter;
    private int current;
    private boolean playing;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!playing || pages.size() < 2) return;
            showPage((current + 1) % pages.size());
            postDelayed(this, PLAY_INTERVAL_MS);
        }
    };

    public XBanner(Context context) {
        super(context);
    }

    /**
     * XBanner's own layout attributes in attrs, such as auto play and indicators, are not read
     * here.
     */
    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        loadPages();
    }

    public void setBannerData(List<?> data) {
        models.clear();
        if (data != null) models.addAll(data);
        removeAllViews();
        pages.clear();
        for (int i = 0; i < models.size(); i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
        }
        loadPages();
        showPage(0);
    }

    private void loadPages() {
        if (adapter == null) return;
        for (int i = 0; i < pages.size(); i++) adapter.loadBanner(this, models.get(i), pages.get(i), i);
    }

    private void showPage(int index) {
        current = index;
        for (int i = 0; i < pages.size(); i++) pages.get(i).setVisibility(i == index ? VISIBLE : GONE);
    }

    public void startAutoPlay() {
        stopAutoPlay();
        playing = true;
        postDelayed(turnPage, PLAY_INTERVAL_MS);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(turnPage);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, android.view.View view, int position);
    }
}
