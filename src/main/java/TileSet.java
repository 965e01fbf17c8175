/**
 * The sprites of one map layer, looked up by tile id. The capacity is the number of sprites added.
 */
public final class TileSet {
	private byte[] ids;
	private Sprite[] sprites;
	private int count;

	public TileSet(int capacity) {
		ids = new byte[capacity];
		sprites = new Sprite[capacity];
	}

	public final void addSprite(byte id, Sprite sprite) {
		ids[count] = id;
		sprites[count++] = sprite;
	}

	/**
	 * Returns null for an id without a sprite.
	 */
	public final Sprite getSprite(byte id) {
		for (int i = 0; i < count; i++) {
			if (ids[i] == id) {
				return sprites[i];
			}
		}
		return null;
	}
}
