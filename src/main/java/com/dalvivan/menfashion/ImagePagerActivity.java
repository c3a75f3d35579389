/*
 * Shows one image at a time in a Gallery fed by ImageAdapter, whose selection position is mapped
 * back through getRealPosition to an index into imageUrls. Each selection change sets the title
 * from the matching description, or from the designer when no descriptions were sent. The star
 * action bar item saves the shown image's URL and that same text as a favorite through
 * FavoritesDatasource, which is opened before the insert and closed after it.
 */
package com.dalvivan.menfashion;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.Toast;

import com.dalvivan.menfashion.utils.FavoritesDatasource;

import greendroid.widget.ActionBarItem;

/**
 * The IMAGES extra one at a time, swiped endlessly, starting at IMAGE_POSITION. The star adds the
 * shown image to the favorites.
 */
public class ImagePagerActivity extends BaseActivity {

	String[] imageUrls;
	String[] descriptions;
	String designer;
	Gallery gallery;
	ImageAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle b = getIntent().getExtras();
		imageUrls = b.getStringArray("com.nostra13.example.universalimageloader.IMAGES");
		descriptions = b.getStringArray("descriptions");
		designer = b.getString("designer");
		int position = b.getInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);

		adapter = new ImageAdapter(this);
		adapter.setUrls(imageUrls);
		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				setTitle(descriptionAt(adapter.getRealPosition(pos)));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// The adapter is endless: starting mid-way on a whole round of the images lets the user
		// swipe either way.
		int middle = Integer.MAX_VALUE / 2;
		// middle is 1073741823; subtracting middle % length leaves a whole number of rounds (for 3
		// images, 1073741823 itself), so adding position selects that image.
		gallery.setSelection(middle - middle % imageUrls.length + position);

		addActionBarItem(ActionBarItem.Type.Star);
	}

	@Override
	public int createLayout() {
		return R.layout.ac_image_pager;
	}

	private String descriptionAt(int position) {
		// When descriptions is null, every image falls back to the designer name.
		return descriptions != null ? descriptions[position] : designer;
	}

	@Override
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		int shown = adapter.getRealPosition(gallery.getSelectedItemPosition());
		FavoritesDatasource datasource = new FavoritesDatasource(this);
		datasource.open();
		datasource.createFavorite(imageUrls[shown], descriptionAt(shown));
		datasource.close();
		Toast.makeText(this, "Added to favorites", Toast.LENGTH_SHORT).show();
		return true;
	}
}
