/*
 * Walks into the kitchen, changes the inventory, a clue, script 4, the score and the woodshed
 * door, saves through the system menu as a 13-byte record, and loads it back twice: from the title
 * menu after leaving, and from the system menu.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** J11: saving in the kitchen, then loading from the title menu and from the system menu. */
public class SaveLoadTest {

	@Test
	public void loadRestoresWhatWasSaved() throws Exception {
		GameCanvas game = Phone.start();
		Phone.press(Phone.FIRE, Phone.DOWN, Phone.FIRE);
		// Loading before any save shows only this notice.
		assertEquals("目前没有进度", Phone.screen());
		Phone.press(Phone.FIRE, Phone.UP, Phone.FIRE);
		for (int i = 0; i < 40 && game.scene != 22; i++) {
			Phone.press(Phone.FIRE);
		}
		Phone.press(Phone.DOWN, Phone.FIRE, Phone.FIRE);
		Phone.walk(game, Phone.UP, 1);
		Phone.walk(game, Phone.RIGHT, 7);
		Phone.walk(game, Phone.DOWN, 1);
		Game.inventory.register(Suspect.suspects[8]);
		Game.inventory.register(Choice.all[9]);
		Clue.categoryC[2].solved = true;
		ChoiceIterator.scripts[4].done = true;
		Game.score = 2350;
		Phone.settle(new Runnable() {
			public void run() {
				// Run through settle so the map changes on the event thread, after what is already
				// queued.
				Game.map.renderer.removeTile(0, 0, (byte) 17);
			}
		});
		assertEquals(6, GameCanvas.mapLevel);
		Phone.press(Phone.SOFT, Phone.DOWN, Phone.FIRE, Phone.FIRE);
		assertEquals("游戏存储成功", Phone.screen());
		assertEquals(13, RecordStore.openRecordStore("DetectiveDing", false).getRecordSize(1));

		// back to the title menu, which forgets the game, and load it
		Phone.press(Phone.FIRE, Phone.BACK, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertEquals(1, game.scene);
		// Leaving to the title menu resets mapLevel, so the 6 after loading comes from the record.
		assertEquals(0, GameCanvas.mapLevel);
		Phone.press(Phone.DOWN, Phone.FIRE);
		assertEquals(0, game.scene);
		assertSame(Suspect.suspects[8], Game.inventory.suspects[8]);
		assertSame(Choice.all[9], Game.inventory.witnesses[9]);
		assertTrue(Clue.categoryC[2].solved);
		assertTrue(ChoiceIterator.scripts[4].done);
		assertFalse(ChoiceIterator.scripts[3].done);
		// The 2350 set before saving comes back as 2300.
		assertEquals(2300, Game.score);
		assertEquals(23, Game.player.position.x);
		assertEquals(28, Game.player.position.y);
		assertEquals(1, Game.player.facing);
		assertEquals("/map/map16.mp", Game.map.renderer.layers[1].path);
		assertEquals(6, GameCanvas.mapLevel);
		assertTrue(Game.map.renderer.isFree(0, (byte) 17));
		// out of the kitchen and back: its objects are placed once
		Phone.walk(game, Phone.LEFT, 2);
		Phone.walk(game, Phone.RIGHT, 2);
		// Leaving the kitchen and coming back keeps four sprites, not a second set.
		assertEquals(4, Game.map.spriteCount);

		// 读取进度 in the system menu
		Phone.walk(game, Phone.LEFT, 2);
		// A changed score shows that the system-menu load really restores the record.
		Game.score = 100;
		Phone.press(Phone.SOFT, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE);
		assertEquals(0, game.scene);
		assertEquals(2300, Game.score);
		assertEquals("/map/map16.mp", Game.map.renderer.layers[1].path);
	}
}
