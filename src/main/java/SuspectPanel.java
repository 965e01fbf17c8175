/*
 * A text panel that shows a grid of character portraits with one selectable cell, and names the
 * selected character and title in its text. The selection skips null entries and one excluded
 * index, wrapping in both directions. paint draws the panel, the portraits, grid lines for every
 * cell and a red frame on the selection.
 */
import javax.microedition.lcdui.Graphics;

public final class SuspectPanel extends TextPanel {
	public int selectedIndex;
	public int excludedIndex;
	public Character[] suspects;
	public Point2 gridOffset;

	public SuspectPanel(Point2 textOffset, Point2 backgroundOffset, Placement frame, Point2 gridOffset) {
		super(textOffset, backgroundOffset, frame);
		this.gridOffset = new Point2(gridOffset);
		selectedIndex = -1;
	}

	public final void setSuspects(Character[] chars, int excludedIndex) {
		suspects = chars;
		this.excludedIndex = excludedIndex;
		// Stays -1 when no entry qualifies; this disables both move methods and makes selected
		// return null.
		selectedIndex = -1;
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] != null && i != excludedIndex) {
				selectedIndex = i;
				break;
			}
		}
		if (selectedIndex != -1) {
			setText(new StringBuffer().append(chars[selectedIndex].name).append("：")
					.append(chars[selectedIndex].title).toString(), 7);
			return;
		}

		setText("", 7);
	}

	public final void selectPrevious() {
		if (selectedIndex == -1) {
			return;
		}
		// The scan starts one step back and stops when it returns to the start, so it visits every
		// other cell once. With 12 entries and selection 0 it runs 11, 10, down to 1.
		for (int i = (selectedIndex - 1 + suspects.length) % suspects.length; i != selectedIndex; i = (i - 1
				+ suspects.length) % suspects.length) {
			if (suspects[i] != null && i != excludedIndex) {
				selectedIndex = i;
				setText(new StringBuffer().append(suspects[i].name).append("：")
						.append(suspects[i].title).toString(), 7);
				return;
			}
		}
	}

	public final void selectNext() {
		if (selectedIndex == -1) {
			return;
		}
		for (int i = (selectedIndex + 1) % suspects.length; i != selectedIndex; i = (i + 1) % suspects.length) {
			if (suspects[i] != null && i != excludedIndex) {
				selectedIndex = i;
				setText(new StringBuffer().append(suspects[i].name).append("：")
						.append(suspects[i].title).toString(), 7);
				return;
			}
		}
	}

	public final Character selected() {
		if (selectedIndex == -1) {
			return null;
		}
		return suspects[selectedIndex];
	}

	public final void paint(Graphics graphics) {
		super.paint(graphics);

		// Portraits are laid out in a grid of six 16x16 cells per row.
		for (int i = 0; i < suspects.length; i++) {
			if (suspects[i] != null && i != excludedIndex) {
				// Index 7 lands in column 1, row 1, which is 16 pixels right of and 16 below the
				// grid origin.
				suspects[i].sprite
						.draw(graphics,
								new Point2(super.frame.position.x + gridOffset.x + i % 6 * 16,
										super.frame.position.y + gridOffset.y + i / 6 * 16));
			}
		}

		// Sprite.draw leaves a 16x16 clip behind, so the clip is widened to 108x80 at the frame
		// before the grid lines are drawn.
		graphics.setClip(super.frame.position.x, super.frame.position.y, 108, 80);

		graphics.setColor(0);
		for (int i = 0; i < suspects.length; i++) {
			graphics.drawRect(super.frame.position.x + gridOffset.x + i % 6 * 16,
					super.frame.position.y + gridOffset.y + i / 6 * 16, 16, 16);
		}

		if (selectedIndex != -1) {
			graphics.setColor(16711680);
			graphics.drawRect(super.frame.position.x + gridOffset.x + selectedIndex % 6 * 16,
					super.frame.position.y + gridOffset.y + selectedIndex / 6 * 16, 16, 16);
		}
	}
}
