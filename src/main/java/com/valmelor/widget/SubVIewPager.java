/*
 * Advances a ViewPager by one page every five seconds while it is attached to a window. Attaching
 * posts Task to the view's message queue, and Task moves to the next item and then reposts itself.
 * Detaching removes the pending post, which ends the loop.
 */
package com.valmelor.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SubVIewPager extends ViewPager {

	public SubVIewPager(Context context) {
		this(context,null);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		starLooper();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopLooper();
	}

	public SubVIewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Handler handler = new Handler(Looper.getMainLooper());

	private Runnable Task = new Runnable() {
		@Override
		public void run() {
			int currentItem = getCurrentItem();
			currentItem++;
			setCurrentItem(currentItem);
			// Reposting from inside run keeps the cycle going until stopLooper removes it.
			postDelayed(this, 5000);
		}
	};

	private void starLooper() {
		postDelayed(Task,5000);
	}

	private void stopLooper(){
		removeCallbacks(Task);
	}
}
