/*
 * Drives CommandProcessor's private text helpers through reflection and checks
 * ReplyType.fromIndex. Cyrillic command words become the English server form, and any /argument is
 * kept. Numeric ids parse to -1 when unusable. Reply indexes outside the known range fall back to
 * INFO.
 */
package ru.welvivel.chat.command;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Method;

/**
 * How typed commands are read.
 */
public class CommandRulesTest {

	private final CommandProcessor processor = new CommandProcessor();

	/**
	 * Finds a declared method that takes one String, private ones included, and opens it with
	 * setAccessible. A renamed method or a changed parameter type fails with
	 * NoSuchMethodException. An exception thrown inside the method arrives wrapped in
	 * InvocationTargetException.
	 */
	private Object call(String method, String text) throws Exception {
		Method m = CommandProcessor.class.getDeclaredMethod(method, String.class);
		m.setAccessible(true);
		return m.invoke(processor, text);
	}

	@Test
	public void localCommandsTranslateEvenWhenAShortKeyPrefixesALongerOne() throws Exception {
		assertEquals("//fun/5", call("translateCommand", "//шутка/5"));
		assertEquals("//fun", call("translateCommand", "//шутка"));
		assertEquals("//joke/12", call("translateCommand", "//анекдот/12"));
		assertEquals("//ids", call("translateCommand", "//ид"));
		assertEquals("//ignore/3", call("translateCommand", "//игнор/3"));
		assertEquals("//reply/city", call("translateCommand", "//города"));
		// Only a command at the start of the text is translated.
		assertEquals("hello //шутка", call("translateCommand", "hello //шутка"));
	}

	@Test
	public void idsAndPrefixesAreReadFromTheServerForm() throws Exception {
		// call returns Object, so the int 42 is boxed and compared with equals. parseCommandId
		// must therefore give an Integer, because a Long 42 would not match.
		assertEquals(42, call("parseCommandId", "//kick/42"));
		assertEquals(-1, call("parseCommandId", "//kick/abc"));
		// 99999999999 is above Integer.MAX_VALUE (2147483647), so it gets -1, the same as
		// non-digits.
		assertEquals(-1, call("parseCommandId", "//kick/99999999999"));
		assertEquals("Tea?", call("stripCommandPrefix", "//poll/Tea?"));
		assertEquals("no prefix", call("stripCommandPrefix", "no prefix"));
	}

	@Test
	public void replyTypesComeFromTheirIndexWithInfoOutsideTheRange() {
		assertEquals(ReplyType.NAME, ReplyType.fromIndex(2));
		assertEquals(ReplyType.INFO, ReplyType.fromIndex(4));
		assertEquals(ReplyType.INFO, ReplyType.fromIndex(-1));
	}
}
