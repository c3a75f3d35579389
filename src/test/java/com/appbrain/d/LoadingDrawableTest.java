/*
 * Uses Robolectric to check that LoadingDrawable shows a transparent colour before its image
 * arrives and a decoded bitmap after, and that its level is held while it loads.
 */
package com.appbrain.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.dalvivan.menfashion.PhotoServerRule;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingDrawableTest {

	@Rule
	public PhotoServerRule server = new PhotoServerRule();

	@Test
	public void transparentUntilLoadedThenTheBitmapAtLevel10() throws Exception {
		// Puts the app's logo.png into the rule's folder so the URL load has a real PNG to return.
		Files.copy(new File("src/main/res/drawable/logo.png").toPath(),
				new File(server.root.getRoot(), "logo.png").toPath());
		LoadingDrawable drawable = new LoadingDrawable(RuntimeEnvironment.getApplication(),
				"http://ads.appbrain.example/logo.png");
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) drawable.getCurrent()).getColor());

		final AtomicBoolean loaded = new AtomicBoolean();
		drawable.callback = new Runnable() {
			@Override
			public void run() {
				loaded.set(true);
			}
		};
		drawable.setLevel(5);
		// Asking for level 5 during the load still reads 1; the asserts show the level is held
		// until the image is in.
		assertEquals(1, drawable.getLevel());
		// Polls up to 500 times at 20 ms, about 10 seconds, idling the main looper each time so
		// that callbacks posted there can run.
		for (int i = 0; i < 500 && !loaded.get(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(loaded.get());
		assertEquals(10, drawable.getLevel());
		assertEquals(96, ((BitmapDrawable) drawable.getCurrent()).getBitmap().getWidth());
	}
}
