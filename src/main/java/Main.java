/*
 * MIDlet entry point that builds the game canvas when constructed and shows it from startApp,
 * unless the TrialOnLaunches expiration check returns true. Pausing marks the canvas paused and
 * sends scenes 10 through 13 back to scene 0.
 */
import com.brabetix.billing.midp.TrialOnLaunches;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Main extends MIDlet {
	/**
	 * Static, so the check runs only until it first passes; later startApp calls go straight to
	 * the game.
	 */
	private static boolean isMasTrialStarted = false;
	private GameCanvas gameCanvas;
	private Display display;

	protected void startApp() throws MIDletStateChangeException {
		if (!isMasTrialStarted) {
			if (TrialOnLaunches.expirationOnLaunches(this)) {
				return;
			}

			isMasTrialStarted = true;
			TrialOnLaunches.setIsCheckedExpiration();
		}

		showGame();
	}

	public final void destroyApp(boolean unconditional) {
	}

	public final void pauseApp() {
		gameCanvas.paused = true;
		if (gameCanvas.scene == 10 || gameCanvas.scene == 11 || gameCanvas.scene == 12 || gameCanvas.scene == 13) {
			gameCanvas.scene = 0;
		}
	}

	public final void showGame() {
		display.setCurrent(gameCanvas);
		gameCanvas.repaint();
	}

	public Main() {
		display = Display.getDisplay(this);
		gameCanvas = new GameCanvas(this);
	}
}
