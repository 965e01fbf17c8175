import static org.junit.Assert.*;

import org.junit.Test;

/** J8: questioning 陈虎 in 圆圆's room. */
public class QuestionTest {

	@Test
	public void questionAPerson() throws Exception {
		GameCanvas game = Phone.newGame();
		Game.inventory.register(Suspect.suspects[9]);
		Game.inventory.register(Choice.all[6]);
		Phone.enterRoom(2, 13, 7);
		Phone.press(Phone.FIRE, Phone.FIRE);
		assertEquals(22, game.scene);
		int score = Game.score;
		// 询问 answers for free
		Phone.press(Phone.FIRE);
		assertEquals("陈虎：妈妈要我好好读书，这样爹就会喜欢我。", Phone.screen());
		Phone.press(Phone.FIRE);
		assertEquals(score, Game.score);
		// 威吓 costs 100
		Phone.press(Phone.DOWN, Phone.FIRE);
		assertEquals("陈虎：我没什么好说的。", Phone.screen());
		Phone.press(Phone.FIRE);
		assertEquals(score - 100, Game.score);
		// 追问 > 证人 >: the picker leaves out the person questioned
		Phone.press(Phone.DOWN, Phone.FIRE, Phone.FIRE);
		assertEquals(25, game.scene);
		assertTrue(Phone.screen().startsWith("圆圆：女"));
		Phone.press(Phone.RIGHT);
		assertTrue(Phone.screen().startsWith("圆圆：女"));
		Phone.press(Phone.BACK, Phone.DOWN, Phone.FIRE);
		// 证物 > 蜜蜂 before 糖果 is found: the parent's line, for 100
		assertTrue(Phone.screen().startsWith("蜜蜂：几只"));
		Phone.press(Phone.FIRE);
		assertEquals("陈虎：你看小蜜蜂多好玩。", Phone.screen());
		Phone.press(Phone.FIRE);
		assertEquals(25, game.scene);
		assertEquals(score - 200, Game.score);
		Phone.press(Phone.BACK, Phone.BACK, Phone.BACK);
		assertEquals(0, game.scene);
		// 糖果 found: the real line
		Phone.walk(game, Phone.RIGHT, 1);
		Phone.walk(game, Phone.UP, 1);
		Phone.press(Phone.FIRE);
		Phone.confirmThrough(game);
		Phone.walk(game, Phone.LEFT, 1);
		Phone.walk(game, Phone.UP, 1);
		Phone.press(Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.FIRE);
		assertEquals("陈虎：李叔叔教我怎么玩的，妈妈也说好玩。", Phone.screen());
	}
}
