/*
 * FIRE, DOWN, DOWN, FIRE opens help from the third title entry; DOWN and UP turn a page and back,
 * and up to 40 FIREs leave help with menuCursor still 2.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** J4: help from the title menu, paged, and back to the menu. */
public class HelpTest {

	@Test
	public void helpPagesAndGoesBackToTheMenu() throws Exception {
		GameCanvas game = Phone.start();
		Phone.press(Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertEquals(20, game.scene);
		String first = Phone.screen();
		assertTrue(first, first.startsWith("游戏按键："));
		Phone.press(Phone.DOWN);
		assertFalse(Phone.screen().equals(first));
		Phone.press(Phone.UP);
		assertEquals(first, Phone.screen());
		for (int i = 0; i < 40 && game.scene == 20; i++) {
			Phone.press(Phone.FIRE);
		}
		assertEquals(1, game.scene);
		assertEquals(2, game.menuCursor);
	}
}
