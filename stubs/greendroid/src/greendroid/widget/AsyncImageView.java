/*
 * Stand-in for GreenDroid's AsyncImageView: shows its default image until Universal Image Loader
 * has loaded the URL into it.
 */
package greendroid.widget;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AsyncImageView extends ImageView {

	public AsyncImageView(Context context) {
		super(context);
	}

	public void setDefaultImageResource(int resId) {
		setImageResource(resId);
	}

	public void setUrl(String url) {
		ImageLoader.getInstance().displayImage(url, this);
	}
}
