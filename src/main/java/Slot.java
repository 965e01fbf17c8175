/**
 * Labeled menu entry that counts as filled only when it carries a submenu.
 */
public final class Slot {
	public String label;
	public ItemList subMenu;

	public Slot(String label, ItemList subMenu) {
		this.label = label;
		this.subMenu = subMenu;
	}

	public final boolean isFilled() {
		if (null == subMenu) {
			return false;
		}
		return true;
	}
}
