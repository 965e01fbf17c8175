/*
 * Drives the gate twice: first with no evidence, then after registering evidence, finishing
 * scripts 0 to 4 and setting the score, for a wrong accusation, a right one and the final
 * reasoning script.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** J13: the gate, the closing accusation, the final reasoning and the end. */
public class GateTest {

	@Test
	public void theGateClosesTheCaseOnceTheEvidenceIsIn() throws Exception {
		GameCanvas game = Phone.newGame();
		Phone.walk(game, Phone.LEFT, 1);
		assertEquals("证据似乎还不足，不能够结案。", Phone.screen());
		Phone.press(Phone.FIRE);
		for (int i : new int[] { 0, 1, 2, 9 }) {
			Game.inventory.register(Suspect.suspects[i]);
		}
		Game.inventory.register(Choice.all[6]);
		Game.inventory.register(Choice.all[11]);
		for (int i = 0; i < 5; i++) {
			ChoiceIterator.scripts[i].done = true;
		}
		Game.score = 2000;
		// a wrong accusation: 玉环, 蜜蜂, 护肤品
		Phone.walk(game, Phone.LEFT, 1);
		assertEquals("问题：谁是凶手？", Phone.screen());
		accuse("玉环", "蜜蜂", "护肤品");
		assertEquals("请继续调查", Phone.screen());
		// The wrong accusation takes 2000 down to 1000.
		assertEquals(1000, Game.score);
		Phone.press(Phone.FIRE);
		assertEquals(0, game.scene);
		// the right one, the evidence in the other order
		Phone.walk(game, Phone.LEFT, 1);
		accuse("圆圆", "护肤品", "蜜蜂");
		assertEquals(4000, Game.score);
		assertEquals(2, game.scene);
		assertEquals("县太爷：升～堂～", Phone.screen());
		String[] answers = { "玉环", "护肤品", "茶具", "验尸报告", "蜜蜂", "护肤品" };
		int asked = 0;
		// FIRE advances the trial, capped at 200 presses; at scene 25 the next answer is picked,
		// six in the same order as ANSWERS[5] in CaseDataTest.
		for (int i = 0; i < 200 && game.scene != 30; i++) {
			if (game.scene == 20 && asked == 0) {
				// back at a question keeps the reasoning going
				Phone.press(Phone.BACK);
				assertEquals(25, game.scene);
			}
			if (game.scene == 25) {
				pick(answers[asked++]);
			}
			Phone.press(Phone.FIRE);
		}
		assertEquals(6, asked);
		assertEquals(7000, Game.score);
		assertTrue(Phone.screen().startsWith("剧终。恭喜丁捕快破案成功"));
		Phone.press(Phone.FIRE);
		assertEquals(1, game.scene);
	}

	static void accuse(String... picks) {
		for (int i = 0; i < 3; i++) {
			Phone.press(Phone.FIRE);
			pick(picks[i]);
			Phone.press(Phone.FIRE);
		}
	}

	/**
	 * Steps RIGHT at most 12 times until the shown entry starts with the name and a full-width
	 * colon; if it never appears, the caller confirms whatever is shown.
	 */
	static void pick(String name) {
		for (int i = 0; i < 12 && !Phone.screen().startsWith(name + "："); i++) {
			Phone.press(Phone.RIGHT);
		}
	}
}
