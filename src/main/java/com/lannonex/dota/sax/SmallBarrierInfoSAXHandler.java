/*
 * Parses Table elements into a list of SmallBarrierInfo records. startDocument makes a new list,
 * each Table start tag creates a record, field end tags store the buffered text after trimming,
 * and each Table end tag appends the record. getResult returns that list, or null before any parse
 * has started.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.SmallBarrierInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Small barrier information parsing processor
 * 
 *
 */
public class SmallBarrierInfoSAXHandler extends DefaultHandler {
	private SmallBarrierInfo info;
	private List<SmallBarrierInfo> list;
	private String value;
	/**
	 * Gathers text across characters calls. It is package-private, not private.
	 */
	StringBuffer sb = new StringBuffer();

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<SmallBarrierInfo>();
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
		// A field end tag that arrives before any Table start finds info null and throws
		// NullPointerException.
		if (localName.equals("Table")) {
			info = new SmallBarrierInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// The buffer is emptied at each start tag and after a listed field is stored, so it holds
		// only the element's text. trim drops any padding around the value. An empty element
		// stores "".
		if (localName.equals("SmallBarrierID")) {
			info.SmallBarrierID = sb.toString().trim();
			sb.delete(0, sb.length());
		} else if (localName.equals("SmallBarrierName")) {
			info.SmallBarrierName = sb.toString().trim();
			sb.delete(0, sb.length());
		} else if (localName.equals("OrderNumber")) {
			info.OrderNumber = sb.toString().trim();
			sb.delete(0, sb.length());
		}else if (localName.equals("NeedVIT")) {
			info.NeedVIT = sb.toString().trim();
			sb.delete(0, sb.length());
		}else if (localName.equals("SuggestLevel")) {
			info.SuggestLevel = sb.toString().trim();
			sb.delete(0, sb.length());
		}else if (localName.equals("MaxPK")) {
			info.MaxPK = sb.toString().trim();
			sb.delete(0, sb.length());
		}else if (localName.equals("GetEXP")) {
			info.GetEXP = sb.toString().trim();
			sb.delete(0, sb.length());
		}else if (localName.equals("GetSilver")) {
			info.GetSilver = sb.toString().trim();
			sb.delete(0, sb.length());
		}else if (localName.equals("GetPrestige")) {
			info.GetPrestige = sb.toString().trim();
			sb.delete(0, sb.length());
		}else if (localName.equals("IsBoss")) {
			info.IsBoss = sb.toString().trim();
			sb.delete(0, sb.length());
		}else if (localName.equals("Description")) {
			info.Description = sb.toString().trim();
			sb.delete(0, sb.length());
		}else if (localName.equals("IsPK")) {
			info.IsPK = sb.toString().trim();
			sb.delete(0, sb.length());
		}else if (localName.equals("PKCount")) {
			info.PKCount = sb.toString().trim();
			sb.delete(0, sb.length());
		}else if (localName.equals("Record")) {
			info.Record = sb.toString().trim();
			sb.delete(0, sb.length());
		}else if (localName.equals("GetThing")) {
			info.GetThing = sb.toString().trim();
			sb.delete(0, sb.length());
		}else if (localName.equals("FirstFoeID")) {
			info.FirstFoeID = sb.toString().trim();
			sb.delete(0, sb.length());
		}else if (localName.equals("Table")) {
			// One entry is added per Table end tag with no duplicate check, so two Tables with the
			// same SmallBarrierID both appear, in document order.
			list.add(info);
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Appending joins the chunks that a single text node may be split into.
		sb.append(ch, start, length);
		super.characters(ch, start, length);
	}

	/**
	 * Get information result set
	 * 
	 * @return
	 */
	public List<SmallBarrierInfo> getResult() {
		// Returns the list of the latest parse itself, not a copy.
		return list;
	}
}
