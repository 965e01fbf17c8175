import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The map files: every door can be walked to from the start, and each of the 27 objects and people
 * stands once, in the room behind the door that loads its file, beside a floor cell of that room.
 */
public class MapDataTest {
	/** The ids of map11 to map17 in the map format, from MapController.placeSprites. */
	static final String[] ROOMS = { "", "yLMNOP", "sDEo", "r", "nA", "wHIJx", "uFGv", "pqCBt" };

	@Test
	public void everyObjectCanBeReachedAndFacedInItsRoom() {
		Grid ground = new Grid("/map/map0.mp");
		Grid[] rooms = new Grid[8];
		boolean[][] blocked = new boolean[30][30];
		for (int m = 0; m < 8; m++) {
			rooms[m] = new Grid("/map/map1" + m + ".mp");
			for (int y = 0; y < 30; y++) {
				for (int x = 0; x < 30; x++) {
					byte id = ground.cells[y][x];
					blocked[y][x] |= rooms[m].cells[y][x] != 0 || id == 2 || id >= 3 && id <= 6 || id == 14;
				}
			}
		}
		assertEquals(1, ground.cells[29][16]);
		boolean[][] courtyard = new boolean[30][30];
		reach(ground, blocked, courtyard, 16, 29, true);
		for (int m = 0; m < 8; m++) {
			boolean[][] room = new boolean[30][30];
			if (m > 0) {
				int[] door = find(ground, (byte) (14 + m));
				assertTrue("door to map1" + m, courtyard[door[1]][door[0]]);
				reach(ground, blocked, room, door[0], door[1], false);
			}
			for (int id = 1; id < 62; id++) {
				int[] at = find(rooms[m], (byte) id);
				char code = (char) (id < 36 ? 'a' + id - 10 : 'A' + id - 36);
				assertEquals("id " + id + " in map1" + m, ROOMS[m].indexOf(code) >= 0, at != null);
				if (at != null) {
					assertTrue("id " + id + " can be faced", room[at[1] - 1][at[0]] || room[at[1] + 1][at[0]]
							|| room[at[1]][at[0] - 1] || room[at[1]][at[0] + 1]);
				}
			}
		}
	}

	static int[] find(Grid grid, byte id) {
		int[] at = null;
		for (int y = 0; y < 30; y++) {
			for (int x = 0; x < 30; x++) {
				if (grid.cells[y][x] == id) {
					assertTrue("id " + id + " stands twice", id == 0 || at == null);
					at = new int[] { x, y };
				}
			}
		}
		return at;
	}

	/** Floods the walkable cells; a room's flood from its door stays off the courtyard floor. */
	static void reach(Grid ground, boolean[][] blocked, boolean[][] reached, int x, int y, boolean courtyard) {
		if (x < 0 || y < 0 || x > 29 || y > 29 || blocked[y][x] || reached[y][x]
				|| !courtyard && ground.cells[y][x] == 1) {
			return;
		}
		reached[y][x] = true;
		reach(ground, blocked, reached, x + 1, y, courtyard);
		reach(ground, blocked, reached, x - 1, y, courtyard);
		reach(ground, blocked, reached, x, y + 1, courtyard);
		reach(ground, blocked, reached, x, y - 1, courtyard);
	}
}
