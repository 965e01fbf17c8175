/**
 * Plain holder pairing a character's name and title with its sprite.
 */
public class Character {
	public String name;
	public Sprite sprite;
	public String title;

	public Character(String name, String title, Sprite sprite) {
		this.name = name;
		this.title = title;
		this.sprite = sprite;
	}
}
