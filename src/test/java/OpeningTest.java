/*
 * Two FIREs pass the title into a new game; the dialogue is confirmed up to 20 times until the
 * prompt in scene 22, where FIRE takes the first option and its lines play before the map shows
 * the player at 16, 29.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** J3: new game, the opening dialogue with its prompt, then the map. */
public class OpeningTest {

	@Test
	public void newGamePlaysTheOpeningThenShowsTheMap() throws Exception {
		GameCanvas game = Phone.start();
		Phone.press(Phone.FIRE, Phone.FIRE);
		assertEquals(2, game.scene);
		assertTrue(Phone.screen().startsWith("县太爷：丁捕快"));
		for (int i = 0; i < 20 && game.scene == 2; i++) {
			Phone.press(Phone.FIRE);
		}
		assertEquals(22, game.scene);
		String prompt = Phone.screen();
		assertTrue(prompt, prompt.contains("需要") && prompt.contains("不需要"));
		Phone.press(Phone.FIRE);
		assertTrue(Phone.screen().startsWith("丁聪：好啊，多谢师爷。"));
		Phone.press(Phone.FIRE);
		assertTrue(Phone.screen().startsWith("师爷：请注意你的捕元值"));
		Phone.confirmThrough(game);
		assertEquals(0, game.scene);
		assertEquals(16, Game.player.position.x);
		assertEquals(29, Game.player.position.y);
	}
}
