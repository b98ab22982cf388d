/*
 * Builds one KouJueInfo from a SAX event stream. startElement clears the text buffer and creates a
 * new object whenever a Table element opens, characters appends text to the buffer, and endElement
 * copies the buffer into the field named by the closing tag. Each new Table replaces the previous
 * object, so after a document with several Table records getResult returns only the last one. Read
 * getResult after parsing ends; it returns null if no Table element was seen.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.KouJueInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class KouJueInfoSAXHandler extends DefaultHandler{
	/**
	 * Text gathered since the last element start. It is not cleared when an element ends, so
	 * whitespace after a closing tag is appended but then dropped by the next startElement.
	 */
	private String value;
	private KouJueInfo info;
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}
	
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		value="";
		// Matching uses localName and an exact, case-sensitive comparison, so only a tag named
		// exactly Table starts a new record.
		if (localName.equals("Table")) {
			info=new KouJueInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Copies the element's text into the field named by the closing element. Unlisted element
		// names are ignored.
		if (localName.equals("ID")) {
			// A field element that arrives before any Table start finds info still null, and this
			// assignment throws NullPointerException, which ends the parse.
			info.ID=value;
		} else if (localName.equals("IHP")) {
			info.IHP=value;
		} else if (localName.equals("IATT")) {
			info.IATT=value;
		} else if (localName.equals("IDEF")) {
			info.IDEF=value;
		} else if (localName.equals("IMAG")) {
			info.IMAG=value;
		} else if (localName.equals("IHPLevel")) {
			info.IHPLevel=value;
		} else if (localName.equals("IATTLevel")) {
			info.IATTLevel=value;
		} else if (localName.equals("IDEFLevel")) {
			info.IDEFLevel=value;
		} else if (localName.equals("IMAGLevel")) {
			info.IMAGLevel=value;
		} else if (localName.equals("IHPEXP")) {
			info.IHPEXP=value;
		} else if (localName.equals("IHPNEXTEXP")) {
			info.IHPNEXTEXP=value;
		} else if (localName.equals("IATTEXP")) {
			info.IATTEXP=value;
		}else if (localName.equals("IATTNEXTEXP")) {
			info.IATTNEXTEXP=value;
		}else if (localName.equals("IDEFEXP")) {
			info.IDEFEXP=value;
		}else if (localName.equals("IDEFNEXTEXP")) {
			info.IDEFNEXTEXP=value;
		}else if (localName.equals("IMAGEXP")) {
			info.IMAGEXP=value;
		}else if (localName.equals("GroupID")) {
			info.GroupID=value;
		}else if (localName.equals("IHPShow")) {
			info.IHPShow=value;
		}else if (localName.equals("IATTShow")) {
			info.IATTShow=value;
		}else if (localName.equals("IDEFShow")) {
			info.IDEFShow=value;
		}else if (localName.equals("IMAGShow")) {
			info.IMAGShow=value;
		}
		
		super.endElement(uri, localName, qName);
	}
	
	/**
	 * Appends this call's text to value. value is cleared when an element starts, so endElement
	 * copies the element's whole text.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		value=value+new String(ch,start,length);
		super.characters(ch, start, length);
	}
	
	/**
	 * Returns the object built from the most recent Table element, or null when the document had
	 * none.
	 */
	public  KouJueInfo getResult(){
		return info;
	}
	
	
}
