/*
 * Parses HunPoInfo records, one per Table element, into a list that getResult returns.
 * startElement clears the text buffer and starts a new object at each Table, and characters
 * appends text to the buffer. endElement stores the buffered text as a string in the field
 * matching the closing tag, and adds the object when its Table closes.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.HunPoInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HunPoInfoSAXHandler extends DefaultHandler {

	private List<HunPoInfo> list;
	private HunPoInfo info;
	private String value;

	@Override
	public void startDocument() throws SAXException
	{
		list = new ArrayList<HunPoInfo>();
		super.startDocument();
	}

	@Override
	public void endDocument() throws SAXException
	{
		super.endDocument();

	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// Clearing here gives each element only its own text.
		value = "";
		if (localName.equals("Table"))
		{
			info = new HunPoInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		// Empty text is not defaulted here; an empty element gives "".
		if (localName.equals("SoulGenID"))
		{
			info.SoulGenID = value;
		}
		else if (localName.equals("GenName"))
		{
			info.GenName = value;
		}
		else if (localName.equals("GenRank"))
		{
			info.GenRank = value;
		}
		else if (localName.equals("SoulCount"))
		{
			// SoulCount is kept as text with no conversion, so a caller that parses it gets ""
			// from an empty element.
			info.SoulCount = value;
		}
		else if (localName.equals("SkillID"))
		{
			info.SkillID = value;
		}
		else if (localName.equals("SkillName"))
		{
			info.SkillName = value;
		}
		else if (localName.equals("SkillRank"))
		{
			info.SkillRank = value;
		}
		else if (localName.equals("SkillLevel"))
		{
			info.SkillLevel = value;
		}
		else if (localName.equals("SkillType"))
		{
			info.SkillType = value;
		}
		else if (localName.equals("ATT"))
		{
			info.ATT = value;
		}
		else if (localName.equals("DEF"))
		{
			info.DEF = value;
		}
		else if (localName.equals("STR"))
		{
			info.STR = value;
		}
		else if (localName.equals("SkillDirections"))
		{
			info.SkillDirections = value;
		}
		else if (localName.equals("MAG"))
		{
			info.MAG = value;
		}
		else if (localName.equals("GenDirections"))
		{
			info.GenDirections = value;
		}
		else if (localName.equals("XGFNDirections"))
		{
			info.XGFNDirections = value;
		}
		else if (localName.equals("IHP"))
		{
			info.IHP = value;
		}
		else if (localName.equals("IATT"))
		{
			info.IATT = value;
		}
		else if (localName.equals("IDEF"))
		{
			info.IDEF = value;
		}
		else if (localName.equals("IMAG"))
		{
			info.IMAG = value;
		}
		else if (localName.equals("GenPrice"))
		{
			info.GenPrice = value;
		}
		else if (localName.equals("book"))
		{
			info.book = value;
		}
		else if (localName.equals("Table"))
		{
			// Objects are added in document order, one per closed Table.
			list.add(info);
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// Each call appends to value. It is cleared when an element starts.
		value = value + new String(ch, start, length);
		super.characters(ch, start, length);
	}

	/**
	 * Returns null if no parse has started, since startDocument creates the list.
	 */
	public List<HunPoInfo> getResult()
	{
		return list;
	}

}
