/* stubs/: 製造元の com.kt ライブラリ (レジストリに無い) の代替。呼ばれるメンバーのみ。 */
package com.kt.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * ファイル入出力ユーティリティ。
 */
public class FileIOUtil {

	/**
	 * ストリームを閉じる。null や IO例外は無視する。
	 * 
	 * @param in
	 *                入力ストリーム
	 */
	public static void close(InputStream in) {
		if (in == null) {
			return;
		}
		try {
			in.close();
		} catch (IOException e) {
		}
	}
}
