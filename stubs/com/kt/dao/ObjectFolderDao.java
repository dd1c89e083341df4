/* stubs/: 製造元の com.kt ライブラリ (レジストリに無い) の代替。呼ばれるメンバーのみ。 */
package com.kt.dao;

import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * ObjectFolder を XML 文書として出力する DAO。
 */
public class ObjectFolderDao {

	private static final Log mLog = LogFactory.getLog(ObjectFolderDao.class);

	private OutputStream mOutput;

	/**
	 * 出力先を設定する。
	 * 
	 * @param output
	 *                出力ストリーム
	 */
	public void setOutput(OutputStream output) {
		mOutput = output;
	}

	/**
	 * フォルダを XML として出力先に書き出す。
	 * 
	 * @param folder
	 *                出力するフォルダ
	 * @param encoding
	 *                文字コード
	 */
	public void save(ObjectFolder folder, String encoding) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			doc.appendChild(toElement(doc, folder));
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
			transformer.transform(new DOMSource(doc), new StreamResult(mOutput));
		} catch (Exception e) {
			mLog.error("save failed.", e);
		}
	}

	/**
	 * ノードを要素に変換する。フォルダは子ノードを含む folder 要素となる。
	 */
	private static Element toElement(Document doc, ObjectNode node) {
		boolean folder = node instanceof ObjectFolder;
		Element element = doc.createElement(folder ? "folder" : "node");
		element.setAttribute("name", node.getName());
		if (folder) {
			for (ObjectNode child : ((ObjectFolder) node).getChildren()) {
				element.appendChild(toElement(doc, child));
			}
		} else {
			element.setTextContent(String.valueOf(node.getValue()));
		}
		return element;
	}
}
