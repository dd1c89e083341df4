/*
 * Checks that JSGURLProperties.getInstance always hands back one shared instance holding the
 * loaded values, and that each mutating call, including one through the keySet view, throws
 * UnsupportedOperationException and leaves the contents unchanged.
 */
package option.jsgroup.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.Collections;

import org.junit.Test;

/**
 * JSGURLProperties の読み込みと読み取り専用のテスト。
 */
public class JSGURLPropertiesTest {

	/**
	 * Lets the lambdas below throw checked exceptions, such as IOException from load.
	 */
	private interface Change {
		void run() throws Exception;
	}

	@Test
	public void loadsOnceAndStaysReadOnly() throws Exception {
		JSGURLProperties props = JSGURLProperties.getInstance();
		assertSame(props, JSGURLProperties.getInstance());
		assertEquals("http://localhost:8080/top", props.getProperty("top.url"));
		Change[] changes = { () -> props.put("top.url", "x"), () -> props.setProperty("top.url", "x"),
				() -> props.remove("top.url"), () -> props.clear(),
				() -> props.load(new ByteArrayInputStream("top.url=x".getBytes())),
				() -> props.keySet().remove("top.url"), () -> props.putAll(Collections.singletonMap("top.url", "x")) };
		for (Change change : changes) {
			try {
				change.run();
				// fail throws AssertionError, which the catch below does not take, so a mutation
				// that succeeds fails the test.
				fail("changed");
			} catch (UnsupportedOperationException e) {
			}
		}
		assertEquals("http://localhost:8080/top", props.getProperty("top.url"));
		// The five loaded entries must all survive every attempted change.
		assertEquals(5, props.size());
	}
}
