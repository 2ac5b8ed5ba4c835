/*
 * Loads a menu row's title and icon from resources once, at construction, for the popup's adapter
 * to show.
 */
package com.branevel.vinehome.moder;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The text and icon of one popup-menu row.
 */
public class ActionItem {
	public Drawable mDrawable;
	public CharSequence mTitle;

	public ActionItem(Context context, int titleId, int drawableId) {
		this.mTitle = context.getResources().getText(titleId);
		this.mDrawable = context.getResources().getDrawable(drawableId);
	}
}
