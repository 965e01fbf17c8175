/*
 * Walks a new game to the woodshed door twice. The first time it is locked and the player stays at
 * x 8. Once suspect 8 is registered, the door opens into the woodshed map at level 3.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** J12: the woodshed door is locked without 钥匙 and opens with it. */
public class WoodshedTest {

	@Test
	public void theKeyOpensTheWoodshed() throws Exception {
		GameCanvas game = Phone.newGame();
		Phone.walk(game, Phone.UP, 1);
		Phone.walk(game, Phone.LEFT, 8);
		Phone.walk(game, Phone.LEFT, 1);
		assertEquals(20, game.scene);
		assertEquals("柴房的门是锁着的。", Phone.screen());
		Phone.confirmThrough(game);
		assertEquals(8, Game.player.position.x);

		// Registering suspect 8 is the only change between the locked attempt and the open one.
		Game.inventory.register(Suspect.suspects[8]);
		Phone.walk(game, Phone.LEFT, 1);
		assertEquals("用陈龙房间发现的钥匙可以打开。", Phone.screen());
		assertEquals("/map/map13.mp", Game.map.renderer.layers[1].path);
		Phone.confirmThrough(game);
		Phone.walk(game, Phone.LEFT, 2);
		assertEquals(6, Game.player.position.x);
		assertEquals(3, GameCanvas.mapLevel);
		assertEquals(1, Game.map.spriteCount);
	}
}
