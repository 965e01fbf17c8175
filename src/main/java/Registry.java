/**
 * Registering marks a suspect revealed or a witness Choice registered, then stores it at its
 * name's index from Suspect.indexOfName or Choice.indexOf; the constructor arguments size both
 * arrays.
 */
public final class Registry
{
    public Suspect[] suspects;
    public Choice[]  witnesses;

    public Registry(int numOfSuspects, int numOfWitnesses)
    {
        this.suspects = new Suspect[numOfSuspects];
        this.witnesses = new Choice[numOfWitnesses];
    }
    
    public final void register(Suspect suspect)
    {
        suspect.revealed = true;
        this.suspects[Suspect.indexOfName(suspect.name)] = suspect;
    }

    public final void register(Choice witness)
    {
        witness.registered = true;
        this.witnesses[Choice.indexOf(witness.name)] = witness;
    }
}
