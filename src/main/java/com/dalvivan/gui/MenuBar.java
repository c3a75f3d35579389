/*
 * Builds a bar of menu icons from the mainmenu XML resource. The constructor first parses that
 * resource into MenuEntry objects, then inflates the bar layout and adds one icon per entry in
 * file order. The icon whose activity class matches the hosting context is shown pressed and is
 * not clickable; every other icon starts its activity with CLEAR_TOP. Two static helpers,
 * createRow and newInstance, stand apart from the bar itself.
 */
package com.dalvivan.gui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalvivan.menfashion.IndexedOnClickListener;
import com.dalvivan.menfashion.R;
import com.dalvivan.menfashion.beans.MenuEntry;

import gr.isystem.utils.LayoutUtils;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class MenuBar extends FrameLayout {

	private LayoutInflater mInflater;
	private LinearLayout mActionIconContainer;

	private ArrayList<MenuEntry> menulist;

	String timetxt;

	public MenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Must run before the icon loop below, because it is what creates menulist.
		readMenu(context);

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Add main View
		FrameLayout barView = (FrameLayout) mInflater.inflate(R.layout.menu_bar_layout, null);
		addView(barView);

		// Add icons
		mActionIconContainer = (LinearLayout) barView.findViewById(R.id.menu_icons);

		for (int i = 0; i < menulist.size(); i++) {
			addActionIcon(menulist.get(i));
		}
	}

	public void addActionIcon(MenuEntry entry) {

		View view = mInflater.inflate(R.layout.action_layout, mActionIconContainer, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.menuImage);
		imageView.setImageResource(entry.getIcon());

		// The match is on the fully qualified class name of the view's context, so entry activity
		// strings must be full names such as com.dalvivan.menfashion.HomeActivity.
		String activity = getContext().getClass().getName();
		if (activity.equals(entry.getActivity())) {
			imageView.setPressed(true);
			imageView.setClickable(false);
		} else {
			imageView.setClickable(true);
			imageView.setOnClickListener(new IndexedOnClickListener(entry) {

				@Override
				public void onClick(View v) {
					Context context = v.getContext();
					Intent intent;
					try {
						// An unknown or null class name throws here; the catch only prints the
						// trace, so the tap does nothing.
						intent = new Intent(context, Class.forName(entry.getActivity()));
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			});
		}
		// Appending at the current child count keeps icons in the order the entries were parsed.
		mActionIconContainer.addView(view, mActionIconContainer.getChildCount());

	}

	/**
	 * Returns a table row with the image resource on the left and the text on the right, both
	 * sized to wrap their content.
	 */
	public static TableRow createRow(int image, String txt, Context activity) {
		TableRow row = new TableRow(activity);

		ImageView icon = new ImageView(activity);
		icon.setAdjustViewBounds(true);
		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		icon.setImageResource(image);
		LayoutUtils.Layout.WidthWrap_HeightWrap.applyTableRowParams(icon);

		TextView text = new TextView(activity);

		text.setText(txt);

		LayoutUtils.Layout.WidthWrap_HeightWrap.applyTableRowParams(text);

		row.addView(icon);
		row.addView(text);
		return row;

	}

	/**
	 * The pull parser walks the resource once. The tag variable holds the last start or end tag
	 * name, and each TEXT event is routed by it to the current entry's setter. An entry joins
	 * menulist only when its closing menuentry tag is seen. On a parse error the stack trace is
	 * printed and menulist keeps the entries read so far.
	 */
	public void readMenu(Context context) {

		XmlPullParser parser = getResources().getXml(R.xml.mainmenu);
		menulist = new ArrayList<MenuEntry>();

		StringBuffer stringBuffer = new StringBuffer();

		MenuEntry entry = null;
		String tag = "";
		try {
			int eventType = parser.next();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_DOCUMENT) {
					stringBuffer.append("--- Start XML ---");
				} else if (eventType == XmlPullParser.START_TAG) {
					tag = parser.getName();
					if (tag.equals("menuentry")) {
						entry = new MenuEntry();
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					tag = parser.getName();
					if (tag.equals("menuentry")) {
						menulist.add(entry);
					}
				} else if (eventType == XmlPullParser.TEXT) {
					String text = parser.getText();
					if (tag.equals("text")) {
						entry.setText(text);
					} else if (tag.equals("icon")) {
						// The icon text is a drawable resource name resolved to its ID;
						// getIdentifier returns 0 when no drawable has that name.
						entry.setIcon(getResources().getIdentifier(text, "drawable", context.getPackageName()));
					} else if (tag.equals("activity")) {
						entry.setActivity(text);
					}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the class by name and checks it against type; asSubclass throws ClassCastException for
	 * a non-subtype, and newInstance needs an accessible no-argument constructor.
	 */
	public static <T> T newInstance(Class<? extends T> type, String className) throws ClassNotFoundException,
			InstantiationException, IllegalAccessException {
		Class<?> klass = Class.forName(className);
		Class<? extends T> subclass = klass.asSubclass(type);
		return subclass.newInstance();
	}

	public ArrayList<MenuEntry> getMenulist() {
		return menulist;
	}

	/**
	 * Replacing the list does not rebuild icons that the constructor already added.
	 */
	public void setMenulist(ArrayList<MenuEntry> menulist) {
		this.menulist = menulist;
	}

	public void populate() {
	}

}
