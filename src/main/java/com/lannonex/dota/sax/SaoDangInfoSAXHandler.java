/*
 * Collects a list of PKInfo records from a SAX parse. startDocument creates an empty list, each
 * PKInfo start tag creates a record, field end tags copy the buffered text into it, and the PKInfo
 * end tag appends the record to the list. getResult returns null until a parse has started.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.PKInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *Sweeping handler
 * 
 *
 */
public class SaoDangInfoSAXHandler extends DefaultHandler {
	private PKInfo info;
	/**
	 * Recreated in startDocument, so each parse begins with an empty list and the result of the
	 * previous parse is not touched.
	 */
	private List<PKInfo> list;
	StringBuffer sb = new StringBuffer();

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<PKInfo>();
		super.startDocument();
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Emptying here means the PKInfo end tag sees only text after its last child. That text is
		// never read, because a PKInfo end just adds the record.
		sb.delete(0, sb.length());
		if (localName.equals("PKInfo")) {
			info = new PKInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// A field element outside a PKInfo element finds info null, or still pointing at the
		// previous entry. The buffer is emptied at each start tag, so a field holds only its
		// own text.
		if (localName.equals("VIG")) {
			info.VIG = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("Array1")) {
			info.Array1 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("PK1")) {
			info.PK1 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("Array2")) {
			info.Array2 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("PK2")) {
			info.PK2 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("FinalPK")) {
			info.FinalPK = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("GetInfo")) {
			info.GetInfo = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("NewLevel")) {
			info.NewLevel = sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("UpgradeMsg")) {
			info.UpgradeMsg = sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("TitleMsg")) {
			info.TitleMsg = sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("BuffInfo")) {
			info.BuffInfo = sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("PKInfo")) {
			// The buffer is not cleared here; the next start tag does that.
			list.add(info);
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		sb.append(ch, start, length);
		super.characters(ch, start, length);
	}

	
	public List<PKInfo> getResult() {
		// Returns the list built by the latest parse itself, not a copy.
		return list;
	}
}
