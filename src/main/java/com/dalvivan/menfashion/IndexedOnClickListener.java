/*
 * Base for click listeners that must know which MenuEntry they belong to; subclasses supply
 * onClick and read entry.
 */
package com.dalvivan.menfashion;

import android.view.View;

import com.dalvivan.menfashion.beans.MenuEntry;

/**
 * A click listener that keeps the menu entry it was made for.
 */
public abstract class IndexedOnClickListener implements View.OnClickListener {

	protected MenuEntry entry;

	public IndexedOnClickListener(MenuEntry entry) {
		this.entry = entry;
	}
}
