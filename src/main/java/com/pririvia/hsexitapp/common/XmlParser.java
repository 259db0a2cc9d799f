/*
 * Turns an XML string into nested d nodes: a root with null name and value holds one node for the
 * document element, and each node carries an element's name, its trimmed text and one child per
 * child element.
 */
package com.pririvia.hsexitapp.common;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.a.a.d;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlParser {

	public d parse(String xml) throws Exception {
		Document document = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		d root = new d(null, null);
		root.add(build(document.getDocumentElement()));
		return root;
	}

	d build(Node element) {
		// getTextContent joins all descendant text, so a parent's value includes its children's.
		d node = new d(element.getNodeName(), element.getTextContent().trim());
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
				node.add(build(children.item(i)));
		}
		return node;
	}
}
