/* stubs/: 製造元の com.kt ライブラリ (レジストリに無い) の代替。呼ばれるメンバーのみ。 */
package com.kt.servlet;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * サーブレットの基底クラス。
 */
public abstract class BaseServlet extends HttpServlet {

	private static final Log mLog = LogFactory.getLog(BaseServlet.class);

	/**
	 * データをレスポンスとして返す。null の場合は空のレスポンスとなる。
	 * 
	 * @param response
	 *                HttpServletResponse
	 * @param data
	 *                返すデータ
	 */
	protected void returnData(HttpServletResponse response, byte[] data) {
		if (data == null) {
			data = new byte[0];
		}
		try {
			response.setContentLength(data.length);
			response.getOutputStream().write(data);
			response.flushBuffer();
		} catch (IOException e) {
			mLog.error("returnData failed.", e);
		}
	}
}
