/*
 * Builds a list of BigBarrierInfo objects from a SAX parse, one per Table element. startDocument
 * creates the list. startElement begins a new object at each Table and clears the text buffer, and
 * characters appends text to that buffer. endElement copies the buffered text into the field named
 * by the closing tag, and adds the object to the list when the Table closes.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.BigBarrierInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BigBarrierInfoSAXHandler extends DefaultHandler {

	private List<BigBarrierInfo> list;
	private BigBarrierInfo info;
	private String value;

	public BigBarrierInfoSAXHandler() {
		super();

		// Starting value at "" keeps the += in characters from concatenating onto null.
		value = "";
	}

	@Override
	public void startDocument() throws SAXException
	{
		// Each document gets a fresh list, so a reused handler drops rows from earlier parses;
		// before any parse, getResult returns null.
		list = new ArrayList<BigBarrierInfo>();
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
		value = "";
		if (localName.equals("Table"))
		{
			info = new BigBarrierInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		if (localName.equals("BigBarrierID"))
		{
			info.BigBarrierID = value;
		}
		else if (localName.equals("BigBarrierName"))
		{
			info.BigBarrierName = value;
		}
		else if (localName.equals("Description"))
		{
			info.Description = value;
		}
		else if (localName.equals("IsPK"))
		{
			info.IsPK = value;
		}
		else if (localName.equals("Plot"))
		{
			info.Plot = value;
		}
		else if (localName.equals("FoeID"))
		{
			info.FoeID = value;
		}
		else if (localName.equals("IsWinAddPHY"))
		{
			info.IsWinAddPHY = value;
		}
		else if (localName.equals("Table"))
		{
			list.add(info);
		}
		super.endElement(uri, localName, qName);
		value = "";
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		value += new String(ch, start, length);
		super.characters(ch, start, length);
	}

	public List<BigBarrierInfo> getResult()
	{
		return list;
	}

}
