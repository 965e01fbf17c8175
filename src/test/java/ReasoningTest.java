/*
 * Registers Choice.all[0] and two suspects, marks the clue that catches 陈强, and places the player
 * at 8, 2 in room 2; showing 药方 then plays script 0, whose question must be answered, and a second
 * showing skips the finished script.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** J9: 陈强's reasoning script, opened by showing him 药方 once he has been caught lying. */
public class ReasoningTest {

	@Test
	public void aScriptPlaysOnceWithItsQuestion() throws Exception {
		GameCanvas game = Phone.newGame();
		Game.inventory.register(Choice.all[0]);
		Game.inventory.register(Suspect.suspects[3]);
		Game.inventory.register(Suspect.suspects[10]);
		// 马捕快 has said that 陈强 was not in his room
		Clue.categoryC[2].solved = true;
		Phone.enterRoom(8, 2, 2);
		Phone.press(Phone.FIRE, Phone.DOWN, Phone.FIRE);
		assertEquals("陈强：我…反正杀人案跟我没关系，你有证据吗？", Phone.screen());
		Phone.press(Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE);
		assertTrue(Phone.screen().startsWith("药方："));
		int score = Game.score;
		Phone.press(Phone.FIRE);
		assertEquals(23, game.scene);
		// Opening the script adds 1000.
		assertEquals(score + 1000, Game.score);
		assertTrue(Phone.screen().startsWith("丁聪：陈强，到现在你还在撒谎"));
		while (game.scene == 23) {
			Phone.press(Phone.FIRE);
		}
		assertEquals("陈强编造谎话的原因是？", Phone.screen());
		Phone.press(Phone.FIRE, Phone.RIGHT);
		assertTrue(Phone.screen().startsWith("砒霜："));
		Phone.press(Phone.FIRE);
		assertEquals("推理错误，请重新选择。", Phone.screen());
		// A wrong answer costs 500, half of the 1000 just gained.
		assertEquals(score + 500, Game.score);
		Phone.press(Phone.FIRE, Phone.LEFT, Phone.FIRE);
		assertTrue(Phone.screen().startsWith("丁聪：还是为这个药方吧！"));
		Phone.confirmThrough(game);
		assertEquals(0, game.scene);
		assertTrue(ChoiceIterator.scripts[0].done);
		// a finished script is not replayed
		Phone.press(Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.FIRE);
		// The same keys now give his plain reply in scene 21, and the score does not move.
		assertEquals(21, game.scene);
		assertEquals("我没什么好说的。", Phone.screen());
		assertEquals(score + 500, Game.score);
	}
}
