/*
 * Stores favorite images in a SQLite table behind a private SQLiteOpenHelper. Callers must call
 * open before createFavorite or getAllFavorites, because database stays null until then, and must
 * call close when done. Rows come back sorted by the autoincrement _id, which is the order they
 * were inserted.
 */
package com.dalvivan.menfashion.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvivan.menfashion.beans.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved favorites, one row each in the favorites table, read back in the order added.
 */
public class FavoritesDatasource {

	private static final String TABLE = "favorites";

	private final SQLiteOpenHelper dbHelper;
	private SQLiteDatabase database;

	public FavoritesDatasource(Context context) {
		// Version 1 with an empty onUpgrade: onCreate makes the table the first time the file is
		// opened.
		dbHelper = new SQLiteOpenHelper(context, "favorites.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE
						+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, descr TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public void createFavorite(String url, String descr) {
		ContentValues values = new ContentValues();
		values.put("url", url);
		values.put("descr", descr);
		// insert returns -1 rather than throwing when a row is rejected, such as a null url
		// against the NOT NULL column.
		database.insert(TABLE, null, values);
	}

	public List<Favorite> getAllFavorites() {
		List<Favorite> favorites = new ArrayList<Favorite>();
		Cursor cursor = database.query(TABLE, new String[] { "_id", "url", "descr" }, null, null,
				null, null, "_id");
		while (cursor.moveToNext()) {
			favorites.add(new Favorite(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
		}
		cursor.close();
		return favorites;
	}
}
