/*
 * Starts Jetty in-process with the web application under src/main/webapp mounted at the root, and
 * calls the servlet at /JSGURLGetServlet through an in-memory LocalConnector, so each request is
 * raw HTTP/1.1 text and each response comes back as one string of headers and body. The server is
 * started once before the tests and stopped after them. A GET should answer a CHECK page that
 * echoes the escaped request URI. A POST body is a search key, and the answer is an XML root
 * folder of matching properties.
 */
package option.jsgroup.servlet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jetty.server.LocalConnector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * web.xml で登録した JSGURLGetServlet を Jetty 上で呼ぶテスト。
 */
public class JSGURLGetServletTest {

	private static Server mServer;

	private static LocalConnector mConnector;

	@BeforeClass
	public static void start() throws Exception {
		mServer = new Server();
		// No network port is opened; getResponse feeds the given bytes to the server and returns
		// what it writes back.
		mConnector = new LocalConnector(mServer);
		mServer.addConnector(mConnector);
		mServer.setHandler(new WebAppContext("src/main/webapp", "/"));
		mServer.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		mServer.stop();
	}

	private static String post(String key) throws Exception {
		// Content-Length counts chars, which equals bytes only for ASCII keys such as these.
		// Connection: close makes the server end the response so getResponse can return it.
		return mConnector.getResponse("POST /JSGURLGetServlet HTTP/1.1\r\nHost: localhost\r\nContent-Length: "
				+ key.length() + "\r\nConnection: close\r\n\r\n" + key);
	}

	@Test
	public void getEchoesEscapedUri() throws Exception {
		String response = mConnector.getResponse("GET /JSGURLGetServlet/a&b HTTP/1.1\r\nHost: localhost\r\n\r\n");
		assertTrue(response, response.contains("<title>CHECK</title>"));
		assertTrue(response, response.contains("REQ_URI:/JSGURLGetServlet/a&amp;b<br>"));
	}

	@Test
	public void postAnswersSettingsEndingWithKey() throws Exception {
		String response = post("url");
		assertTrue(response, response.contains("<folder name=\"root\">"));
		// With key "url", top.url and url match because they end with it, while url.top, which
		// only starts with it, is checked absent below.
		assertTrue(response, response.contains("<node name=\"top.url\">http://localhost:8080/top</node>"));
		assertTrue(response, response.contains("<node name=\"url\">http://localhost:8080/</node>"));
		// The value's & must come out as &amp; in the XML text.
		assertTrue(response, response.contains("search?q=jsgroup&amp;lang=ja</node>"));
		assertFalse(response, response.contains("url.top"));
	}

	@Test
	public void searchKeyIsLiteralAndEmptyKeyMatchesAll() throws Exception {
		// A regex dot would also match help_url, so its absence shows the key is compared
		// literally.
		String dot = post(".url");
		assertTrue(dot, dot.contains("\"top.url\""));
		assertFalse(dot, dot.contains("help_url"));
		assertTrue(post("nothing").contains("<folder name=\"root\"/>"));
		// Every key ends with "", so the empty key returns them all.
		String all = post("");
		assertTrue(all, all.contains("\"url.top\"") && all.contains("help_url") && all.contains("\"url\""));
	}
}
