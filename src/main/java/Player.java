import javax.microedition.lcdui.Image;

public final class Player
{
    public Point2 position;
    public Point2 screenPosition;

    public int[] blockingLayers;
    public int frameY;

    public byte slideSteps;
	public byte speed;
	public byte frame;
	public byte facing;
    public byte framesPerFacing;

	public Image dingImage  = ImageUtil.loadImage("/ding.png");

    /**
     * Starts at the origin with speed 1 and slideSteps 1; frame, facing and framesPerFacing stay 0.
     */
    public Player()
    {
        this.position = new Point2(0, 0);
        this.screenPosition = new Point2();
		this.speed     = 1;
		this.slideSteps = 1;
    }
}
