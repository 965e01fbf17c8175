/**
 * Three shared image holders for scene, witness and evidence art; loadImages fills them from
 * resources and clearImages empties them, while the holder objects passed to MapController's tile
 * sprites stay the same.
 */
public final class ImageAssets {

  public static ImageHolder witnessImage = new ImageHolder();
  public static ImageHolder evidenceImage = new ImageHolder();
  public static ImageHolder sceneImage = new ImageHolder();

  public static final void clearImages() {
    witnessImage.image = null;
    evidenceImage.image = null;
    sceneImage.image = null;
  }

  public static final void loadImages() {
    sceneImage.image = ImageUtil.loadImage("/scene.png");
    witnessImage.image = ImageUtil.loadImage("/witness.png");
    evidenceImage.image = ImageUtil.loadImage("/evidence.png");
  }

}
