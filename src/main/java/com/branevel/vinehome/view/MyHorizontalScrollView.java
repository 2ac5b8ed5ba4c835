/*
 * Passes each horizontal scroll change, after the base class has handled it, to one optional
 * listener, giving only the new left offset.
 */
package com.branevel.vinehome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports each scroll position to its listener.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	/**
	 * A later setOnScrollListener replaces it, and null turns reporting off.
	 */
	private OnScrollListener1 onScrollListener;

	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener1 onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			onScrollListener.onScroll(l);
		}
	}

	public interface OnScrollListener1 {
		public void onScroll(int scrollX);
	}
}
