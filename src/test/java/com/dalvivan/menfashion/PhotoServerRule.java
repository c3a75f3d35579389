/*
 * A JUnit rule that brackets each test: before() creates the temporary root, starts the server on
 * it and sets the proxy properties, and after() undoes those steps in reverse. files() needs the
 * root that before() created, so tests call it only inside the test body. The static helpers read
 * app state for assertions: network availability, the URL that Universal Image Loader is loading
 * into a view, and the logged ad calls.
 */
package com.dalvivan.menfashion;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import photoserver.PhotoServer;

/**
 * Starts the photo-server stand-in on a loopback port over a gallery folder of the test's own,
 * points the JVM's HTTP proxy at it, and runs AsyncTasks inline.
 */
public class PhotoServerRule extends ExternalResource {

	/**
	 * Not a rule itself: before() creates it and after() deletes it, so it lives exactly as long
	 * as the server.
	 */
	public final TemporaryFolder root = new TemporaryFolder();
	HttpServer server;

	@Override
	protected void before() throws Throwable {
		root.create();
		// Port 0 lets the OS pick a free port; the actual port is read back from the server's
		// address for the proxy property.
		server = PhotoServer.start(0, root.getRoot());
		// Only the http.* properties are set, so only plain-HTTP URLs go through the server; HTTPS
		// connections do not use these properties.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// The inline executor runs an AsyncTask's background work at once on the calling thread,
		// so its result is in place once the main looper has been idled.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	@Override
	protected void after() {
		// The properties are cleared before the server stops, so no later code in the JVM is sent
		// to the closed port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// A delay of 0 stops the server without waiting for open exchanges to finish.
		server.stop(0);
		root.delete();
	}

	/** Makes the empty files ROOT/dir/name. */
	void files(String dir, String... names) throws IOException {
		File folder = new File(root.getRoot(), dir);
		// mkdirs() creates every missing parent at once, such as apps/painters/Vincent van
		// Gogh/thumbs; createNewFile() leaves an existing file as it is.
		folder.mkdirs();
		for (String name : names) {
			new File(folder, name).createNewFile();
		}
	}

	static void noNetwork() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, code that asks the shadowed ConnectivityManager for
		// getActiveNetworkInfo() is told there is no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	/** The URL that Universal Image Loader is loading into the view. */
	static String loadingUrl(View view) {
		String key = ImageLoader.getInstance().getLoadingUriForView((ImageView) view);
		// Universal Image Loader keys a view's load as the URL, '_' and then the size, so cutting
		// at the last underscore leaves the URL: "a.jpg_96x96" gives "a.jpg".
		return key.substring(0, key.lastIndexOf('_'));
	}

	/** How many times the AppBrain stand-in was asked for this kind of interstitial. */
	static long adCalls(String call) {
		// The AppBrain class logs each interstitial call under the tag "AppBrain", with the method
		// name as the message, so adCalls("maybeShowInterstitial") counts those calls.
		return ShadowLog.getLogsForTag("AppBrain").stream().filter(log -> log.msg.equals(call)).count();
	}
}
