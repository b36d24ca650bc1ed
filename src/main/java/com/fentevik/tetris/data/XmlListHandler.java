/*
 * SAX handler that turns flat XML into a list of beans of a given class. startDocument resets the
 * list, and each "element" start creates a new bean by reflection. Text inside a child element
 * goes to the bean's setter named after that element, after convertValue changes it to the field's
 * type. Each "element" end adds the bean to the list, which getResults returns once parsing is
 * done.
 */
package com.fentevik.tetris.data;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class XmlListHandler extends DefaultHandler {

	private List results;
	private Object current;
	private String currentElement;
	private String rootElement = "element";
	private Class beanClass = null;
	/**
	 * Fields declared by beanClass itself, used only to find each setter's parameter type.
	 */
	private Field[] fields;
	final AppUtils appUtils;

	public XmlListHandler(AppUtils appUtils, Class beanClass) {
		this.appUtils = appUtils;
		if (beanClass != null) {

			this.beanClass = beanClass;
			this.fields = beanClass.getDeclaredFields();
		}
	}

	/**
	 * Matches the element name exactly against field names and returns null when no declared field
	 * matches.
	 */
	private Class getFieldType(String name) {
		Class thisFieldType = null;

		for (Field field : this.fields) {
			String thisFieldName = field.getName();
			if (thisFieldName.equals(name)) {
				thisFieldType = field.getType();
				break;
			}
		}
		return thisFieldType;
	}

	/**
	 * Handles int, Integer, int[], String[] and float; any other type, and null or empty text,
	 * gets the string unchanged. For int[], "3|5| 8" becomes {3, 5, 8}. A parse failure yields
	 * null.
	 */
	private static Object convertValue(Class type, String value) {
		Object setvalue = value;

		if ((value != null) && (!"".equals(value)) && (type != null)) {
			String typeName = type.getSimpleName();
			try {

				if ((typeName.equals("int"))
						|| (typeName.equals("Integer"))) {
					setvalue = Integer.parseInt(value.trim());

				} else if (typeName.equals("int[]")) {
					String[] parts = value.split("\\|");
					setvalue = new int[parts.length];
					for (int i = 0; i < parts.length; i++) {
						((int[]) setvalue)[i] = Integer.parseInt(parts[i]
								.trim());
					}
				} else if (typeName.equals("String[]")) {
					String[] parts = value.split("\\|");
					setvalue = parts;
				} else if (typeName.equals("float")) {
					setvalue = Float.valueOf(value.trim());
				}
			} catch (Exception e) {

				Log.e("dictionaryType", e.getStackTrace().toString());
				value = null;
				setvalue = null;
			}
		}
		return setvalue;
	}

	public final List getResults() {
		return this.results;
	}

	@Override
	public final void characters(char[] ch, int start, int length) {
		// SAX may deliver text here in several chunks and also for whitespace. Text after a
		// closing tag is ignored because endElement clears currentElement.
		String value = new String(ch, start, length);

		if ((this.currentElement != null) && (this.beanClass != null)) {
			// Skips text sitting directly in an "element" node or in a node named as the
			// lowercased bean class name.
			if ((!this.currentElement.equals(this.beanClass.getSimpleName()
					.trim().toLowerCase()))
					&& (!this.rootElement.equals(this.currentElement))) {

				String setMethodName = this.currentElement;

				try {
					// For example "score" becomes "setScore". The setter's parameter type must
					// equal the field's type exactly.
					setMethodName = "set"
							+ setMethodName.substring(0, 1).toUpperCase()
							+ setMethodName.substring(1);
					Class fieldType = getFieldType(this.currentElement);
					Method setter = this.beanClass.getDeclaredMethod(
							setMethodName, fieldType);
					setter.invoke(this.current, convertValue(
							fieldType, value));
				} catch (SecurityException e) {
					Log.e("setValue", "SecurityException");
				} catch (NoSuchMethodException e) {
					Log.e("setValue", "NoSuchMethodException");
				} catch (IllegalArgumentException e) {
					Log.e("setValue", "IllegalArgumentException");
				} catch (IllegalAccessException e) {
					Log.e("setValue", "IllegalAccessException");
				} catch (InvocationTargetException e) {
					Log.e("setValue", "InvocationTargetException");
				}
			}
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Compares localName, which a parser fills only when it is namespace-aware.
		if ((this.rootElement.equals(localName)) && (this.current != null)) {
			this.results.add(this.current);
		}
		this.currentElement = null;
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
		// A fresh list per document, so a reused handler starts empty.
		this.results = new ArrayList();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if ((localName != null) && (this.beanClass != null)) {
			if (this.rootElement.equals(localName)) {
				try {
					// Needs a public no-argument constructor. On failure the error is logged and
					// current keeps its earlier value.
					this.current = Class.forName(this.beanClass.getName())
							.newInstance();
				} catch (IllegalAccessException e) {
					Log.e("startElement", "IllegalAccessException");
				} catch (InstantiationException e) {
					Log.e("startElement", "InstantiationException");
				} catch (ClassNotFoundException e) {
					Log.e("startElement", "ClassNotFoundException");
				}
			}
			// Set for every element, including "element" itself, which characters then skips.
			this.currentElement = localName;
		}
	}
}
