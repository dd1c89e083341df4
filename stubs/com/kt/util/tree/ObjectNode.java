/* stubs/: 製造元の com.kt ライブラリ (レジストリに無い) の代替。呼ばれるメンバーのみ。 */
package com.kt.util.tree;

/**
 * 名前と値を持つツリーのノード。
 */
public class ObjectNode {

	private final String mName;

	private final Object mValue;

	/**
	 * コンストラクタ
	 * 
	 * @param name
	 *                名前
	 * @param value
	 *                値
	 */
	public ObjectNode(String name, Object value) {
		mName = name;
		mValue = value;
	}

	public String getName() {
		return mName;
	}

	public Object getValue() {
		return mValue;
	}
}
