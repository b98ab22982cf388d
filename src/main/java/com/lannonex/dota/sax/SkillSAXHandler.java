/*
 * Builds a list of SkillInfo records, one per Table element. Text is gathered into a String that
 * is reset at each start and end tag, and field end tags copy it into the current record. The
 * Table end tag appends the record to the list that getResult returns. An element with no text is
 * stored as "0".
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.SkillInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SkillSAXHandler extends DefaultHandler {
	private SkillInfo info;
	private List<SkillInfo> list;
	/**
	 * Text of the element currently open. It starts as "" so the first characters call can append
	 * to it.
	 */
	private String value="";

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<SkillInfo>();
		super.startDocument();
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new SkillInfo();
		}
		value ="";
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Fills in a default for an empty element: <ATT/> or <ATT></ATT> stores ATT = "0". There
		// is no trimming, so whitespace-only text such as "  " has length 2 and is stored as it
		// is.
		if(value==null||value.length()<1){
			value = "0";
		}
		if (localName.equals("ID")) {
			info.ID =  value;
		} else if (localName.equals("GenID")) {
			info.GenID = value;
		} else if (localName.equals("GenName")) {
			info.GenName = value;
		} else if (localName.equals("SkillID")) {
			info.SkillID = value;
		} else if (localName.equals("SkillName")) {
			info.SkillName =value;
		} else if (localName.equals("SkillType")) {
			info.SkillType = value;
		} else if (localName.equals("SkillRank")) {
			info.SkillRank = value;
		}else if (localName.equals("SkillLevel")) {
			info.SkillLevel = value;
		}else if (localName.equals("SkillPrice")) {
			info.SkillPrice = value;
		}else if (localName.equals("ATT")) {
			info.ATT = value;
		}else if (localName.equals("DEF")) {
			info.DEF = value;
		}else if (localName.equals("STR")) {
			info.STR =value;
		}else if (localName.equals("Place")) {
			info.Place =value;
		}else if (localName.equals("SkillDirections")) {
			info.SkillDirections =value;
		}
		else if (localName.equals("XGFNDirections")) {
			info.XGFNDirections =value;
		}
		else if (localName.equals("MAG")) {
			info.MAG =value;
		}else if (localName.equals("ATTBuff")) {
			info.ATTBuff =value;
		}else if (localName.equals("DEFBuff")) {
			info.DEFBuff =value;
		}else if (localName.equals("STRBuff")) {
			info.STRBuff =value;
		}else if (localName.equals("MAGBuff")) {
			info.MAGBuff =value;
		}else if (localName.equals("Table")) {
			// A field end tag seen before any Table start finds info null and throws
			// NullPointerException.
			list.add(info);
		}
		super.endElement(uri, localName, qName);
		// Resetting after each end tag keeps a child's text out of what the parent element
		// collects afterwards.
		value ="";
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Each chunk builds a new String, and concatenation joins chunks of one text node in
		// order.
		value += new String(ch, start, length);
		super.characters(ch, start, length);
	}

	
	public List<SkillInfo> getResult() {
		return list;
	}
	

}
