/*
 * Starts a new game, then queries the clue graph directly through answer and reads every
 * ChoiceIterator script row by row. Asking a clue is what counts it for the clues that depend on
 * it, so each chain's earlier pairs must run before its last one.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** The case that a new game builds: what opens each reasoning script, and each script's questions. */
public class CaseDataTest {
	/** For 陈强, 昭君, 圆圆, 陈龙 and 李二: who is asked what, in order; the last opens the script. */
	static final String[][] CHAINS = { { "马捕快", "陈强", "陈强", "威吓", "陈强", "药方" },
			{ "香兰", "昭君", "昭君", "针", "昭君", "威吓" },
			{ "红儿", "圆圆", "圆圆", "马捕快", "马捕快", "威吓", "马捕快", "护肤品", "圆圆", "护肤品" },
			{ "红儿", "威吓", "红儿", "陈龙", "陈龙", "威吓", "赌场老板", "威吓", "陈龙", "首饰", "陈龙", "毒药", "陈龙", "威吓" },
			{ "陈虎", "蜜蜂", "李二", "陈虎" } };
	static final String[][] ANSWERS = { { "药方" }, { "香兰" }, { "红儿" }, { "首饰" }, { "陈虎" },
			{ "玉环", "护肤品", "茶具", "验尸报告", "蜜蜂", "护肤品" } };

	@Test
	public void eachScriptOpensAfterItsCluesAndAsksForTheRightKindOfAnswer() throws Exception {
		Phone.newGame();
		Game.inventory.register(Suspect.suspects[11]);
		for (int s = 0; s < 5; s++) {
			String[] chain = CHAINS[s];
			// For CHAINS[0] this is 陈强, asked with 药方, and script 0 must be keyed by him.
			String last = chain[chain.length - 2];
			assertEquals(s, ChoiceIterator.indexOfKey(last));
			assertNotNull(answer(last, chain[chain.length - 1]));
			for (int i = 0; i < chain.length - 2; i += 2) {
				assertNotNull(chain[i] + " " + chain[i + 1], answer(chain[i], chain[i + 1]));
			}
			assertNull(last, answer(last, chain[chain.length - 1]));
		}
		for (int s = 0; s < 6; s++) {
			ChoiceIterator script = ChoiceIterator.scripts[s];
			int asked = 0;
			for (Object[] row = script.next(); row != null; row = script.next()) {
				// A -1 row is a question: the next row holds -2 and the answer, and nextFlag must
				// be true exactly when that answer is a Choice name.
				if (((Integer) row[0]).intValue() == -1) {
					Object[] answer = script.next();
					assertEquals(-2, ((Integer) answer[0]).intValue());
					assertEquals(ANSWERS[s][asked++], answer[1]);
					assertEquals("script " + s, Choice.indexOf((String) answer[1]) >= 0, script.nextFlag());
				}
			}
			assertEquals(ANSWERS[s].length, asked);
			script.reset();
		}
	}

	static String answer(String person, String label) {
		return Choice.all[Choice.indexOf(person)].findOption(label).getName();
	}
}
