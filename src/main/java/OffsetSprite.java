import javax.microedition.lcdui.Graphics;

/**
 * Draws the optional sprite over the panel, at the panel text position shifted by offset; offset
 * is copied.
 */
public final class OffsetSprite extends TextPanel {

  public Sprite sprite;
  public Point2 offset;

  public OffsetSprite(Point2 pos,
                      Point2 size,
                      Placement placeholder,
                      Point2 offset) {
    super(pos, size, placeholder);
    this.offset = new Point2(offset);
  }

  public final void paint(Graphics g) {
    super.paint(g);
    if (sprite != null) {
      Point2 pos = new Point2(super.lines.position.x + offset.x,
                              super.lines.position.y + offset.y);
      sprite.draw(g, pos);
    }
  }

}
