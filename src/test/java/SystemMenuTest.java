/*
 * Opens the system menu from the map with the soft key, browses the registered choices and reads
 * help. It then returns to the title menu and checks that doing so resets the score and the
 * inventory.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** J10: the system menu on the map: browsing the inventory, help, and back to the title menu. */
public class SystemMenuTest {

	@Test
	public void systemMenuBrowsesHelpsAndReturnsToTheTitle() throws Exception {
		GameCanvas game = Phone.newGame();
		// Two registered choices give the browse screen entries to page through; RIGHT cycles from
		// one to the other and back to the first.
		Game.inventory.register(Choice.all[2]);
		Game.inventory.register(Choice.all[9]);
		Phone.press(Phone.SOFT);
		assertEquals(22, game.scene);
		assertEquals("查看 >系统 >帮助回主菜单", Phone.screen());
		Phone.press(Phone.FIRE, Phone.FIRE);
		assertEquals(25, game.scene);
		String first = Phone.screen();
		assertTrue(first, first.startsWith("昭君："));
		Phone.press(Phone.DOWN);
		assertEquals("夫人。", Phone.screen());
		Phone.press(Phone.RIGHT);
		assertTrue(Phone.screen().startsWith("李二："));
		Phone.press(Phone.RIGHT);
		assertTrue(Phone.screen().startsWith("昭君："));
		Phone.press(Phone.BACK, Phone.DOWN, Phone.RIGHT);
		assertEquals(25, game.scene);
		assertEquals("", Phone.screen());
		Phone.press(Phone.BACK, Phone.BACK, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertTrue(Phone.screen().startsWith("游戏按键："));
		Phone.press(Phone.BACK);
		assertEquals(22, game.scene);
		// A score other than 1000 shows that going back to the title resets it.
		Game.score = 2000;
		Phone.press(Phone.DOWN, Phone.FIRE);
		assertEquals(1, game.scene);
		assertEquals(1000, Game.score);
		assertNull(Game.inventory.witnesses[2]);
		assertFalse(Choice.all[2].registered);
	}
}
