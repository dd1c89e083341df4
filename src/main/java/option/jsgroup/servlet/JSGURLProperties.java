/*
 * Holds the settings from jsgroup-url.properties on the class path as a lazily created singleton.
 * getInstance loads a plain instance once, wraps it in UnmodifiableJSGServletProperties and
 * publishes only the wrapper. The wrapper keeps its own inherited table empty and forwards each
 * overridden Properties and Hashtable method to a KCollections.UnmodifiableProperties built around
 * the loaded instance. A missing or unreadable file is logged and leaves the settings empty rather
 * than failing.
 */
package option.jsgroup.servlet;

import com.kt.io.FileIOUtil;
import com.kt.util.KCollections;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * プロパティクラス (jsgroup-url.properties)。
 * 
 */
public class JSGURLProperties extends Properties {

	private static final String PROPERTY_FILE_NAME = "jsgroup-url.properties";

	private static final Log mLog = LogFactory.getLog(JSGURLProperties.class);

	/** インスタンス (ロード済み) */
	private static volatile JSGURLProperties mInstance = null;

	/**
	 * コンストラクタ (private)
	 */
	private JSGURLProperties() {
	}

	/**
	 * インスタンスを取得する。<br>
	 * ※プロパティファイルの再読込(最新設定の反映)を行うには、再起動が必要。<br>
	 * 
	 * @return インスタンス
	 */
	public static final JSGURLProperties getInstance() {

		// Double-checked locking: the volatile field lets the unlocked first check see a fully
		// built wrapper. The second check inside the lock stops two threads that both saw null
		// from loading the file twice.
		if (mInstance == null) {
			synchronized (JSGURLProperties.class) {
				if (mInstance == null) {
					JSGURLProperties instance = new JSGURLProperties();
					// Loading happens on the bare instance before it is wrapped and published, so
					// no other thread can see a half-filled object.
					instance.load();
					mInstance = unmodifiableJSGServletProperties(instance);
				}
			}
		}
		return mInstance;
	}

	/**
	 * プロパティを読み込む。
	 */
	private void load() {

		InputStream in = null;
		try {
			in = this.getClass().getClassLoader().getResourceAsStream(PROPERTY_FILE_NAME);
			// When the resource is absent, getResourceAsStream returns null and Properties.load
			// throws a NullPointerException, which lands in the catch below; the instance then
			// stays empty.
			super.load(in);
			FileIOUtil.close(in);
		} catch (Exception e) {
			// Every exception, a read error on an existing file included, is reported with this
			// same message.
			mLog.warn(PROPERTY_FILE_NAME + " not found.");
		}
	}

	private static JSGURLProperties unmodifiableJSGServletProperties(JSGURLProperties props) {
		return new UnmodifiableJSGServletProperties(props);
	}

	/**
	 * JSGURLPropertiesをロック(＝読み取り専用)化したものを生成するクラス。
	 * 
	 */
	private static class UnmodifiableJSGServletProperties extends JSGURLProperties implements Serializable {

		/**
		 * UnmodifiableProperties
		 */
		KCollections.UnmodifiableProperties unmodifiableProperties;

		/**
		 * コンストラクタ
		 * 
		 * @param props
		 *                properties オブジェクト
		 */
		UnmodifiableJSGServletProperties(JSGURLProperties props) {
			// Runs the private no-argument constructor, so the wrapper's own inherited table
			// starts empty and is never loaded; all content is reached through the delegate field.
			super();
			// A null source fails here rather than on the first forwarded call.
			if (props == null) {
				throw new NullPointerException();
			}
			unmodifiableProperties = new KCollections.UnmodifiableProperties(props);
		}

		/**
		 * プロパティのクリア
		 */
		public void clear() {
			// Clearing goes to the delegate, not to the wrapper's own table, as do the other
			// mutators below.
			unmodifiableProperties.clear();
		}

		/**
		 * プロパティのClone取得
		 * 
		 * @return プロパティのClone
		 */
		public Object clone() {
			// Returns whatever the delegate's clone produces, not a copy of this wrapper.
			return unmodifiableProperties.clone();
		}

		/**
		 * プロパティがあるか否か
		 * 
		 * @param value
		 *                プロパティ
		 * @return boolean
		 */
		public boolean contains(Object value) {
			return unmodifiableProperties.contains(value);
		}

		/**
		 * パラメータがあるか否か
		 * 
		 * @param key
		 *                パラメータ
		 * @return boolean
		 */
		public boolean containsKey(Object key) {
			return unmodifiableProperties.containsKey(key);
		}

		/**
		 * パラメータの値があるか否か
		 * 
		 * @param value
		 *                パラメータの値
		 * @return boolean
		 */
		public boolean containsValue(Object value) {
			return unmodifiableProperties.containsValue(value);
		}

		/**
		 * プロパティのEnumeration取得
		 * 
		 * @return プロパティのEnumeration
		 */
		public Enumeration elements() {
			return unmodifiableProperties.elements();
		}

		/**
		 * プロパティのSet取得
		 * 
		 * @return プロパティのSet
		 */
		public Set entrySet() {
			return unmodifiableProperties.entrySet();
		}

		/**
		 * プロパティとの比較
		 * 
		 * @param obj
		 *                比較対象プロパティ
		 * @return boolean
		 */
		public boolean equals(Object obj) {
			// Equality and hashCode both come from the delegate, so they stay consistent with each
			// other.
			return unmodifiableProperties.equals(obj);
		}

		/**
		 * パラメータの値取得
		 * 
		 * @param key
		 *                パラメータ
		 * @return パラメータの値
		 */
		public Object get(Object key) {
			return unmodifiableProperties.get(key);
		}

		/**
		 * ハッシュコード取得
		 * 
		 * @return ハッシュコード
		 */
		public int hashCode() {
			return unmodifiableProperties.hashCode();
		}

		/**
		 * プロパティがあるか否か
		 * 
		 * @return boolean
		 */
		public boolean isEmpty() {
			return unmodifiableProperties.isEmpty();
		}

		/**
		 * キーのEnumeration取得
		 * 
		 * @return キーのEnumeration
		 */
		public Enumeration keys() {
			return unmodifiableProperties.keys();
		}

		/**
		 * キーのSet取得
		 * 
		 * @return キーのSet
		 */
		public Set keySet() {
			return unmodifiableProperties.keySet();
		}

		/**
		 * プロパティの追加
		 * 
		 * @param key
		 *                キー
		 * @param value
		 *                値
		 * @return Object
		 */
		public Object put(Object key, Object value) {
			// put, putAll, remove, setProperty and load all forward to the same delegate that
			// answers reads, so what a later get returns depends only on the delegate.
			return unmodifiableProperties.put(key, value);
		}

		/**
		 * プロパティのコンテンツ追加
		 * 
		 * @param map
		 *                指定コンテンツ
		 */
		public void putAll(Map map) {
			unmodifiableProperties.putAll(map);
		}

		/**
		 * プロパティの削除
		 * 
		 * @param key
		 *                プロパティ
		 * @return Object
		 */
		public Object remove(Object key) {
			return unmodifiableProperties.remove(key);
		}

		/**
		 * プロパティをサイズ取得
		 * 
		 * @return プロパティをサイズ
		 */
		public int size() {
			return unmodifiableProperties.size();
		}

		/**
		 * プロパティをString取得
		 * 
		 * @return プロパティをString
		 */
		public String toString() {
			return unmodifiableProperties.toString();
		}

		/**
		 * プロパティの値取得
		 * 
		 * @return プロパティの値
		 */
		public Collection values() {
			return unmodifiableProperties.values();
		}

		public void load(InputStream stream) {
			unmodifiableProperties.load(stream);
		}

		public Object setProperty(String key, String value) {
			return unmodifiableProperties.setProperty(key, value);
		}

		/**
		 * The servlet reads the value of each matching key through this forward; this form has no
		 * default.
		 */
		public String getProperty(String key) {
			return unmodifiableProperties.getProperty(key);
		}

		public String getProperty(String key, String defaultValue) {
			return unmodifiableProperties.getProperty(key, defaultValue);
		}

		/**
		 * Both list overloads print the delegate's entries.
		 */
		public void list(PrintStream out) {
			unmodifiableProperties.list(out);
		}

		public void list(PrintWriter out) {
			unmodifiableProperties.list(out);
		}

		public void save(OutputStream out, String comments) {
			unmodifiableProperties.save(out, comments);
		}

		/**
		 * Unlike save above, store declares IOException, passing on the delegate's write failures.
		 */
		public void store(OutputStream out, String comments) throws IOException {
			unmodifiableProperties.store(out, comments);
		}
	}
}
