/* stubs/: 製造元の com.kt ライブラリ (レジストリに無い) の代替。呼ばれるメンバーのみ。 */
package com.kt.util;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HTTP の入出力ユーティリティ。
 */
public class HttpIOUtil {

	private static final Log mLog = LogFactory.getLog(HttpIOUtil.class);

	/**
	 * リクエストボディを受信する。
	 * 
	 * @param request
	 *                HttpServletRequest
	 * @return 受信データ (読めない場合は null)
	 */
	public static byte[] recvData(HttpServletRequest request) {
		try {
			return request.getInputStream().readAllBytes();
		} catch (IOException e) {
			mLog.error("recvData failed.", e);
			return null;
		}
	}
}
