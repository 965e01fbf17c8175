/**
 * Element that stores the owning Character passed to the constructor, and overrides getOwner to
 * return it instead of null.
 */
public final class ChildElement extends Element
{
    public static ChildElement[] all;

    public Character owner;
    
    public ChildElement(String name, String title, Sprite sprite, Character owner)
    {
        super(name, title, sprite);
        this.owner = owner;
    }
    
    /**
     * Null when none was given.
     */
    public final Character getOwner()
    {
        return this.owner;
    }
}
