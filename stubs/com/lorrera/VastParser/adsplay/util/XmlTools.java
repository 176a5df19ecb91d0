// Stand-in for the Lorrera SDK's VAST XML helper (com.lorrera.VastParser.adsplay.util.XmlTools).
package com.lorrera.VastParser.adsplay.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public final class XmlTools {
    private XmlTools() {}

    public static Document stringToDocument(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setCoalescing(true);
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    /** Every element with this tag name, in document order. */
    public static List<Element> elements(Node root, String tag) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = root instanceof Document ? ((Document) root).getElementsByTagName(tag) : ((Element) root).getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) list.add((Element) nodes.item(i));
        return list;
    }

    /** The trimmed text of an element. */
    public static String text(Element e) {
        return e == null || e.getTextContent() == null ? "" : e.getTextContent().trim();
    }
}
