/*
 * Keeps a stack of nested item lists for menu navigation. reset starts a fresh stack, moveToNext
 * pushes the selected slot's submenu, moveToPrevious pops back, and the left and right moves wrap
 * within the top list. paint draws every list on the stack.
 */
import javax.microedition.lcdui.Graphics;

public final class Selector {
	public ObjectQueue cursorList = new ObjectQueue();

	public final void reset(ItemList itemList) {
		resetAll();
		cursorList.add(itemList);
		itemList.selected = 0;
		itemList.scrollOffset = 0;
	}

	public final boolean moveToNext() {
		ItemList itemList = current();
		// Only slots with a submenu can be entered; null or empty slots leave the stack unchanged.
		if (itemList.items[itemList.selected] != null
				&& itemList.items[itemList.selected].isFilled()) {
			cursorList.add(itemList.items[itemList.selected].subMenu);
			return true;
		}
		return false;
	}

	public final boolean moveToPrevious() {
		if (cursorList.size == 1) {
			return false;
		}
		ItemList itemList = current();
		// The list being left is reset to its top, so entering it again starts there; the root
		// list is never popped.
		itemList.selected = 0;
		itemList.scrollOffset = 0;
		if (cursorList.remove() != null) {
			return true;
		}
		return false;
	}

	public final void resetAll() {
		Object[] cursors = cursorList.toArray();
		if (cursors == null) {
			return;
		}
		for (int i = 0; i < cursors.length; i++) {
			((ItemList) cursors[i]).selected = 0;
			((ItemList) cursors[i]).scrollOffset = 0;
		}
		cursorList.clear();
	}

	public final ItemList current() {
		return (ItemList) cursorList.peekLast();
	}

	public final void moveRight() {
		ItemList itemList = current();
		// scrollOffset is the cursor's row on screen and stops at the last visible row while
		// selected keeps advancing. Past the last item, both wrap to 0.
		if (itemList.selected < itemList.count - 1) {
			itemList.selected++;
			if (itemList.scrollOffset < itemList.visibleRows - 1) {
				itemList.scrollOffset++;
			}
			return;
		} else if (itemList.selected == itemList.count - 1) {
			itemList.selected = 0;
			itemList.scrollOffset = 0;
			return;
		}
	}

	public final void moveLeft() {
		ItemList itemList = current();
		if (0 == itemList.selected) {
			// Wrapping back from the first item puts the cursor on the last visible row: with 5
			// items and 3 rows the result is selected 4, offset 2.
			itemList.selected = itemList.count - 1;
			if (itemList.count < itemList.visibleRows) {
				itemList.scrollOffset = itemList.count - 1;
				return;
			}
			itemList.scrollOffset = itemList.visibleRows - 1;
			return;
		} else if (itemList.selected > 0) {
			itemList.selected--;
			if (itemList.scrollOffset > 0) {
				itemList.scrollOffset--;
			}
			return;
		}
	}

	public final void paint(Graphics graphics) {
		Object[] itemLists = cursorList.toArray();
		for (int i = 0; i < itemLists.length; i++) {
			((ItemList) itemLists[i]).draw(graphics);
		}
	}
}
