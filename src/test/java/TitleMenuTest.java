import static org.junit.Assert.*;

import org.junit.Test;

/** J1 and J2: a key skips the logos; the title menu wraps over its four entries. */
public class TitleMenuTest {

	@Test
	public void aKeySkipsTheLogosAndTheMenuWraps() throws Exception {
		GameCanvas game = Phone.start();
		Phone.press(Phone.FIRE);
		assertEquals(1, game.scene);
		Phone.press(Phone.UP);
		assertEquals(3, game.menuCursor);
		Phone.press(Phone.DOWN);
		assertEquals(0, game.menuCursor);
		Phone.press(Phone.DOWN, Phone.DOWN);
		assertEquals(2, game.menuCursor);
		// the logos' timer does not pull the player back from the menu
		Thread.sleep(3200);
		assertEquals(1, game.scene);
	}
}
