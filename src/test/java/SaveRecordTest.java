/*
 * Saves a game state built from registrations, solved clues, finished scripts, score and map
 * position, then reads the raw record the save wrote. It then alters that state and restores. The
 * assertions check the exact record bytes, and that the restore replaces each group rather than
 * merging into it, so entries added after the save are gone.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** SaveManager's record: the bits of each group, and a restore that replaces the whole state. */
public class SaveRecordTest {

	@Test
	public void recordPacksEachGroupAndRestoreBringsItBack() throws Exception {
		Phone.newGame();
		// A one-element array lets the anonymous Runnable hand the record out, since captured
		// locals must be final.
		final byte[][] record = new byte[1][];
		Phone.settle(new Runnable() {
			public void run() {
				for (int i : new int[] { 0, 7, 11 }) {
					Game.inventory.register(Suspect.suspects[i]);
				}
				Game.inventory.register(Choice.all[3]);
				Game.inventory.register(Choice.all[11]);
				Clue.allClues[0].solved = true;
				Clue.allClues[8].solved = true;
				Clue.allClues[15].solved = true;
				ChoiceIterator.scripts[1].done = true;
				ChoiceIterator.scripts[4].done = true;
				Game.score = 12750;
				Game.map.enterMap(Game.player, new Point2(24, 28), (byte) 1, (byte) 6);
				assertTrue(SaveManager.save(Game.map));
				try {
					// Opened with create false, so the save must already have made the store;
					// record 1 holds the saved game.
					record[0] = RecordStore.openRecordStore("DetectiveDing", false).getRecord(1);
				} catch (Exception e) {
					// Runnable.run cannot throw checked exceptions, so a RecordStore failure is
					// rethrown unchecked.
					throw new RuntimeException(e);
				}
				// what is not in the record is gone after a restore
				Game.inventory.register(Suspect.suspects[5]);
				Clue.allClues[1].solved = true;
				ChoiceIterator.scripts[0].done = true;
				Game.map.enterMap(Game.player, new Point2(16, 29), (byte) 0, (byte) 0);
				assertTrue(SaveManager.restore(Game.map));
			}
		});
		assertArrayEquals(new byte[] { 1, (byte) 0x81, (byte) 0x88, (byte) 0x80, 1, (byte) 0x81, 18, 24, 28, 1, 6, 127, 0 },
				record[0]);
		for (int i = 0; i < 12; i++) {
			boolean found = i == 0 || i == 7 || i == 11;
			assertEquals(found, Suspect.suspects[i].revealed);
			assertEquals(found ? Suspect.suspects[i] : null, Game.inventory.suspects[i]);
			assertEquals(i == 3 || i == 11, Choice.all[i].registered);
		}
		for (int i = 0; i < 16; i++) {
			assertEquals(i == 0 || i == 8 || i == 15, Clue.allClues[i].solved);
		}
		assertFalse(ChoiceIterator.scripts[0].done);
		assertTrue(ChoiceIterator.scripts[4].done);
		// The score was 12750 when saved and is expected back as 12700.
		assertEquals(12700, Game.score);
		assertEquals(24, Game.player.position.x);
		assertEquals(1, Game.player.facing);
		assertEquals(6, GameCanvas.mapLevel);
		assertFalse(Game.map.renderer.isFree(0, (byte) 17));
	}
}
