import static org.junit.Assert.*;

import org.junit.Test;

/** The map format and the walking rules: parsing, blocking ids, the woodshed door. */
public class MapRulesTest {

	@Test
	public void gridReadsCrlfLinesAndSkipsOtherCharacters() {
		Grid grid = new Grid("/crlf.mp");
		for (int x = 0; x < 30; x++) {
			assertEquals(x, grid.cells[0][x]);
			assertEquals(30 + x, grid.cells[1][x]);
		}
		assertEquals(60, grid.cells[2][0]);
		assertEquals(61, grid.cells[2][1]);
		assertEquals(0, grid.cells[2][29]);
		assertEquals(1, grid.cells[29][29]);
		assertEquals(61, grid.getCell(new Point2(1, 2)));
		// a file of fewer than 900 values leaves the other cells 0
		Grid partial = new Grid("/partial.mp");
		assertEquals(3, partial.cells[0][2]);
		assertEquals(0, partial.cells[0][3]);
		assertEquals(0, partial.cells[29][29]);
	}

	@Test
	public void wallsAndObjectsBlockAndTheWoodshedDoorOpensUntilTheMapIsEntered() {
		MapController map = new MapController(Game.player);
		MapRenderer renderer = map.renderer;
		Cell cell = new Cell();
		Player player = renderer.player;
		// a wall, and the gate: refused at once, the facing turned, the cell's id reported
		assertTrue(renderer.tryMove((byte) 3, (byte) 1, cell));
		assertEquals(3, cell.tile);
		assertEquals(3, player.facing);
		assertTrue(renderer.tryMove((byte) 2, (byte) 1, cell));
		assertEquals(2, cell.tile);
		assertEquals(16, player.position.x);
		// a free cell takes speed frames
		assertFalse(renderer.tryMove((byte) 0, (byte) 1, cell));
		assertFalse(renderer.tryMove((byte) 0, (byte) 1, cell));
		assertFalse(renderer.tryMove((byte) 0, (byte) 1, cell));
		assertTrue(renderer.tryMove((byte) 0, (byte) 1, cell));
		assertEquals(28, player.position.y);
		// the woodshed door, 17, blocks until it is removed from layer 0's list
		map.enterMap(player, new Point2(8, 28), (byte) 0, (byte) 0);
		assertTrue(renderer.tryMove((byte) 2, (byte) 1, cell));
		assertEquals(17, cell.tile);
		assertTrue(renderer.removeTile(0, 0, (byte) 17));
		// removing it again finds nothing and keeps the rest of the list
		assertFalse(renderer.removeTile(0, 0, (byte) 17));
		assertTrue(renderer.isFree(0, (byte) 17));
		assertFalse(renderer.isFree(0, (byte) 14));
		assertFalse(renderer.tryMove((byte) 2, (byte) 1, cell));
		// entering a map closes it again; a room's objects block on layer 1
		map.enterMap(player, new Point2(23, 28), (byte) 0, (byte) 0);
		assertFalse(renderer.isFree(0, (byte) 17));
		renderer.setLayer(1, map.tileSets[1], "/map/map16.mp");
		assertTrue(renderer.tryMove((byte) 0, (byte) 1, cell));
		assertEquals(12, cell.tile);
		assertEquals(23, player.position.x);
		assertEquals(28, player.position.y);
		assertFalse(renderer.isFree(1, (byte) 41));
		assertTrue(renderer.isFree(1, (byte) 35));
	}
}
