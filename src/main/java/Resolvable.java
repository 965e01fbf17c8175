/**
 * Anything a clue can depend on: a single resolved flag.
 */
public interface Resolvable {
	boolean isResolved();
}
