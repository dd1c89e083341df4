/*
 * Answers a POST by reading the request body as UTF-8 text and collecting every JSGURLProperties
 * key whose name ends with that text, with its value, into an ObjectFolder. The folder is
 * serialized to UTF-8 bytes and passed to returnData. A GET only echoes the HTML-escaped request
 * URI in a small page. No state is kept between requests; the settings come from the shared
 * singleton.
 */
package option.jsgroup.servlet;

import com.kt.dao.ObjectFolderDao;
import com.kt.servlet.BaseServlet;
import com.kt.util.HttpIOUtil;
import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * POST で受け取った検索キーに一致する jsgroup-url.properties の設定値を返すサーブレット。
 */
public class JSGURLGetServlet extends BaseServlet {

	/**
	 * Put in front of the quoted key so that matches(), which must cover the whole key, acts as an
	 * ends-with test: for input url the pattern .*\Qurl\E accepts a.url but not url.a.
	 */
	private static final String SEARCH_KEY_PREFIX = ".*";

	private static final String ENCODING = "UTF-8";

	private static final Log mLog = LogFactory.getLog(JSGURLGetServlet.class);

	public JSGURLGetServlet() {
	}

	/**
	 * GET リクエストを受け取るメソッド。
	 * 
	 * @param request
	 *                HttpServletRequest
	 * @param response
	 *                HttpServletResponse
	 * @throws IOException
	 *                      IO例外
	 * @throws ServletException
	 *                      サーブレット例外
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		response.setContentType("text/html; charset=" + ENCODING);
		PrintWriter writer = response.getWriter();
		StringBuilder writeString = new StringBuilder();
		writeString.append("<html><head><title>CHECK</title></head><body>");
		// The URI is escaped before it goes into the page, so a < or & in the path cannot open a
		// tag or an entity in the output.
		writeString.append("REQ_URI:").append(escapeHtml(request.getRequestURI())).append("<br>");
		writeString.append("</body></html>");
		writer.println(writeString.toString());
		writer.flush();
	}

	/**
	 * HTML の特殊文字をエスケープする。
	 * 
	 * @param text
	 *                対象文字列
	 * @return エスケープ後の文字列
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		// & is replaced first; doing it later would turn the & of each inserted entity into &amp;,
		// so < would end up as &amp;lt;.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * POST リクエストを受け取るメソッド。
	 * 
	 * @param request
	 *                HttpServletRequest
	 * @param response
	 *                HttpServletResponse
	 * @exception ServletException
	 *                      サーブレット例外
	 * @exception IOException
	 *                    　IO例外
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		process(request, response);
	}

	/**
	 * リクエストを処理する。
	 * 
	 * @param request
	 *                    HttpServletRequest
	 * @param response
	 *                    HttpServletResponse
	 */
	private void process(HttpServletRequest request, HttpServletResponse response) {

		// A null result skips the search and passes null data to returnData. An empty body instead
		// gives an empty key, whose pattern .* matches every key.
		byte[] bs = HttpIOUtil.recvData(request);
		byte[] data = null;
		if (bs != null) {
			String searchKey = null;
			try {
				// UTF-8 is a charset every JVM must support, so the empty catch is not reached in
				// practice; if it were, String.valueOf would search for the text null.
				searchKey = new String(bs, ENCODING);
			} catch (UnsupportedEncodingException e) {
			}
			data = searchProperties(searchKey);
		}
		returnData(response, data);
	}

	/**
	 * 設定値を検索する。
	 * 
	 * @param searchKey
	 *                    検索キーワード
	 * @return 検索結果(＝設定値)
	 */
	private byte[] searchProperties(String searchKey) {

		JSGURLProperties property = JSGURLProperties.getInstance();
		// Pattern.quote makes the key literal, so a key of a.b matches only a real dot, not any
		// character.
		Pattern pattern = Pattern.compile(SEARCH_KEY_PREFIX + Pattern.quote(String.valueOf(searchKey)));
		ObjectFolder root = new ObjectFolder("root");
		Enumeration<?> enm = property.propertyNames();
		while (enm.hasMoreElements()) {
			String key = (String) enm.nextElement();
			if (!pattern.matcher(key).matches()) {
				continue;
			}
			String value = property.getProperty(key);
			root.addChild(new ObjectNode(key, value));
		}
		// The folder is written into memory rather than straight to the response, so process gets
		// the complete byte array.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectFolderDao dao = new ObjectFolderDao();
		dao.setOutput(baos);
		dao.save(root, ENCODING);
		return baos.toByteArray();
	}
}
