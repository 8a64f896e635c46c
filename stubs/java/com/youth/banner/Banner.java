/*
 * Stand-in for the Banner carousel (com.youth.banner.Banner), a library no registry serves;
 * written from this app's calls. A FrameLayout holding a looping ViewPager with one ImageView per
 * image (filled by the app's ImageLoader), indicator dots and, for style 5, the page title. With
 * isAutoPlay(true) it turns a page every delay ms once start() has run; a touch pauses it.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws only two looks: style 5 gets the title strip beside the dots, and every other style,
 * including 0, 2, 3 and 4, gets plain centred dots, whereas the library shows no indicator for
 * style 0 and a page-number indicator for styles 2 and 3.
 */
public class Banner extends FrameLayout {
    /** Style with the page title shown beside the dots (the other used style, 1, shows dots only). */
    private static final int STYLE_TITLE_INSIDE = 5;
    /** The looping pager repeats the images this many times and starts in the middle. */
    private static final int LOOPS = 200;

    private final ViewPager pager;
    private final LinearLayout bottomBar;
    private final TextView titleView;
    private final LinearLayout dots;
    private ImageLoader imageLoader;
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /** The images shown since the last start(). */
    private List<Object> shown = new ArrayList<>();
    private int style = 1;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private OnBannerListener listener;
    private boolean started;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (shown.size() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int dp = (int) getResources().getDisplayMetrics().density;
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(10 * dp, 6 * dp, 10 * dp, 6 * dp);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.addView(dots, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Near either end of the repeated pages, jump back to the same image in the middle.
                int n = shown.size();
                int current = pager.getCurrentItem();
                if (state == ViewPager.SCROLL_STATE_IDLE && n > 1 && (current < n || current >= n * (LOOPS - 1))) {
                    pager.setCurrentItem(n * (LOOPS / 2) + current % n, false);
                }
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Replaces the images (copied); they show from the next start(). */
    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    /** Replaces the titles (copied), one per image, shown with style 5. */
    public Banner setBannerTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        return this;
    }

    /** 1: indicator dots; 5: dots with the page title inside the banner. */
    public Banner setBannerStyle(int bannerStyle) {
        style = bannerStyle;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** The app passes 6 (dots centred), the only placement this stand-in draws. */
    public Banner setIndicatorGravity(int type) {
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Rebuilds the pages from the current images and settings, then starts auto-play if set. */
    public Banner start() {
        stopAutoPlay();
        started = true;
        shown = new ArrayList<>(images);
        boolean withTitle = style == STYLE_TITLE_INSIDE;
        titleView.setVisibility(withTitle ? VISIBLE : GONE);
        bottomBar.setBackgroundColor(withTitle ? 0x66000000 : Color.TRANSPARENT);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL | (withTitle ? Gravity.END : Gravity.CENTER_HORIZONTAL));
        dots.removeAllViews();
        int dp = (int) getResources().getDisplayMetrics().density;
        for (int i = 0; shown.size() > 1 && i < shown.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(8 * dp, 8 * dp);
            lp.setMargins(3 * dp, 0, 3 * dp, 0);
            dots.addView(dot, lp);
        }
        pager.setAdapter(new Pages(shown));
        int n = shown.size();
        pager.setCurrentItem(n > 1 ? n * (LOOPS / 2) : 0, false);
        showPage(pager.getCurrentItem());
        startAutoPlay();
        return this;
    }

    /** Does nothing before start(), without auto-play, or with fewer than two images. */
    public void startAutoPlay() {
        removeCallbacks(advance);
        if (started && autoPlay && shown.size() > 1) {
            postDelayed(advance, delayTime);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(advance);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showPage(int pagerPosition) {
        int n = shown.size();
        if (n == 0) {
            titleView.setText("");
            return;
        }
        int index = pagerPosition % n;
        titleView.setText(index < titles.size() ? titles.get(index) : "");
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == index ? Color.WHITE : 0x88FFFFFF);
            dots.getChildAt(i).setBackground(d);
        }
    }

    private class Pages extends PagerAdapter {
        private final List<Object> urls;

        Pages(List<Object> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size() > 1 ? urls.size() * LOOPS : urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % urls.size();
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(page, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), urls.get(index), page);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(index);
                    }
                }
            });
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
