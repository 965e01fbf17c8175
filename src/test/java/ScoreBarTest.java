/*
 * Follows the score bar through a new game: empty on the first screen, 1000 at scene 2, still 1000
 * after the system menu returns to the map, and 1300 after the event in the room at 23, 28.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** J16: the score bar on the map and on dialogue screens. */
public class ScoreBarTest {

	@Test
	public void theScoreIsDrawnOnTheMapAndInDialogue() throws Exception {
		GameCanvas game = Phone.start();
		Phone.press(Phone.FIRE);
		assertEquals("", Phone.scoreBar());
		Phone.press(Phone.FIRE);
		assertEquals(2, game.scene);
		assertEquals("1000", Phone.scoreBar());
		// Bounded, so a scene 22 that never comes fails the next assertions instead of hanging.
		for (int i = 0; i < 40 && game.scene != 22; i++) {
			Phone.press(Phone.FIRE);
		}
		Phone.press(Phone.DOWN, Phone.FIRE, Phone.FIRE);
		assertEquals(0, game.scene);
		assertEquals("1000", Phone.scoreBar());
		Phone.enterRoom(23, 28, 6);
		Phone.press(Phone.FIRE);
		assertEquals(21, game.scene);
		assertEquals("1300", Phone.scoreBar());
	}
}
