/*
 * Parses Table rows into CanzhangInfo objects and collects them in a list that getResult returns.
 * characters buffers the text seen since the last start tag, and each end tag assigns that text to
 * the matching field. Count fields go through Integer.valueOf, while the rest stay strings. A
 * Table's child fields must close before the Table itself, because endElement writes into the
 * object created at that Table's start and adds it to the list when the Table closes.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.CanzhangInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CanzhangSAXHandler extends DefaultHandler {

	private List<CanzhangInfo> list;
	private CanzhangInfo info;
	private String value;

	@Override
	public void startDocument() throws SAXException
	{
		list = new ArrayList<CanzhangInfo>();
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
		// Here null, not "", marks that no text was seen, which lets the numeric branches
		// substitute "0". For example, <CZ_Have/> stores 0, while <CZ_Have>5</CZ_Have> stores 5.
		value = null;

		if (localName.equals("Table"))
		{
			info = new CanzhangInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{

		if (localName.equals("SkillID"))
		{
			info.SkillID = value;
		}
		else if (localName.equals("SkillName"))
		{
			info.SkillName = value;
		}
		else if (localName.equals("CZ_1_Count"))
		{
			// The "0" fallback applies when the element has no text. Integer.valueOf
			// throws NumberFormatException on empty or non-numeric text, and that ends the parse.
			info.CZ_1_Count = Integer.valueOf(value != null ? value : "0");
		}
		else if (localName.equals("CZ_2_Count"))
		{
			info.CZ_2_Count = Integer.valueOf(value != null ? value : "0");
		}
		else if (localName.equals("CZ_3_Count"))
		{
			info.CZ_3_Count = Integer.valueOf(value != null ? value : "0");
		}
		else if (localName.equals("CZ_4_Count"))
		{
			info.CZ_4_Count = Integer.valueOf(value != null ? value : "0");
		}
		else if (localName.equals("CZ_5_Count"))
		{
			info.CZ_5_Count = Integer.valueOf(value != null ? value : "0");
		}
		else if (localName.equals("CZ_6_Count"))
		{
			info.CZ_6_Count = Integer.valueOf(value != null ? value : "0");
		}
		else if (localName.equals("CZ_Have"))
		{
			info.CZ_Have = Integer.valueOf(value != null ? value : "0");
		}
		else if (localName.equals("CZ_Count"))
		{
			info.CZ_Count = Integer.valueOf(value != null ? value : "0");
		}
		else if (localName.equals("SkillType"))
		{
			info.SkillType = value;
		}
		else if (localName.equals("SkillRank"))
		{
			info.SkillRank = value;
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
		else if (localName.equals("STR"))
		{
			info.STR = value;
		}
		else if (localName.equals("skillDirections"))
		{
			info.skillDirections = value;
		}
		else if (localName.equals("HaveSkill"))
		{
			info.HaveSkill = value;
		}
		else if (localName.equals("MouldCount"))
		{
			// MouldCount follows the same null-to-"0" rule as the CZ counts.
			info.MouldCount = Integer.valueOf(value != null ? value : "0");
		}
		else if (localName.equals("CZ_Price"))
		{
			// CZ_Price stays a string, unlike the counts, so it is never parsed as a number here.
			info.CZ_Price = value;
		}
		else if (localName.equals("Table"))
		{
			// A new object is created only at the next Table start, so each added row keeps its
			// own values.
			list.add(info);
		}
		// value is not cleared here; the next start tag resets it.
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// Each call appends to value. It is reset at start tags, so it holds the element's whole
		// text.
		value = value == null ? new String(ch, start, length) : value + new String(ch, start, length);
		super.characters(ch, start, length);
	}

	public List<CanzhangInfo> getResult()
	{
		return list;
	}
}
