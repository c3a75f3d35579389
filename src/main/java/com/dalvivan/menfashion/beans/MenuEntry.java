/*
 * Mutable holder filled field by field through its setters; icon holds a drawable resource id, and
 * activity holds a class name as a string, not a Class.
 */
package com.dalvivan.menfashion.beans;

/**
 * One menuentry of res/xml/mainmenu.xml: its text, icon drawable id and activity class name.
 */
public class MenuEntry {

	private String text;
	private int icon;
	private String activity;

	public void setText(String text) {
		this.text = text;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}
}
