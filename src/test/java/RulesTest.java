/*
 * Builds small clues, choices, scripts, lists and panels directly, without the emulator, and
 * checks each rule by return values and fields.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** The rules under questioning and reasoning: clues, answers, scripts, menus and panels. */
public class RulesTest {

	@Test
	public void aClueGivesItsParentsLineUntilItsDependenciesAreSolved() {
		// Clue.root is static and is the fallback of getName and findOption, so each test sets it
		// first.
		Clue.root = new Clue("root");
		Clue asked = new Clue("asked");
		Clue opened = new Clue(null);
		opened.addDependency(asked);
		Clue fallback = new Clue("fallback");
		opened.parent = fallback;
		Clue later = new Clue("later");
		later.addDependency(asked);
		later.addDependency(opened);
		// Asked has not run its check yet: opened answers with its parent's name, and later, with
		// no parent set, with Clue.root's.
		assertEquals("fallback", opened.getName());
		assertEquals("root", later.getName());
		// a dependency counts once its own check has run
		assertEquals("asked", asked.getName());
		// Once asked has run, opened resolves and returns its own name, null here; that run lets
		// later resolve as well.
		assertNull(opened.getName());
		assertEquals("later", later.getName());
		assertTrue(opened.isResolved());
	}

	@Test
	public void findOptionMatchesLabelsExactly() {
		Clue.root = new Clue("root");
		Clue ask = new Clue("ask");
		Clue threaten = new Clue("threaten");
		Choice person = new Choice("p", "t", null, new Clue[] { ask, threaten }, new String[] { "询问", "威吓" });
		assertSame(threaten, person.findOption("威吓"));
		assertSame(ask, person.findOption("询问"));
		// A trailing space is enough to miss, so labels compare exactly.
		assertSame(Clue.root, person.findOption("询问 "));
		assertSame(Clue.root, person.findOption("针"));
	}

	@Test
	public void aScriptGivesItsRowsThenNullAndItsFlagsApart() {
		ChoiceIterator script = new ChoiceIterator(new int[] { 13, -1, -2 }, new String[] { "a", "b", "c" },
				new boolean[] { true, false });
		assertEquals(new Integer(13), script.next()[0]);
		assertTrue(script.nextFlag());
		assertEquals("b", script.next()[1]);
		assertEquals("c", script.next()[1]);
		// After the third row next gives null; nextFlag then returns the second flag, false, and
		// reset rewinds both rows and flags.
		assertNull(script.next());
		assertFalse(script.nextFlag());
		script.reset();
		assertEquals("a", script.next()[1]);
		assertTrue(script.nextFlag());
		assertFalse(script.isResolved());
		ChoiceIterator.keys = new String[] { "陈强", "昭君" };
		assertEquals(1, ChoiceIterator.indexOfKey("昭君"));
		// A missing key gives keys.length, here 2, rather than -1.
		assertEquals(2, ChoiceIterator.indexOfKey("李二"));
	}

	@Test
	public void menusWrapAndOpenNestedLists() {
		ItemList inner = new ItemList(2, 4);
		inner.add(new Slot("x", null));
		ItemList outer = new ItemList(6, 4);
		outer.add(new Slot("a", inner));
		for (int i = 0; i < 5; i++) {
			outer.add(new Slot("b" + i, null));
		}
		assertFalse(outer.add(new Slot("full", null)));
		Selector menu = new Selector();
		menu.reset(outer);
		// moveLeft on entry 0 wraps to the last, 5, scrolled to 3; moveRight wraps back to 0 with
		// offset 0.
		menu.moveLeft();
		assertEquals(5, outer.selected);
		assertEquals(3, outer.scrollOffset);
		menu.moveRight();
		assertEquals(0, outer.selected);
		assertEquals(0, outer.scrollOffset);
		for (int i = 0; i < 5; i++) {
			menu.moveRight();
		}
		assertEquals(3, outer.scrollOffset);
		// b4 has no nested list, so moveToNext fails; after reset entry a is selected and opens
		// inner.
		assertFalse(menu.moveToNext());
		menu.reset(outer);
		assertTrue(menu.moveToNext());
		assertSame(inner, menu.current());
		menu.moveLeft();
		assertEquals(0, inner.scrollOffset);
		assertTrue(menu.moveToPrevious());
		assertSame(outer, menu.current());
		assertFalse(menu.moveToPrevious());
		assertSame(outer, menu.current());
	}

	@Test
	public void textWrapsAtSevenWideCharactersAndPages() {
		TextPanel panel = new TextPanel(new Point2(), new Point2(), GameCanvas.defaultBox);
		panel.setPaging(2, 2);
		panel.setText("一二三四五六七八九十。\n\nabcdefghijklmnopq", 7);
		assertEquals(4, panel.lineCount);
		assertEquals(2, panel.pageCount);
		// a mark may hang past the end of a line
		panel.setText("一二三四五六七。八", 7);
		assertEquals(2, panel.lineCount);
		// a wide character that passes the limit by one, after an odd width, wraps too
		panel.setText("a一二三四五六七八", 7);
		assertEquals(2, panel.lineCount);
		// Thirty-one wide characters at seven a line give 7, 7, 7, 7 and 3: five lines, and at two
		// a page, three pages.
		panel.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一", 7);
		assertEquals(5, panel.lineCount);
		assertEquals(3, panel.pageCount);
		assertFalse(panel.previousPage());
		assertTrue(panel.nextPage());
		assertTrue(panel.nextPage());
		assertTrue(panel.isLastPage());
		assertFalse(panel.nextPage());
		panel.setText("", 7);
		assertTrue(panel.isLastPage());
	}

	@Test
	public void thePickerSkipsEmptyAndExcludedEntries() {
		Character a = new Character("甲", "x", null);
		Character c = new Character("丙", "x", null);
		SuspectPanel picker = new SuspectPanel(new Point2(), new Point2(), GameCanvas.defaultBox, new Point2());
		// Null entries are skipped and index 1, 甲, is left out, so 丙 is the only choice and
		// selectNext stays on it.
		picker.setSuspects(new Character[] { null, a, null, c, null }, 1);
		assertSame(c, picker.selected());
		picker.selectNext();
		assertSame(c, picker.selected());
		picker.setSuspects(new Character[] { a, null, c }, -1);
		assertSame(a, picker.selected());
		picker.selectPrevious();
		assertSame(c, picker.selected());
		picker.selectNext();
		assertSame(a, picker.selected());
		// With the only entry left out nothing is selectable: selected is null and lineCount is 0.
		picker.setSuspects(new Character[] { a, null }, 0);
		assertNull(picker.selected());
		assertEquals(0, picker.lineCount);
	}
}
