/**
 * count starts at 0; flag and position stay unset until assigned.
 */
public final class Cell {
	public byte flag;
	public int count = 0;
	public Point2 position;
}
