/*
 * Stand-in for GreenDroid's ItemAdapter: a list of items, each making its own row.
 */
package greendroid.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import greendroid.widget.item.Item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<Item> mItems;

	public ItemAdapter(Context context) {
		this(context, new ArrayList<Item>());
	}

	public ItemAdapter(Context context, Item[] items) {
		this(context, new ArrayList<Item>(Arrays.asList(items)));
	}

	public ItemAdapter(Context context, List<Item> items) {
		mContext = context;
		mItems = items;
	}

	public void add(Item item) {
		mItems.add(item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and each call builds a new row; GreenDroid's ItemAdapter reuses
		// the row it is given.
		return mItems.get(position).newView(mContext, parent);
	}
}
