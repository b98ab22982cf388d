/*
 * Parses equipment rows into EquInfo objects, one per Table element, and getResult returns them as
 * a list. startElement starts a new object at each Table and clears the text buffer. characters
 * appends text to the buffer. endElement turns empty text into "0", stores it in the field that
 * matches the closing tag, and adds the object when the Table closes. The buffer is cleared again
 * after every end tag.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.EquInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 装备
 */
public class EquSAXHandler extends DefaultHandler {

	private List<EquInfo> list;
	private EquInfo info;
	private String value;

	public EquSAXHandler() {
		super();

		// Starting at "" keeps the += in characters from concatenating onto null.
		value = "";
	}

	@Override
	public void startDocument() throws SAXException
	{
		list = new ArrayList<EquInfo>();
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
		if (localName.equals("Table"))
		{
			info = new EquInfo();
		}
		value = "";
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		// Empty text becomes "0" for every field; for example, <Crit/> stores "0".
		if (value == null || value.length() < 1)
		{
			value = "0";
		}
		if (localName.equals("ID"))
		{
			info.ID = value;
		}
		else if (localName.equals("GenID"))
		{
			info.GenID = value;
		}
		else if (localName.equals("GenName"))
		{
			info.GenName = value;
		}
		else if (localName.equals("EquID"))
		{
			info.EquID = value;
		}
		else if (localName.equals("EquName"))
		{
			info.EquName = value;
		}
		else if (localName.equals("EquType"))
		{
			info.EquType = value;
		}
		else if (localName.equals("EquRank"))
		{
			info.EquRank = value;
		}
		else if (localName.equals("EquLevel"))
		{
			info.EquLevel = value;
		}
		else if (localName.equals("EquPrice"))
		{
			info.EquPrice = value;
		}
		else if (localName.equals("HP"))
		{
			info.HP = value;
		}
		else if (localName.equals("ATT"))
		{
			info.ATT = value;
		}
		else if (localName.equals("DEF"))
		{
			info.DEF = value;
		}
		else if (localName.equals("MAG"))
		{
			info.MAG = value;
		}
		else if (localName.equals("Place"))
		{
			info.Place = value;
		}
		else if (localName.equals("EquDirections"))
		{
			info.EquDirections = value;
		}
		else if (localName.equals("XGFNDirections"))
		{
			info.XGFNDirections = value;
		}
		else if (localName.equals("EquRefining"))
		{
			info.EquRefining = value;
		}
		else if (localName.equals("Crit"))
		{
			info.Crit = value;
		}
		else if (localName.equalsIgnoreCase("RefiningLevel"))
		{
			// These four tags match ignoring case, so RefiningLevel and refininglevel both fill
			// refiningLevel; all other tags need exact case.
			info.refiningLevel = value;
		}
		else if (localName.equalsIgnoreCase("RefiningValue"))
		{
			info.refiningValue = value;
		}
		else if (localName.equalsIgnoreCase("EquInfoYLPrice"))
		{
			info.EquInfoYLPrice = value;
		}
		else if (localName.equalsIgnoreCase("IsNum"))
		{
			info.IsNum = value;
		}
		else if (localName.equals("Table"))
		{
			list.add(info);
		}
		super.endElement(uri, localName, qName);
		// Clearing after each end tag means text between a child's close and its parent's close
		// starts from "" instead of carrying the child's text.
		value = "";
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		value += new String(ch, start, length);
		super.characters(ch, start, length);
	}

	public List<EquInfo> getResult()
	{
		return list;
	}
}
