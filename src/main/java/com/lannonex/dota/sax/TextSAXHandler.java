package com.lannonex.dota.sax;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the text of the element being read, however many chunks it comes in (it starts empty
 * at every opening tag), and hands each closing element on with that text.
 */
public abstract class TextSAXHandler extends DefaultHandler {
	private final StringBuilder text = new StringBuilder();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		text.setLength(0);
		startElement(localName);
	}

	/** An element opens; a record that starts at this tag is made here. */
	protected void startElement(String localName) {
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		endElement(localName, text.toString());
	}

	/** An element closes with the text collected since the last opening tag. */
	protected abstract void endElement(String localName, String text);
}
