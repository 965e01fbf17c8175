public final class ChoiceIterator implements Resolvable {

  public int[] ids;
  public String[] names;
  public boolean[] flags;
  public int index, flagIndex;
  public boolean done;
  
  public ChoiceIterator(int[] ids, String[] names, boolean[] flags) {
    this.ids = ids;
    this.names = names;
    this.flags = flags;
    this.index = 0;
    this.flagIndex = 0;
    done = false;
  }

  public final boolean isResolved() {
    return done;
  }
  
  /**
   * Returns {Integer id, name} and advances, or null once every id is used. names must be at least
   * as long as ids.
   */
  public final Object[] next() {
    Object[] datum = new Object[2];
    if (index == ids.length) {
      return null;
    } else {
      datum[0] = new Integer(ids[index]);
      datum[1] = names[index++];
      return datum;
    }
  }

  /**
   * Advances separately from next(); reset() rewinds both.
   */
  public final boolean nextFlag() {
    return flags[flagIndex++];
  }

  public final void reset() {
    index = 0;
    flagIndex = 0;
  }
  
  public static Character[] choices;
  public static String[] keys;
  public static ChoiceIterator[] children;

  /**
   * Linear search; returns keys.length when the key is absent.
   */
  public static final int indexOfKey(String key) {
    int i = 0;
    while (i < keys.length && keys[i].compareTo(key) != 0) {
      i++;
    }
    return i;
  }
}
