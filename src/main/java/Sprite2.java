import javax.microedition.lcdui.Image;

public final class Sprite2
{
    public Point2 position;
    public Point2 velocity;

    public int[] history;
    public int counter;

    public byte direction; 
	public byte speed;
	public byte sizeX;
	public byte sizeY;
    public byte state;    

	public Image dingImage  = ImageUtil.loadImage("/ding.png");

    /**
     * Starts at the origin with speed 1 and direction 1; sizeX, sizeY and state stay 0.
     */
    public Sprite2()
    {
        this.position = new Point2(0, 0);
        this.velocity = new Point2();
		this.speed     = 1;
		this.direction = 1; 
    }
}
