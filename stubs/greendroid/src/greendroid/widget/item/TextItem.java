/*
 * Stand-in for GreenDroid's TextItem: a row of text.
 */
package greendroid.widget.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TextItem extends Item {

	public String text;

	public TextItem(String text) {
		this.text = text;
	}

	@Override
	public View newView(Context context, ViewGroup parent) {
		TextView view = (TextView) LayoutInflater.from(context).inflate(
				android.R.layout.simple_list_item_1, parent, false);
		view.setText(text);
		return view;
	}
}
