/**
 * A singly linked node in a clue's dependency chain, read and relinked only through its static
 * accessors.
 */
public final class ClueLink {
	private Resolvable clue;
	private ClueLink next;

	public ClueLink(Clue parent, Resolvable clue) {
		this.clue = clue;
		next = null;
	}

	public static final Resolvable getClue(ClueLink link) {
		return link.clue;
	}

	public static final ClueLink getNext(ClueLink link) {
		return link.next;
	}

	public static final ClueLink setNext(ClueLink link, ClueLink next) {
		return link.next = next;
	}
}
