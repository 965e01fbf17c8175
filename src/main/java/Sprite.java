/*
 * Draws a 16x16 window of an image, shifted by the offset to pick the frame. The clip is left set,
 * and the caller must reset it.
 */
import javax.microedition.lcdui.Graphics;

public final class Sprite {
	public ImageHolder image;
	public Point2 offset;

	public Sprite(ImageHolder image, Point2 offset) {
		this.image = image;
		this.offset = new Point2(offset);
	}

	public final void draw(Graphics graphics, Point2 position) {
		graphics.setClip(position.x, position.y, 16, 16);
		graphics.drawImage(image.image, position.x - offset.x, position.y - offset.y, Graphics.LEFT | Graphics.TOP);
	}
}
