import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Graphics;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts Main in MicroEmulator's headless device, as the phone's runtime does, presses keys
 * through the host and reads the text that the current screen draws.
 */
public final class Phone {
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT = -6, BACK = -7;

	public static GameCanvas start() throws Exception {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "Main" });
		for (int i = 0; i < 100 && !(current() instanceof GameCanvas); i++) {
			Thread.sleep(20);
		}
		return (GameCanvas) current();
	}

	public static DisplayAccess host() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static Displayable current() {
		return host().getCurrent();
	}

	/** Presses and releases each key, and waits until the game has handled it. */
	public static void press(int... keys) {
		for (int i = 0; i < keys.length; i++) {
			host().keyPressed(keys[i]);
			host().keyReleased(keys[i]);
			settle();
		}
	}

	/** Starts a new game from the logos, declines the rules and returns on the map. */
	public static GameCanvas newGame() throws Exception {
		GameCanvas game = start();
		press(FIRE, FIRE);
		for (int i = 0; i < 40 && game.scene != 22; i++) {
			press(FIRE);
		}
		press(DOWN, FIRE, FIRE);
		return game;
	}

	/** Puts the player on a cell of a room (map1N), facing up, as loading a game does. */
	public static void enterRoom(final int x, final int y, final int room) {
		settle(new Runnable() {
			public void run() {
				Game.map.enterMap(Game.player, new Point2(x, y), (byte) 0, (byte) room);
			}
		});
	}

	/** Walks one tile a press, each step played out until the map is back. */
	public static void walk(GameCanvas game, int key, int tiles) throws InterruptedException {
		for (int i = 0; i < tiles; i++) {
			press(key);
			for (int t = 0; t < 300 && game.scene >= 10 && game.scene <= 13; t++) {
				Thread.sleep(10);
			}
			// the step's paint sets scene 0 before it changes the map: let that paint finish
			settle();
		}
	}

	/** Pages through the current text with confirm until the scene changes. */
	public static void confirmThrough(GameCanvas game) {
		byte scene = game.scene;
		for (int i = 0; i < 40 && game.scene == scene; i++) {
			press(FIRE);
		}
	}

	/** Runs on the event thread after everything queued before it, waits, and rethrows its failure. */
	public static void settle(final Runnable... then) {
		final Throwable[] failed = new Throwable[1];
		final boolean[] ran = { false };
		host().getDisplay().callSerially(new Runnable() {
			public void run() {
				try {
					for (int i = 0; i < then.length; i++) {
						then[i].run();
					}
				} catch (Throwable t) {
					failed[0] = t;
				}
				synchronized (ran) {
					ran[0] = true;
					ran.notifyAll();
				}
			}
		});
		synchronized (ran) {
			try {
				while (!ran[0]) {
					ran.wait(5000);
				}
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		if (failed[0] != null) {
			throw new AssertionError(failed[0]);
		}
	}

	/** The text that the current screen draws, lines joined; the screen is drawn for real. */
	public static String screen() {
		return draw().seen.toString();
	}

	/** The digits that the status bar draws, read from the number strip's offsets; "" without a bar. */
	public static String scoreBar() {
		return draw().digits.toString();
	}

	static Screen draw() {
		final Screen screen = new Screen();
		final GameCanvas canvas = (GameCanvas) current();
		settle(new Runnable() {
			public void run() {
				canvas.paint(screen);
			}
		});
		return screen;
	}

	/** Draws on an off-screen image of the phone's size and keeps the strings drawn. */
	static final class Screen extends Graphics {
		private final Graphics g = Image.createImage(128, 128).getGraphics();
		final StringBuffer seen = new StringBuffer();
		final StringBuffer digits = new StringBuffer();
		/** A digit cell of the status bar is an 11x12 clip at y 114; the strip is shifted 11 a digit. */
		private int digitX = -1;

		public void drawString(String text, int x, int y, int anchor) {
			seen.append(text);
			g.drawString(text, x, y, anchor);
		}

		public void drawImage(Image image, int x, int y, int anchor) {
			if (digitX >= 0 && y == 114) {
				digits.append((digitX - x) / 11);
			}
			g.drawImage(image, x, y, anchor);
		}

		public void drawRect(int x, int y, int width, int height) {
			g.drawRect(x, y, width, height);
		}

		public void setClip(int x, int y, int width, int height) {
			digitX = y == 114 && width == 11 && height == 12 ? x : -1;
			g.setClip(x, y, width, height);
		}

		public int getClipX() {
			return g.getClipX();
		}

		public int getClipY() {
			return g.getClipY();
		}

		public int getClipWidth() {
			return g.getClipWidth();
		}

		public int getClipHeight() {
			return g.getClipHeight();
		}

		public void setColor(int rgb) {
			g.setColor(rgb);
		}

		public void setColor(int red, int green, int blue) {
			g.setColor(red, green, blue);
		}

		public void setFont(Font font) {
			g.setFont(font);
		}
	}

	/** Waits up to the given time for the game to reach the scene. */
	public static boolean await(GameCanvas game, int scene, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (game.scene != scene && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		return game.scene == scene;
	}
}
