/**
 * Resolvable element pairing clue options with labels by index. findOption returns the option
 * whose label matches exactly, or Clue.root if none does. isResolved reports registered, which
 * starts false and is set true by Registry.register. The static indexOf gives a name's position in
 * all, or -1.
 */
public final class Choice
      extends Element
      implements Resolvable
{
    public static Choice[] all;

    public Clue[]   options;
	public String[] labels;

    public boolean registered;
    
    public Choice(String name, String title, Sprite sprite, Clue[] options,
			String[] labels)
    {
        super(name, title, sprite);

		this.registered = false;
        this.options = options;
		this.labels  = labels;
    }
    
    public final boolean isResolved()
    {
        return registered;
    }
    
    public final Clue findOption(String label)
    {
		int i = 0;
		for (i = 0; i < this.labels.length; i++)
        {
			if (this.labels[i].compareTo(label) == 0)
			{
				break;
			}
        }
        
		if (i == this.labels.length)
		{
			return Clue.root;
		}

		return this.options[i];
    }
    
    public final static int indexOf(String targetName)
    {
        for (int i = 0; i < all.length; i++)
        {
            if (targetName.compareTo(all[i].name) == 0)
            {
                return i;
            }
        }
        
        return -1;
    }
}
