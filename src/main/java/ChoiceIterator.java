/**
 * Steps through parallel arrays: next returns ids and texts in order, nextFlag reads flags with
 * its own cursor, and reset rewinds both cursors. The static keys, speakers and scripts tables
 * hold shared lookup data.
 */
public final class ChoiceIterator implements Resolvable {

  public int[] ids;
  public String[] texts;
  public boolean[] flags;
  public int index, flagIndex;
  public boolean done;
  
  public ChoiceIterator(int[] ids, String[] texts, boolean[] flags) {
    this.ids = ids;
    this.texts = texts;
    this.flags = flags;
    this.index = 0;
    this.flagIndex = 0;
    done = false;
  }

  public final boolean isResolved() {
    return done;
  }
  
  /**
   * Returns {Integer id, text} and advances, or null once every id is used. texts must be at least
   * as long as ids.
   */
  public final Object[] next() {
    Object[] datum = new Object[2];
    if (index == ids.length) {
      return null;
    } else {
      datum[0] = new Integer(ids[index]);
      datum[1] = texts[index++];
      return datum;
    }
  }

  public final boolean nextFlag() {
    return flags[flagIndex++];
  }

  public final void reset() {
    index = 0;
    flagIndex = 0;
  }
  
  public static Character[] speakers;
  public static String[] keys;
  public static ChoiceIterator[] scripts;

  /**
   * Linear search with compareTo; returns keys.length when no key matches, so a result used to
   * index scripts must be checked first.
   */
  public static final int indexOfKey(String key) {
    int i = 0;
    while (i < keys.length && keys[i].compareTo(key) != 0) {
      i++;
    }
    return i;
  }
}
