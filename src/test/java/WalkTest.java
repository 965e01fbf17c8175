import static org.junit.Assert.*;

import org.junit.Test;

/** J6: steps, walls, held keys, the scrolling view, a door into a room and back to the courtyard. */
public class WalkTest {

	@Test
	public void walkThroughTheCourtyardIntoTheKitchenAndBack() throws Exception {
		GameCanvas game = Phone.newGame();
		assertEquals(0, game.scene);
		Phone.walk(game, Phone.RIGHT, 1);
		assertEquals(16, Game.player.position.x);
		assertEquals(3, Game.player.facing);
		Phone.walk(game, Phone.UP, 1);
		assertEquals(28, Game.player.position.y);
		Phone.host().keyPressed(Phone.RIGHT);
		for (int i = 0; i < 300 && Game.player.position.x < 18; i++) {
			Thread.sleep(10);
		}
		Phone.host().keyReleased(Phone.RIGHT);
		assertTrue(Phone.await(game, 0, 3000));
		Phone.walk(game, Phone.RIGHT, 21 - Game.player.position.x);
		assertEquals(21, Game.player.position.x);
		// the view scrolled: the player stays at the same place on the screen
		assertEquals(48, Game.player.screenPosition.x);
		assertEquals("/map/map10.mp", Game.map.renderer.layers[1].path);
		Phone.walk(game, Phone.RIGHT, 2);
		assertEquals(23, Game.player.position.x);
		assertEquals("/map/map16.mp", Game.map.renderer.layers[1].path);
		assertEquals(4, Game.map.spriteCount);
		assertEquals(6, GameCanvas.mapLevel);
		Phone.walk(game, Phone.LEFT, 2);
		assertEquals("/map/map10.mp", Game.map.renderer.layers[1].path);
		assertEquals(0, GameCanvas.mapLevel);
	}
}
