/*
 * Stand-in for GreenDroid's ThumbnailItem: a thumbnail loaded from drawableURL (drawableId until
 * then) beside the text and its subtitle.
 */
package greendroid.widget.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import greendroid.widget.AsyncImageView;

public class ThumbnailItem extends TextItem {

	public String subtitle;
	public int drawableId;
	public String drawableURL;

	public ThumbnailItem(String text, String subtitle, int drawableId, String drawableURL) {
		super(text);
		this.subtitle = subtitle;
		this.drawableId = drawableId;
		this.drawableURL = drawableURL;
	}

	@Override
	public View newView(Context context, ViewGroup parent) {
		AsyncImageView thumbnail = new AsyncImageView(context);
		thumbnail.setDefaultImageResource(drawableId);
		thumbnail.setUrl(drawableURL);
		TextView texts = (TextView) super.newView(context, parent);
		texts.append("\n" + subtitle);
		LinearLayout row = new LinearLayout(context);
		row.addView(thumbnail, 96, 96);
		row.addView(texts);
		return row;
	}
}
