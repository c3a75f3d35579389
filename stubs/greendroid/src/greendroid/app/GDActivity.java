/*
 * Stand-in for the GreenDroid UI library, which no registry serves: only the members this app
 * calls. The action bar is the platform's own: each addActionBarItem adds a menu action, and a
 * tap on it calls onHandleActionBarItemClick(item, position).
 */
package greendroid.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import greendroid.widget.ActionBarItem;

import java.util.ArrayList;
import java.util.List;

public abstract class GDActivity extends Activity {

	private final List<ActionBarItem> mActionBarItems = new ArrayList<ActionBarItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(createLayout());
	}

	public abstract int createLayout();

	public ActionBarItem addActionBarItem(ActionBarItem.Type type) {
		ActionBarItem item = new ActionBarItem(type);
		mActionBarItems.add(item);
		invalidateOptionsMenu();
		return item;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for (int i = 0; i < mActionBarItems.size(); i++) {
			menu.add(Menu.NONE, i, i, mActionBarItems.get(i).type.name())
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int position = menuItem.getItemId();
		if (position >= 0 && position < mActionBarItems.size()) {
			return onHandleActionBarItemClick(mActionBarItems.get(position), position);
		}
		return super.onOptionsItemSelected(menuItem);
	}

	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		return false;
	}
}
