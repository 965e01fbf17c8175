/*
 * A TextPanel that also draws an optional sprite at the frame position plus a fixed offset,
 * painted after the panel so it sits on top.
 */
import javax.microedition.lcdui.Graphics;

public final class OffsetSprite extends TextPanel {

  public Sprite sprite;
  public Point2 offset;

  public OffsetSprite(Point2 textOffset,
                      Point2 backgroundOffset,
                      Placement frame,
                      Point2 offset) {
    super(textOffset, backgroundOffset, frame);
    // Copied so later changes to the caller's point do not move the sprite.
    this.offset = new Point2(offset);
  }

  public final void paint(Graphics g) {
    super.paint(g);
    if (sprite != null) {
      Point2 pos = new Point2(super.frame.position.x + offset.x,
                              super.frame.position.y + offset.y);
      sprite.draw(g, pos);
    }
  }

}
