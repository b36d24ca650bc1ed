package com.fentevik.tetris.data;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class XmlLoader {

	/**
	 * Returns null when the name is null, blank or no resource, or when parsing fails. Otherwise it
	 * returns one bean per "element" node.
	 */
	public static List parseXml(String xmlFile, Class beanClass) {
		List list = null;
		if ((xmlFile != null) && (beanClass != null)
				&& ((xmlFile == null) || (!"".equals(xmlFile.trim())))) {
			InputStream input = null;
			try {

				// The name is resolved through the class loader, so it is a classpath resource
				// path rather than a file path.
				input = XmlLoader.class.getClassLoader().getResourceAsStream(
						xmlFile);
				SAXParserFactory factory = SAXParserFactory.newInstance();
				// XmlListHandler reads localName, which only a namespace-aware parser fills (Android's
				// default; a JVM's parser must be asked).
				factory.setNamespaceAware(true);
				SAXParser parser = factory.newSAXParser();

				AppUtils appUtils = new AppUtils();
				XmlListHandler handler = new XmlListHandler(appUtils, beanClass);
				parser.parse(input, handler);

				list = handler.getResults();

			} catch (ParserConfigurationException e) {
				Log.e("read", "ParserConfigurationException");
			} catch (SAXException e) {
				Log.e("read", "SAXException");
			} catch (IOException e) {
				Log.e("read", "IOException");
			} catch (IllegalArgumentException e) {
				// No such resource: parse is handed a null stream.
				Log.e("read", "IllegalArgumentException");
			} finally {
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
						Log.e("close", "IOException");
					}
				}
			}
		}
		return list;
	}
}
