/*
 * Reads Dizi records from Table elements into a list that getResult returns. Text gathered by
 * characters since the last start tag is assigned at each end tag to the field named by that tag.
 * Gen, attribute and Skill tags all fill the same object, which is added when its Table closes.
 * Any element with empty text is stored as "0", so every assigned field holds a non-empty string.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.Dizi;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DiziInfoSAXHandler extends DefaultHandler {

	private List<Dizi> list;
	private Dizi info;
	private String value;

	@Override
	public void startDocument() throws SAXException
	{
		list = new ArrayList<Dizi>();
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
		// value is cleared at each start tag so it holds only this element's text; characters
		// appends across calls because a parser may split one text run into several calls.
		value = "";
		if (localName.equals("Table"))
		{
			info = new Dizi();
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		// This default covers every branch below. For example, <GenLevel/> stores "0" rather than
		// "", and the Table close also sees "0", which it ignores.
		if (value == null || value.length() < 1)
		{
			value = "0";
		}
		if (localName.equals("GenID"))
		{
			// The tag GenID fills the field GenId, and GenNextEXP below fills GenNexEXP; the tag
			// and field names differ in both places.
			info.GenId = value;
		}
		else if (localName.equals("GenName"))
		{
			info.GenName = value;
		}
		else if (localName.equals("GenLevel"))
		{
			info.GenLevel = value;
		}
		else if (localName.equals("GenRank"))
		{
			info.GenRank = value;
		}
		else if (localName.equals("GenEXP"))
		{
			if (value == null)
			{
				value = "0";
			}
			info.GenEXP = value;
		}
		else if (localName.equals("GenNextEXP"))
		{
			if (value == null)
			{
				value = "0";
			}
			info.GenNexEXP = value;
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
		else if (localName.equals("JIHP"))
		{
			info.JIHP = value;
		}
		else if (localName.equals("JIATT"))
		{
			info.JIATT = value;
		}
		else if (localName.equals("JIDEF"))
		{
			info.JIDEF = value;
		}
		else if (localName.equals("JIMAG"))
		{
			info.JIMAG = value;
		}
		else if (localName.equals("IHP1"))
		{
			info.IHP1 = value;
		}
		else if (localName.equals("IATT1"))
		{
			info.IATT1 = value;
		}

		else if (localName.equals("IDEF1"))
		{
			info.IDEF1 = value;
		}
		else if (localName.equals("IMAG1"))
		{
			info.IMAG1 = value;
		}
		else if (localName.equals("Fate"))
		{
			info.Fate = value;
		}
		else if (localName.equals("GenSumEXP"))
		{
			info.GenSumEXP = value;
		}
		else if (localName.equals("GenPrice"))
		{
			info.GenPrice = value;
		}
		else if (localName.equals("Phase"))
		{
			info.Phase = value;
		}
		else if (localName.equals("CAP"))
		{
			info.CAP = value;
		}
		else if (localName.equals("XGFNDirections"))
		{
			info.XGFNDirections = value;
		}
		else if (localName.equals("GenDirections"))
		{
			info.GenDirections = value;
		}
		else if (localName.equals("IsUse"))
		{
			info.IsUse = value;
		}
		else if (localName.equals("SumPrice"))
		{
			info.SumPrice = value;
		}
		else if (localName.equals("GHP"))
		{
			info.GHP = value;
		}
		else if (localName.equals("GATT"))
		{
			info.GATT = value;
		}
		else if (localName.equals("GDEF"))
		{
			info.GDEF = value;
		}
		else if (localName.equals("GMAG"))
		{
			info.GMAG = value;
		}
		else if (localName.equals("book"))
		{
			info.book = value;
		}
		else if (localName.equals("SkillID"))
		{
			// Skill tags go into the same Dizi as the Gen tags, so one Table row carries both the
			// Gen and Skill values.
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
		else if (localName.equals("MAG"))
		{
			info.MAG = value;
		}
		else if (localName.equals("SkillDirections"))
		{
			info.SkillDirections = value;
		}
		else if (localName.equals("book"))
		{
			info.book = value;
		}
		else if (localName.equals("GenOrderNum"))
		{
			info.GenOrderNum = value;
		}
		else if (localName.equals("Table"))
		{
			// Each Table close adds the object built since that Table's start, so getResult lists
			// rows in document order.
			list.add(info);
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// Each call appends to value, so value keeps all text since the most recent element start.
		value = (value == null ? "" : value) + new String(ch, start, length);
		super.characters(ch, start, length);
	}

	/**
	 * The list is null until a parse starts, because only startDocument creates it.
	 */
	public List<Dizi> getResult()
	{
		return list;
	}
}
