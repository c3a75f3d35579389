/*
 * Text-only list item built from a single string.
 */
package gr.isystem.widget;

import greendroid.widget.item.TextItem;

/**
 * One designer of the designer list.
 */
public class MenuTextItem extends TextItem {

	public MenuTextItem(String text) {
		super(text);
	}
}
