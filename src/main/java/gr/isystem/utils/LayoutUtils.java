/*
 * Enum of fixed width and height pairs that a view can be given as TableRow layout params;
 * WidthWrap_HeightWrap sizes the view to its content both ways.
 */
package gr.isystem.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

public class LayoutUtils {

	public enum Layout {
		WidthWrap_HeightWrap(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		private final int width;
		private final int height;

		Layout(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public void applyTableRowParams(View view) {
			// Replaces whatever layout params the view had.
			view.setLayoutParams(new TableRow.LayoutParams(width, height));
		}
	}
}
