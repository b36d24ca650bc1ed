/*
 * Parses a small XML subset into a tree built on demand. Each node keeps its element's full text
 * in str, reads the element name and its attributes into a Hashtable, and records each child only
 * as a start/end offset pair into that text. getChildren turns an offset pair into a SimpXml by
 * re-parsing the substring, with the current node as parent, on every call. The string
 * constructors parse at once; the stream constructor needs xmlParser() first.
 */
package com.norvavel.pkgame.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class SimpXml {
	private Vector children = null;

	public int childCount = 0;

	private String root = null;

	private String content = null;

	public Hashtable attribute = null;

	public String str;

	public SimpXml parent = null;

	/**
	 * Only converts the stream to text; nothing is parsed, so children, attributes and childCount
	 * stay empty until xmlParser() runs.
	 */
	public SimpXml(InputStream is) {
		str = BinaryUtil.convertStreamToString(is);
	}

	public SimpXml(String buf) {
		this(buf, null);
	}

	/**
	 * Null text or text of one character is ignored; a parse exception is printed and leaves
	 * whatever part of the node was already filled.
	 */
	public SimpXml(String buf, SimpXml top) {
		if (buf != null && buf.length() > 1) {
			str = buf;
			parent = top;
			try {
				parse(0);
				if (children != null)
					childCount = children.size();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void parse(int start) {
		while (true) {
			// indexOf gives -1 when no '<' remains, which the +1 turns into 0 and ends the loop;
			// otherwise start points just past the '<'.
			start = str.indexOf('<', start) + 1;
			if (start <= 0)
				break;
			char ch = str.charAt(start);
			if (ch == '?') {
				start = str.indexOf('>', start);
				if (start < 0)
					break;
				continue;
			} else if (ch == '!') {
				// A CDATA section hands its text, from after the 8 characters of "![CDATA[" up to
				// "]]>", to the parent's content and ends this node's parse.
				if (str.indexOf("![CDATA[", start) == start) {
					int end = str.indexOf("]]>", start);
					if (parent != null)
						parent.content = str.substring(8 + start, end);
					break;
				}
				start = str.indexOf('>', start);
				if (start < 0)
					break;
				continue;
			}
			root = parseRoot(start);
			if (root == null)
				break;
			// For "<item id='3'>" start is 1, root is "item", k is 5 and tagEnd is 12, so
			// attributes are read from index 6 up to 12.
			int k = start + root.length();
			int tagEnd = str.indexOf('>', k);

			int n = str.length();
			if (tagEnd < k)
				break;
			parseAttribute(k + 1, tagEnd);
			if (str.charAt(tagEnd - 1) == '/') // />
				break;
			k = tagEnd + 1;
			while (k < n) {
				start = str.indexOf('<', k);
				if (start < 0)
					break;
				if (str.indexOf("</" + root, start) == start) {
					// Only the text after the last child, up to the closing tag, reaches content,
					// since k moves past each child.
					parseContent(k, start);
					break;
				}
				// The bound leaves out the closing tag, "</" plus the name plus ">", which is the
				// name length + 3 characters.
				k = parseChildrenEnd(start, str.length() - (root.length() + 3));
				if (start < k) {
					if (str.substring(start, k) != null) {
						if (children == null)
							children = new Vector();
						int offset[] = new int[2];
						offset[0] = start;
						offset[1] = k;
						children.addElement(offset);
					}
				} else
					break;
			}
			break;
		}
	}

	/**
	 * Reads name, quote, value runs between start and end. For id='3' starting at index 6 the
	 * quote is at 9, the name is the text up to 8, "id", and the value "3". Only the first call on
	 * a node fills the map.
	 */
	private void parseAttribute(int start, int end) {
		if (end <= start)
			return;
		if (attribute != null)
			return;
		attribute = new Hashtable();
		while (true) {
			int indexD; // Double quotation marks (")
			int indexS; // Single quotation marks (')
			int indexQ; // Opening quotation mark of the value
			int indexV; // Closing quotation mark of the value
			indexD = str.indexOf('"', start);
			indexS = str.indexOf('\'', start);
			if (indexS > start && indexD < 0 || indexS < indexD && indexS > 0) {
				indexQ = indexS;
				indexV = str.indexOf('\'', indexS + 1);
			} else if (indexD > start) {
				indexQ = indexD;
				indexV = str.indexOf('"', indexD + 1);
			} else {
				indexQ = indexD;
				indexV = indexS;
			}
			// Stops when no quote follows start, the closing quote is missing, or the value would
			// reach or pass the tag end.
			if (indexQ <= start || indexV <= indexQ || indexV >= end)
				break;
			String name = str.substring(start, indexQ - 1);
			if (name.length() > 0) // After split quotation marks may be String + Space
			{
				String value = str.substring(indexQ + 1, indexV);
				start = indexV + 1;
				attribute.put(name.trim(), value.trim());
			}
		}
	}

	/**
	 * Returns the index just past the child element that opens at start. If a "/>" comes before
	 * the next '<', the child self-closes there; otherwise opening tags raise a depth count and
	 * closing tags lower it, skipping '<?' and '<!' parts and jumping over CDATA. For
	 * "<a><b/></a>" the depth goes to 1, stays 1 at "<b/>", and drops to 0 at "</a>", giving 11.
	 */
	private int parseChildrenEnd(int start, int end) {
		int selfClose = str.indexOf("/>", start);
		int nextOpen = str.indexOf('<', start + 1);
		if (selfClose > 0 && (nextOpen < 0 || nextOpen > selfClose))
			return selfClose + 2;

		int level = 0;
		int close = start;
		while (close < end) {
			int open = str.indexOf('<', close);
			close = str.indexOf('>', open);

			char ch = str.charAt(open + 1);
			if (ch == '?')
				continue;

			if (ch == '!') {
				if (str.indexOf("![CDATA[", open) == open + 1)
					close = str.indexOf("]]>", open);
				continue;
			}

			if (ch == '/')
				level--;
			else if (str.charAt(close - 1) != '/')
				level++;

			if (level <= 0) {
				if (close + 1 < end)
					end = close + 1;
				break;
			}
			if (close > open && open > 0)
				continue;
			break;
		}
		return end;
	}

	/**
	 * Appends rather than overwrites, so text already set on this node is kept in front.
	 */
	private void parseContent(int start, int end) {
		if (content != null)
			content += str.substring(start, end);
		else
			content = str.substring(start, end);

		if (content != null) {
			content.trim();
		}
	}

	/**
	 * The name runs to the first space or '>'; with neither, null is returned and parse stops.
	 */
	private String parseRoot(int begin) {
		for (int i = begin; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c == ' ' || c == '>') {
				return str.substring(begin, i);
			}
		}
		return null;
	}

	public void destroy() {
		str = null;
		if (attribute != null) {
			attribute.clear();
			attribute = null;
		}
		root = null;
		content = null;
		if (children != null) {
			children.removeAllElements();
			children = null;
		}
	}

	public String getAttribute(String property) {
		String value = null;
		if (attribute == null)
			value = new String();
		else {
			value = (String) attribute.get(property);
			if (value != null)
				value = Codec.ISO_decode(value);
			if (value == null)
				value = new String();
		}
		return value;
	}

	public InputStream getCacheInputStream() {
		return new ByteArrayInputStream(str.getBytes());
	}

	/**
	 * Out-of-range indexes give null; each call builds a fresh node, so nothing set on a returned
	 * child is kept.
	 */
	public SimpXml getChildren(int count) {
		SimpXml child = null;
		if (children != null && count < children.size() && count >= 0) {
			int offset[] = (int[]) children.elementAt(count);
			String s = str.substring(offset[0], offset[1]);
			child = new SimpXml(s, this);
		}
		return child;
	}

	public SimpXml getChildren(String property) {
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				int offset[] = (int[]) children.elementAt(i);
				String s = str.substring(offset[0], offset[1]);
				SimpXml child = new SimpXml(s, this);
				if (property.equals(child.getName()))
					return child;
			}
		}
		return null;
	}

	public SimpXml getChildren(String child, String property, String value) {
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				int offset[] = (int[]) children.elementAt(i);
				String s = str.substring(offset[0], offset[1]);
				SimpXml found = new SimpXml(s, this);
				if (child.equals(found.getName()) && value.equals(found.getAttribute(property)))
					return found;
			}
		}
		return null;
	}

	public String getName() {
		String name = root;
		name = Codec.ISO_decode(name);
		if (name == null)
			name = new String();
		return name;
	}

	public String getText() {
		String value = null;
		boolean decode = true;
		if (childCount > 0) {
			int offset[] = (int[]) children.elementAt(0);
			String s = str.substring(offset[0], offset[1]);
			int i = s.indexOf('<');
			int j = s.indexOf("![CDATA[");
			if (i >= 0 && i + 1 == j) {
				decode = false;
				// parsing the CDATA child stores its text in this node's content
				new SimpXml(s, this);
			}
		}
		value = content;

		if (decode)
			value = Codec.ISO_decode(value);

		if (value == null) {
			value = new String();
		}
		return Tools.replace_r_t_trim(value);
	}
	
	public void xmlParser(){
		 try {
			// parse afresh: a tree the constructor already parsed keeps one copy of its children and text
			children = null;
			content = null;
			parse(0);
			 if (children != null)
					childCount = children.size();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
