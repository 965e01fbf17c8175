import static org.junit.Assert.*;

import org.junit.Test;

/** J1: the two logos, then the title menu after about three seconds. */
public class LaunchTest {

	@Test
	public void launchShowsTwoLogosThenTheTitleMenu() throws Exception {
		GameCanvas game = Phone.start();
		assertEquals(4, game.scene);
		assertTrue(Phone.await(game, 3, 3000));
		assertTrue(Phone.await(game, 1, 2000));
	}
}
