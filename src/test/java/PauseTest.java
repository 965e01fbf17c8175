import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** J15: pausing, by the host or by hiding the canvas, and resuming with any key. */
public class PauseTest {

	@Test
	public void pauseShowsTheNoticeAndAKeyResumes() throws Exception {
		GameCanvas game = Phone.newGame();
		Phone.host().keyPressed(Phone.UP);
		Phone.settle();
		assertEquals(10, game.scene);
		MIDletBridge.getMIDletAccess().pauseApp();
		assertEquals(0, game.scene);
		assertEquals("游戏已暂停！按任意键继续。", Phone.screen());
		Phone.host().keyReleased(Phone.UP);
		Phone.press(Phone.DOWN);
		assertFalse(game.paused);
		assertEquals(0, game.scene);
		assertEquals("", Phone.screen());

		Phone.host().setCurrent(new Form("other"));
		// the switch queues hideNotify behind what was queued with it: wait for both
		Phone.settle();
		Phone.settle();
		assertTrue(game.paused);
		Phone.host().setCurrent(game);
		Phone.press(Phone.FIRE);
		assertFalse(game.paused);
		assertEquals(0, game.scene);
	}
}
