/**
 * A character that counts as resolved once revealed, so clues can depend on it. indexOfName finds
 * a suspect's slot by exact name and returns -1 when none matches.
 */
public final class Suspect extends Character implements Resolvable {
	public static Suspect[] suspects;
	public boolean revealed = false;

	public Suspect(String name, String intro, Sprite sprite) {
		super(name, intro, sprite);
	}

	public final boolean isResolved() {
		return revealed;
	}

	public static final int indexOfName(String name) {
		for (int i = 0; i < suspects.length; i++) {
			if (name.compareTo(suspects[i].name) == 0) {
				return i;
			}
		}

		return -1;
	}
}
