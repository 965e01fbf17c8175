/**
 * layer starts at 0; tile and position stay unset until assigned.
 */
public final class Cell {
	public byte tile;
	public int layer = 0;
	public Point2 position;
}
