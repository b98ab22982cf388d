/*
 * Builds one HarmHPRankingInfo from four kinds of sections: Table, Table1, Table2 and Table3.
 * startElement creates the matching inner object when a section starts and records which section
 * is open. endElement uses that record to route each child's text to the right object, then
 * attaches the object to the result when its section closes. Table3 rows accumulate in a list,
 * while the other three sections each fill a single field. getResult returns the result object
 * after parsing.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.HarmHPRankingInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HarmHPRankingSAXHandler extends DefaultHandler {
	private HarmHPRankingInfo harmHPRankingInfo;
	private HarmHPRankingInfo.LastInfo lastInfo;
	private HarmHPRankingInfo.FinalInfo finalInfo;
	private HarmHPRankingInfo.FinalKill fianlkill;
	private HarmHPRankingInfo.HarmHpInfo info;
	private List<HarmHPRankingInfo.HarmHpInfo> list;
	private String value;
	/**
	 * nowLocalName holds the name of the most recent Table, Table1, Table2 or Table3 start. It is
	 * not cleared when a section closes.
	 */
	private String nowLocalName;

	@Override
	public void startDocument() throws SAXException
	{
		harmHPRankingInfo = new HarmHPRankingInfo();
		list = new ArrayList<HarmHPRankingInfo.HarmHpInfo>();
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
			// Inner-class objects need an enclosing instance, so a throwaway HarmHPRankingInfo is
			// made for that. The result object receives them only when their section closes.
			lastInfo = (new HarmHPRankingInfo()).new LastInfo();
			nowLocalName = localName;
		}
		if (localName.equals("Table1"))
		{
			finalInfo = (new HarmHPRankingInfo()).new FinalInfo();
			nowLocalName = localName;
		}
		if (localName.equals("Table2"))
		{
			fianlkill = (new HarmHPRankingInfo()).new FinalKill();
			nowLocalName = localName;
		}
		if (localName.equals("Table3"))
		{
			info = (new HarmHPRankingInfo()).new HarmHpInfo();
			nowLocalName = localName;
		}
		value = "";
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		// These are separate ifs rather than else-ifs, but at most one matches, because
		// nowLocalName holds a single name.
		if (nowLocalName.equals("Table"))
		{
			if (localName.equals("BroLevel"))
			{
				lastInfo.BroLevel = value;
			}
			else if (localName.equals("LastPK"))
			{
				lastInfo.LastPK = value;
			}
			else if (localName.equals("Duration"))
			{
				if (lastInfo != null)
				{
					lastInfo.Duration = value;
				}
			}
			else if (localName.equals("Table"))
			{
				harmHPRankingInfo.lastInfo = lastInfo;
			}
		}

		if (nowLocalName.equals("Table1"))
		{
			if (localName.equals("Duration"))
			{
				if (finalInfo != null)
				{
					finalInfo.Duration = value;
				}
			}
			else if (localName.equals("AttackNum"))
			{
				finalInfo.AttackNum = value;
			}
			else if (localName.equals("HarmHP"))
			{
				finalInfo.HarmHP = value;
			}
			else if (localName.equals("Silver"))
			{
				finalInfo.Silver = value;
			}
			else if (localName.equals("pyd"))
			{
				finalInfo.pyd = value;
			}
			else if (localName.equals("Ranking"))
			{
				finalInfo.Ranking = value;
			}
			else if (localName.equals("Table1"))
			{
				harmHPRankingInfo.finalInfo = finalInfo;
			}
		}

		if (nowLocalName.equals("Table2"))
		{
			if (localName.equals("GroupID"))
			{
				if (fianlkill != null)
				{
					fianlkill.GroupID = value;
				}
			}
			else if (localName.equals("GroupName"))
			{
				fianlkill.GroupName = value;
			}
			else if (localName.equals("level"))
			{
				fianlkill.level = value;
			}
			else if (localName.equals("HarmHP"))
			{
				fianlkill.HarmHP = value;
			}
			else if (localName.equals("Table2"))
			{
				// Each close overwrites the result's field, so only the last Table, Table1 and
				// Table2 section is kept, while Table3 sections accumulate in list.
				harmHPRankingInfo.finalKill = fianlkill;
			}
		}

		if (nowLocalName.equals("Table3"))
		{
			if (localName.equals("GroupID"))
			{
				info.GroupID = value;
			}
			else if (localName.equals("GroupName"))
			{
				info.GroupName = value;
			}
			else if (localName.equals("Level"))
			{
				info.Level = value;
			}
			else if (localName.equals("HarmHP"))
			{
				info.HarmHP = value;
			}
			else if (localName.equals("Table3"))
			{
				list.add(info);
				// Reassigning the same list on each close keeps the result's list field pointing
				// at the growing list.
				harmHPRankingInfo.list = list;
			}
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// Each call appends to value, which is cleared when an element starts.
		value = value + new String(ch, start, length);
		super.characters(ch, start, length);
	}

	public HarmHPRankingInfo getResult()
	{
		return harmHPRankingInfo;
	}
}
