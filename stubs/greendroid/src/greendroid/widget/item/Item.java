/*
 * Stand-in for GreenDroid's Item: one row of an ItemAdapter.
 */
package greendroid.widget.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class Item {

	public abstract View newView(Context context, ViewGroup parent);
}
