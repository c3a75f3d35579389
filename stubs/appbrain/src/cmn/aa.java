/*
 * Stand-in for the AppBrain SDK's image loading: Universal Image Loader loads the bitmap of the
 * URL off the main thread and hands it to the callback on the main thread.
 */
package cmn;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class aa {

	public static void a(Object owner, String url, final p callback) {
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				callback.a(loadedImage);
			}
		});
	}
}
