import static org.junit.Assert.*;

import org.junit.Test;

/** J14: a threat that takes the score below 0 ends the game. */
public class GameOverTest {

	@Test
	public void scoreBelowZeroEndsTheGame() throws Exception {
		GameCanvas game = Phone.newGame();
		Game.inventory.register(Choice.all[8]);
		Phone.enterRoom(24, 28, 6);
		Game.score = 50;
		Phone.press(Phone.FIRE, Phone.DOWN, Phone.FIRE);
		assertEquals(30, game.scene);
		assertEquals("捕元不足，就请您重头来过吧！", Phone.screen());
		Phone.press(Phone.FIRE);
		assertEquals(1, game.scene);
		assertEquals(1000, Game.score);
	}
}
