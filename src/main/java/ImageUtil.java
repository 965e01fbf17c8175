/*
 * Image helpers: one draws a window of an image through a temporary clip and then restores the
 * caller's clip, and the other loads a resource image, returning null when creation throws.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageUtil {
	public static final void drawClipped(Graphics graphics, Image image, int x, int y, int clipWidth, int clipHeight,
			int offsetX, int offsetY) {
		int previousX = graphics.getClipX(), previousY = graphics.getClipY();
		int previousWidth = graphics.getClipWidth(), previousHeight = graphics.getClipHeight();
		graphics.setClip(x, y, clipWidth, clipHeight);
		// The offsets choose which part of the image shows through the clip window.
		graphics.drawImage(image, x - offsetX, y - offsetY, Graphics.LEFT | Graphics.TOP);
		// Restoring the saved clip keeps later drawing from being cut to this window.
		graphics.setClip(previousX, previousY, previousWidth, previousHeight);
	}

	public static final Image loadImage(String resource) {
		Image image = null;
		try {
			image = Image.createImage(resource);
		} catch (Exception e) {
		}
		return image;
	}
}
