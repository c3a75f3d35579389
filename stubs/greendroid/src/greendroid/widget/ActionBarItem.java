/*
 * Stand-in for GreenDroid's ActionBarItem (see greendroid.app.GDActivity): the kind of action,
 * whose name titles its menu action.
 */
package greendroid.widget;

public class ActionBarItem {

	public enum Type {
		Search, Star, List, Eye
	}

	public final Type type;

	public ActionBarItem(Type type) {
		this.type = type;
	}
}
