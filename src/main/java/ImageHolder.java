/*
 * Mutable holder for one MIDP Image, starting null, shared between users.
 */
import javax.microedition.lcdui.Image;

public final class ImageHolder {

  public Image image;

  public ImageHolder() {
    image = null;
  }

}
