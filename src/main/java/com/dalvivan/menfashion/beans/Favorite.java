/*
 * Plain value that FavoritesDatasource builds from one favorites row; id, url and descr are set
 * once, in the constructor.
 */
package com.dalvivan.menfashion.beans;

/**
 * A saved image: its row id, URL and description.
 */
public class Favorite {

	private long id;
	private String url;
	private String descr;

	public Favorite(long id, String url, String descr) {
		this.id = id;
		this.url = url;
		this.descr = descr;
	}

	public String getUrl() {
		return url;
	}

	public String getDescr() {
		return descr;
	}
}
