public final class ChildElement extends Element
{
    public static ChildElement[] all;

    public Character owner;
    
    public ChildElement(String path, String label, Sprite sprite, Character owner)
    {
        super(path, label, sprite);
        this.owner = owner;
    }
    
    /**
     * Same result as returning owner directly; null when none was given.
     */
    public final Character getOwner()
    {
        if (this.owner != null)
        {
            return this.owner;
        }
        
        return null;
    }
}
