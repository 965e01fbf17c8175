/**
 * A mutable integer pair. divide makes a new point by truncating integer division on each axis, so
 * (7,9)/(2,4) gives (3,2).
 */
public final class Point {
	public int x;
	public int y;

	public Point() {
		x = 0;
		y = 0;
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public final void copyFrom(Point source) {
		x = source.x;
		y = source.y;
	}

	public static final Point divide(Point source, Point operand) {
		Point result = new Point();
		result.x = source.x / operand.x;
		result.y = source.y / operand.y;
		return result;
	}
}
