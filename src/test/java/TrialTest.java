import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.app.Headless;

import com.brabetix.billing.midp.MasUrl;

/** J1: once the trial has counted its launches, Main shows the trial's message and no game. */
public class TrialTest {

	@Test
	public void anExpiredTrialShowsNoGame() throws Exception {
		// no launch allowed: the count of launches, 0, has reached it
		MasUrl.MAS_EXPIRATION_LAUNCHES = 0;
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "Main" });
		for (int i = 0; i < 100 && Phone.current() == null; i++) {
			Thread.sleep(20);
		}
		assertTrue(Phone.current() instanceof Form);
		assertEquals(MasUrl.DISPLAY_MESSAGE, ((StringItem) ((Form) Phone.current()).get(0)).getText());
	}
}
