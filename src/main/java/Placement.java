/**
 * Pairs a position with bounds; both constructors build fresh objects and fill them via copyFrom,
 * so they do not keep the caller's Point2 or Point.
 */
public final class Placement {

  public Point2 position;
  public Point bounds;

  public Placement() {
    position = new Point2();
    bounds = new Point();
  }

  public Placement(Point2 pos, Point bnd) {
    position = new Point2();
    bounds = new Point();
    position.copyFrom(pos);
    bounds.copyFrom(bnd);
  }

  public final void copyFrom(Placement other) {
    position.copyFrom(other.position);
    bounds.copyFrom(other.bounds);
  }
}
