/*
 * Builds a carousel with two captions: the constructor inflates R.layout.view_looper into this
 * LinearLayout and finds the pager, two text views and a row for indicator dots. setData supplies
 * the adapter and a BindTitleLisener, starts near Integer.MAX_VALUE / 2 and draws the dots. Each
 * page selection pulls both captions from the listener and redraws the dots.
 */
package com.valmelor.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.obnotro.app.room.R;

public class LooperPager extends LinearLayout {
  /**
   * Only checked for null, so dots are not drawn before setData has stored both adapter and
   * listener.
   */
  private PagerAdapter Adapter = null;
  private ViewPager viewPager;
  private LinearLayout linearLayout;
  private TextView textView;
  private TextView textView2;
  private BindTitleLisener bindTitleLisener = null;

  public LooperPager(Context context) {
    this(context, null);
  }

  private void inti() {
    intiView();
    initEven();
  }

  private void intiView() {
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    textView = (TextView) findViewById(R.id.text);
    textView2 = (TextView) findViewById(R.id.text2);
    linearLayout = (LinearLayout) findViewById(R.id.linerViwgroup);
  }

  private void setIndicaterPoint() {
    if (Adapter != null && bindTitleLisener != null) {
      int count = bindTitleLisener.getListSize();
      linearLayout.removeAllViews();
      for (int i = 0; i < count; i++) {
        View view = new View(getContext());
        // From the start item 1073741823 with a list of 4, 1073741823 % 4 is 3, so the fourth dot
        // is bright; a size of 0 skips the loop, so the modulo never divides by zero.
        if (viewPager.getCurrentItem() % bindTitleLisener.getListSize() == i) {
          view.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
          view.setBackgroundColor(Color.parseColor("#40ffffff"));
        }

        ViewGroup.MarginLayoutParams param = new LinearLayout.LayoutParams(dip2px(getContext(), 5), dip2px(getContext(), 5));
        view.setLayoutParams(param);
        param.setMargins(dip2px(getContext(), 5), 0, dip2px(getContext(), 5), 0);
        linearLayout.addView(view);
      }
    }
  }

  public void setData(PagerAdapter pagerAdapter, BindTitleLisener bindTitleLisener) {
    // Stored before setCurrentItem, because that call can fire onPageSelected, which reads the
    // listener.
    this.bindTitleLisener = bindTitleLisener;
    viewPager.setAdapter(pagerAdapter);
    // ViewPager clamps this to the adapter's count minus one, so a mid-range start needs an
    // adapter reporting a very large count.
    viewPager.setCurrentItem(Integer.MAX_VALUE / 2);
    Adapter = pagerAdapter;
    setIndicaterPoint();
  }

  public LooperPager(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LooperPager(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Inflation must come before inti, since its lookups search the children attached here.
    LayoutInflater.from(context).inflate(R.layout.view_looper, this, true);
    inti();
  }


  public static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5, cast down to
    // 14.
    return (int) (dpValue * scale + 0.5f);
  }

  private void initEven() {
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        if (bindTitleLisener != null) {
          // The listener gets the raw pager position, not one reduced by the list size, so it must
          // map it into its own list.
          textView.setText(bindTitleLisener.getTitle(position));
          textView2.setText(bindTitleLisener.getTitle2(position));
        }
        setIndicaterPoint();
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  public interface BindTitleLisener {
    public String getTitle(int index);

    public String getTitle2(int index);

    public int getListSize();
  }
}
