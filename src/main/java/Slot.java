public final class Slot {
	public String label;
	public ItemList clue;

	public Slot(String label, ItemList itemList) {
		this.label = label;
		clue = itemList;
	}

	/**
	 * A slot counts as filled only when it leads to a nested ItemList.
	 */
	public final boolean isFilled() {
		if (null == clue) {
			return false;
		}
		return true;
	}
}
