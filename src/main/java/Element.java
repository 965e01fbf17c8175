/**
 * Named, titled sprite character with a position and no owner.
 */
public class Element extends Character
{
	public Point2 position = new Point2();

	public Element(String name, String title, Sprite sprite)
	{
		super(name, title, sprite);
	}

	public Character getOwner()
	{
		return null;
	}
}
