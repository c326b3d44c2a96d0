/*
 * Builds an image carousel with indicator dots: the constructor inflates
 * R.layout.photo_view_looper into this LinearLayout and finds the pager and the dot row. setData
 * stores the adapter and a BindTitleLisener that reports only the list size, starts the pager near
 * Integer.MAX_VALUE / 2 and draws the dots. Each page selection redraws every dot, picking the
 * bright one as the current item modulo the list size.
 */
package com.valmelor.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.obnotro.app.room.R;

public class PhotoLooperPager extends LinearLayout {
  /**
   * Only checked for null, as a gate so dots are drawn only after setData has stored it.
   */
  private PagerAdapter Adapter = null;
  private ViewPager viewPager;
  private LinearLayout linearLayout;
  private BindTitleLisener bindTitleLisener = null;

  public PhotoLooperPager(Context context) {
    this(context, null);
  }

  private void inti() {
    intiView();
    initEven();
  }

  private void intiView() {
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    linearLayout = (LinearLayout) findViewById(R.id.linerViwgroup);
  }

  private void setIndicaterPoint() {
    if (Adapter != null && bindTitleLisener != null) {
      int count = bindTitleLisener.getListSize();
      // Clearing first keeps exactly one dot per list item however often pages change.
      linearLayout.removeAllViews();
      for (int i = 0; i < count; i++) {
        View view = new View(getContext());
        // With item 1073741823 and a list of 5, the remainder is 3, so the fourth dot is bright; a
        // size of 0 skips the loop, so no division by zero occurs.
        if (viewPager.getCurrentItem() % bindTitleLisener.getListSize() == i) {
          view.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
          view.setBackgroundColor(Color.parseColor("#40ffffff"));
        }

        ViewGroup.MarginLayoutParams param = new LinearLayout.LayoutParams(dip2px(getContext(), 5), dip2px(getContext(), 5));
        view.setLayoutParams(param);
        // The margins go onto the same params object already attached, so they still apply when
        // the dot is added.
        param.setMargins(dip2px(getContext(), 5), 0, dip2px(getContext(), 5), 0);
        linearLayout.addView(view);
      }
    }
  }

  public void setData(PagerAdapter pagerAdapter, BindTitleLisener bindTitleLisener) {
    // Set before setCurrentItem, since that call can fire onPageSelected and its redraw.
    this.bindTitleLisener = bindTitleLisener;
    viewPager.setAdapter(pagerAdapter);
    // ViewPager clamps this to the adapter's count minus one, so starting mid-range needs an
    // adapter reporting a very large count.
    viewPager.setCurrentItem(Integer.MAX_VALUE / 2);
    Adapter = pagerAdapter;
    setIndicaterPoint();
  }

  public PhotoLooperPager(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PhotoLooperPager(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Must run before inti, whose lookups search these inflated children.
    LayoutInflater.from(context).inflate(R.layout.photo_view_looper, this, true);
    inti();
  }


  public static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  private void initEven() {
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        setIndicaterPoint();
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  public interface BindTitleLisener {
    public int getListSize();
  }
}
