/*
 * Stand-in for the AppBrain SDK's image-load callback: a(bitmap) on the main thread.
 */
package cmn;

public interface p {
	void a(Object bitmap);
}
