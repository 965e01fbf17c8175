/**
 * Mutable integer x, y pair used for tile and pixel coordinates; the copy constructor and copyFrom
 * duplicate values, and sameAs compares by value.
 */
public final class Point2 {
  
  public int x, y;

  public Point2() {
    x = 0;
    y = 0;
  }

  public Point2(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public Point2(Point2 other) {
    x = other.x;
    y = other.y;
  }
  
  public final void copyFrom(Point2 other) {
    set(other.x, other.y);
  }

  public final void set(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public final boolean sameAs(Point2 other) {
    return (x == other.x && y == other.y);
  }
}
