/*
 * Keeps its own copy of the banner list and shows it through a PagerAdapter. When looping, the
 * adapter reports Integer.MAX_VALUE pages and maps each page to banner position % count. init must
 * run first: it fills the list, sets the adapter and start page, and posts the auto-turn runnable.
 * The dot indicator and the banner-index listener both read the same list through page-change
 * listeners.
 */
package com.obnotro.app.room.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner pager of the party home and the room: one image a banner; with loop it wraps from the
 * last banner to the first, and with autoPlay it turns the page every few seconds. initIndicator
 * shows one dot a banner, the current one in the focus image.
 */
public class LoopViewPager extends ViewPager {
    private static final long TURN_MS = 4000;
    private final List<BaseBannerInfo> banners = new ArrayList<>();
    private boolean loop;
    private boolean autoPlay;
    /**
     * init posts this even when autoPlay or loop is off. In that case it runs once, does nothing
     * and stops re-posting. It only keeps turning with at least two banners.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && loop && banners.size() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
                postDelayed(this, TURN_MS);
            }
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<? extends BaseBannerInfo> list, boolean autoPlay, boolean loop, String clickEvent) {
        banners.clear();
        banners.addAll(list);
        this.autoPlay = autoPlay;
        this.loop = loop;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // An empty list reports zero pages even with loop on, so instantiateItem never
                // takes a modulo by zero.
                return LoopViewPager.this.loop && !banners.isEmpty() ? Integer.MAX_VALUE : banners.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide loads the banner's image into the new view. With 3 banners, page 3004
                // shows banner 1.
                Glide.with(image).load(banners.get(position % banners.size()).getBannerImage()).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // A looping pager starts in the middle so that it turns either way.
        setCurrentItem(loop ? banners.size() * 1000 : 0, false);
        // Removes a turn left by an earlier init, so repeated calls keep a single timer.
        removeCallbacks(turn);
        postDelayed(turn, TURN_MS);
    }

    public void initIndicator(int focusRes, int normalRes, LinearLayout dotLayout) {
        dotLayout.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            dotLayout.addView(new ImageView(getContext()));
        }
        OnPageChangeListener dots = new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the dot at position % size gets focusRes. With no banners there are no
                // dots, so the modulo is never reached.
                for (int i = 0; i < dotLayout.getChildCount(); i++) {
                    ((ImageView) dotLayout.getChildAt(i)).setImageResource(
                            i == position % banners.size() ? focusRes : normalRes);
                }
            }
        };
        addOnPageChangeListener(dots);
        // Paints the dots for the page already shown, because no page-selected event arrives until
        // the page changes.
        dots.onPageSelected(getCurrentItem());
    }

    /** Told the banner index (not the pager position) of each page that is selected. */
    public interface OnMyPageChangeListener {
        void onPageSelected(int position);
    }

    public void setOnMyPageChangeListener(OnMyPageChangeListener listener) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // max(1, size) keeps the modulo defined when there are no banners. With 3 banners,
                // page 3001 is reported as banner 1.
                listener.onPageSelected(position % Math.max(1, banners.size()));
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops auto-turning once the view leaves the window. Only another init starts it again.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
