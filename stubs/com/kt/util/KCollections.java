/* stubs/: 製造元の com.kt ライブラリ (レジストリに無い) の代替。呼ばれるメンバーのみ。 */
package com.kt.util;

import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * コレクションユーティリティ。
 */
public class KCollections {

	/**
	 * 読み取り専用のプロパティ。変更操作は UnsupportedOperationException となる。
	 */
	public static class UnmodifiableProperties extends Properties {

		/** 元のプロパティの読み取り専用ビュー (keySet, entrySet, values 用) */
		private final Map<Object, Object> mView;

		/**
		 * コンストラクタ
		 * 
		 * @param props
		 *                properties オブジェクト
		 */
		public UnmodifiableProperties(Properties props) {
			// Properties.putAll writes the table directly, so the overridden put is not called.
			super.putAll(props);
			mView = Collections.unmodifiableMap(props);
		}

		public synchronized void clear() {
			throw new UnsupportedOperationException();
		}

		public synchronized Object put(Object key, Object value) {
			throw new UnsupportedOperationException();
		}

		public synchronized void putAll(Map<?, ?> map) {
			throw new UnsupportedOperationException();
		}

		public synchronized Object remove(Object key) {
			throw new UnsupportedOperationException();
		}

		public synchronized void load(InputStream stream) {
			throw new UnsupportedOperationException();
		}

		public synchronized Object setProperty(String key, String value) {
			throw new UnsupportedOperationException();
		}

		public Set<Object> keySet() {
			return mView.keySet();
		}

		public Set<Map.Entry<Object, Object>> entrySet() {
			return mView.entrySet();
		}

		public Collection<Object> values() {
			return mView.values();
		}
	}
}
