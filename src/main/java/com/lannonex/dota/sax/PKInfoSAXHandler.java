/*
 * Fills one PKInfo from a SAX stream whose record element is PKInfo, using a StringBuffer to
 * collect text. startElement empties the buffer and creates a new PKInfo when a PKInfo element
 * opens, and characters appends text. endElement copies the buffer into the field matching the
 * closing tag and then empties it. Only the most recent PKInfo record is kept, and getResult
 * returns it after parsing, or null if none began.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.PKInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PKInfoSAXHandler extends DefaultHandler {
	
	/**
	 * Collects text across elements. It is emptied at every element start and after a listed
	 * field is stored, so it holds only the text of the current element.
	 */
	StringBuffer sb = new StringBuffer();
	/**
	 * Replaced each time a PKInfo element opens, so earlier records are lost.
	 */
	private PKInfo info;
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
		sb.delete(0, sb.length());
		// Exact, case-sensitive match on the local name. Elements with other names do not start a
		// record.
		if (localName.equals("PKInfo")) {
			info=new PKInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// A field tag that appears before any PKInfo start finds info null and throws
		// NullPointerException. An unlisted tag leaves its text in the buffer until the next
		// element start clears it.
		if (localName.equals("VIG")) {
			info.VIG=sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("Array1")) {
			info.Array1=sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("PK1")) {
			info.PK1=sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("Array2")) {
			info.Array2=sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("PK2")) {
			info.PK2=sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("FinalPK")) {
			info.FinalPK=sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("GetInfo")) {
			info.GetInfo=sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("NewLevel")) {
			info.NewLevel=sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("UpgradeMsg")) {
			info.UpgradeMsg=sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("TitleMsg")) {
			info.TitleMsg=sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("BuffInfo")) {
			info.BuffInfo=sb.toString();
			sb.delete(0, sb.length());
		}
		super.endElement(uri, localName, qName);
	}
	
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Appends directly from the character array, so text split across several calls is joined
		// in order.
		sb.append(ch, start, length);
		super.characters(ch, start, length);
	}
	
	/**
	 * Returns the last PKInfo record built, or null when the document contained none.
	 */
	public  PKInfo getResult(){
		return info;
	}
}
