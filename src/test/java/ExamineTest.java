import static org.junit.Assert.*;

import org.junit.Test;

/** J7: examining evidence, a person, a plain object and an empty cell in the kitchen. */
public class ExamineTest {

	@Test
	public void examineWhatStandsInTheKitchen() throws Exception {
		GameCanvas game = Phone.newGame();
		Phone.walk(game, Phone.UP, 1);
		Phone.walk(game, Phone.RIGHT, 7);
		// 砒霜 stands above: evidence, +300 and into the inventory
		Phone.walk(game, Phone.UP, 1);
		Phone.press(Phone.FIRE);
		assertEquals(21, game.scene);
		assertTrue(Phone.screen().startsWith("砒霜：一大包砒霜"));
		assertEquals(1300, Game.score);
		assertSame(Suspect.suspects[10], Game.inventory.suspects[10]);
		Phone.confirmThrough(game);
		assertEquals(0, game.scene);
		// found once: examining it again finds nothing new
		Phone.press(Phone.FIRE);
		assertTrue(Phone.screen().startsWith("没有发现什么新情况"));
		Phone.confirmThrough(game);
		// 杨大厨: a person met, +300, the introduction, then the question menu
		Phone.walk(game, Phone.RIGHT, 1);
		Phone.walk(game, Phone.UP, 1);
		Phone.press(Phone.FIRE);
		assertTrue(Phone.screen().startsWith("杨大厨：男，５０岁"));
		assertEquals(1600, Game.score);
		assertSame(Choice.all[8], Game.inventory.witnesses[8]);
		Phone.confirmThrough(game);
		assertEquals(22, game.scene);
		assertTrue(Phone.screen().startsWith("询问威吓追问 >"));
		Phone.press(Phone.BACK);
		// 桌子: a plain object's own text
		Phone.walk(game, Phone.RIGHT, 1);
		Phone.walk(game, Phone.UP, 1);
		Phone.press(Phone.FIRE);
		assertTrue(Phone.screen().startsWith("桌子：上面似乎有不少老鼠屎。"));
		Phone.confirmThrough(game);
		// facing the wall below: nothing there
		Phone.walk(game, Phone.DOWN, 1);
		Phone.press(Phone.FIRE);
		assertEquals("没有发现什么新情况", Phone.screen());
		Phone.confirmThrough(game);
		assertEquals(1600, Game.score);
	}
}
