/*
 * Stand-in for GreenDroid's LongTextItem: a row of text that may run over several lines.
 */
package greendroid.widget.item;

public class LongTextItem extends TextItem {

	public LongTextItem(String text) {
		super(text);
	}
}
