/*
 * Parses XML text with a new SAX parser on each call. A handler collects the result, and its
 * fields are read once parsing ends. Parse errors never propagate: parseString logs them, and
 * parseLocation discards them silently.
 */
package com.autonavi.aps.amapapi;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public final class XmlParser {

	/**
	 * 构造函数
	 */
	protected XmlParser() { }

	public final String parseString(String text) {
		if (text == null || text.length() == 0)
			return null;

		// The bytes come from the platform default charset.
		InputStream stream = new ByteArrayInputStream(text.getBytes());
		XmlTextHandler handler = new XmlTextHandler();

		try {

			SAXParserFactory factory = SAXParserFactory.newInstance();

			SAXParser parser = factory.newSAXParser();

			parser.parse(stream, handler);

			stream.close();

		} catch (Exception e) {
			Utils.printE(e);
		}

		// Returns whatever the handler holds, including after a failed or partial parse.
		return handler.result;
	}

	public final AmapLoc parseLocation(String text) {

		if (text == null || text.length() == 0)
			return null;

		InputStream stream = new ByteArrayInputStream(text.getBytes());
		SAXParserFactory factory = SAXParserFactory.newInstance();
		XmlLocationHandler handler = new XmlLocationHandler();

		try {

			SAXParser parser = factory.newSAXParser();

			parser.parse(stream, handler);

			stream.close();

		} catch (Exception e) {

		}

		// The provider and the current time are set whether or not parsing succeeded, which
		// requires handler.location to be non-null.
		handler.location.setProvider("network");
		handler.location.setTime(Utils.getTime());
		return handler.location;
	}
}
