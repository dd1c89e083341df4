/* stubs/: 製造元の com.kt ライブラリ (レジストリに無い) の代替。呼ばれるメンバーのみ。 */
package com.kt.util.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 子ノードを持つノード (フォルダ)。
 */
public class ObjectFolder extends ObjectNode {

	private final List<ObjectNode> mChildren = new ArrayList<ObjectNode>();

	/**
	 * コンストラクタ
	 * 
	 * @param name
	 *                名前
	 */
	public ObjectFolder(String name) {
		super(name, null);
	}

	/**
	 * 子ノードを追加する。
	 * 
	 * @param child
	 *                子ノード
	 */
	public void addChild(ObjectNode child) {
		mChildren.add(child);
	}

	public List<ObjectNode> getChildren() {
		return mChildren;
	}
}
