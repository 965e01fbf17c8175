/*
 * FIRE then UP selects the exit entry; the last FIRE is sent without settle, then the test polls
 * up to 100 times, 20 ms apart, for Main to leave.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** J5: the title menu's exit entry ends the MIDlet. */
public class ExitTest {

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone.start();
		Phone.press(Phone.FIRE, Phone.UP);
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Main);
		Phone.host().keyPressed(Phone.FIRE);
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof Main; i++) {
			Thread.sleep(20);
		}
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Main);
	}
}
