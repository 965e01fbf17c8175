/**
 * A tree of clues in which each clue unlocks once every dependency it lists is resolved, and shows
 * its parent's name until then. Dependencies sit in a singly linked chain of ClueLink nodes
 * appended at the tail, and each one may be a Clue or a Suspect. Static arrays hold the clue
 * groups and their name lists.
 */
public final class Clue implements Resolvable {
	public static Clue root;
	public static Clue readyToClose;
	public static Clue[] categoryA;
	public static Clue[] categoryB;
	public static Clue[] categoryC;
	public static Clue[] categoryD;
	public static Clue[] categoryE;
	public static Clue[] categoryF;
	public static Clue[] categoryG;
	public static Clue[] categoryH;
	public static Clue[] categoryI;
	public static Clue[] categoryJ;
	public static Clue[] categoryK;
	private String name;
	public boolean solved;
	public Clue parent;
	private ClueLink head;
	private ClueLink tail;
	public static Clue[] allClues;
	public static String[] nameListA = { "询问", "威吓", "护肤品", "茶具", "陈龙", "玉环", "圆圆" };
	public static String[] nameListB = { "询问", "威吓", "肚兜", "玉环", "昭君", "圆圆", "陈龙", "陈虎", "马捕快", "药方" };
	public static String[] nameListC = { "询问", "威吓", "陈强", "陈龙", "圆圆", "护肤品" };
	public static String[] nameListD = { "询问", "威吓", "陈龙", "陈虎", "玉环", "针", "护肤品" };
	public static String[] nameListE = { "询问", "茶具", "针", "陈强", "陈虎", "昭君", "杨大厨" };
	public static String[] nameListF = { "询问", "威吓", "砒霜" };
	public static String[] nameListG = { "询问", "玉环", "陈强", "陈龙", "砒霜", "蜜蜂", "陈虎" };
	public static String[] nameListH = { "询问", "威吓" };
	public static String[] nameListI = { "询问", "威吓", "钥匙", "红儿", "玉环", "毒药", "首饰" };
	public static String[] nameListJ = { "询问", "蜜蜂" };
	public static String[] nameListK = { "询问", "陈龙", "陈虎", "马捕快", "护肤品", "蜜蜂" };

	public Clue(String name) {
		this.name = name;
		solved = false;
		head = null;
		tail = null;
		// The parent is whatever root holds at construction time, so root must be assigned before
		// the other clues are built if they are to point at it.
		parent = root;
	}

	// Falls back to the parent's name while dependencies are still open.
	public final String getName() {
		if (checkResolved()) {
			return name;
		}
		// The fallback recurses, so an unresolved clue climbs its ancestors until one of them
		// resolves.
		return parent.getName();
	}

	public final boolean isResolved() {
		return solved;
	}

	public final boolean checkResolved() {
		for (ClueLink clueLink = head; clueLink != null; clueLink = ClueLink.getNext(clueLink)) {
			if (!ClueLink.getClue(clueLink).isResolved()) {
				return false;
			}
		}
		// With no dependencies the loop is skipped and the clue resolves at once; checking sets
		// the flag as a side effect.
		solved = true;
		return true;
	}

	/**
	 * Appends in call order; a dependency added twice is stored twice.
	 */
	public final void addDependency(Resolvable clue) {
		if (head == null) {
			head = new ClueLink(this, clue);
			tail = head;
			return;
		}
		ClueLink.setNext(tail, new ClueLink(this, clue));
		tail = ClueLink.getNext(tail);
	}
}
