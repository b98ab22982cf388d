/*
 * Parses backpack rows into GoodsInfo objects, one per Table element, and can also tally box and
 * key counts. The constructor flag selects the mode. When flag is true, every row goes into the
 * list. When flag is false, startDocument also creates keyMap, GoodsNum values for ids 4000
 * through 4007 are stored under named keys, and rows with ids 4036 and 4037 are left out of the
 * list. Empty text becomes "0" before it is assigned.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.GoodsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 背包
 */
public class GoodsInfoSAXHandler extends DefaultHandler {

	private List<GoodsInfo> list;
	private GoodsInfo info;
	private String value;
	// 1 带入背包 0 带入Key
	private boolean flag;
	/**
	 * keyMap is created only when flag is false. When flag is true it stays null, and getKeyResult
	 * returns null.
	 */
	public Map<String, Integer> keyMap;

	public GoodsInfoSAXHandler(boolean flag) {
		super();

		this.flag = flag;
	}

	@Override
	public void startDocument() throws SAXException
	{
		list = new ArrayList<GoodsInfo>();
		if (!flag)
		{
			keyMap = new HashMap<String, Integer>();
		}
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
			info = new GoodsInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		if (value == null || value.length() < 1)
		{
			value = "0";
		}
		if (localName.equals("ID"))
		{
			info.ID = value;
		}
		else if (localName.equals("GroupID"))
		{
			info.GroupID = value;
		}
		else if (localName.equals("GoodsID"))
		{
			info.GoodsID = value;
		}
		else if (localName.equals("GoodsNum"))
		{
			// GoodsID must appear before GoodsNum within a Table, because the key is chosen from
			// info.GoodsID read here. For example, GoodsID 4004 then GoodsNum 3 stores key_gold =
			// 3. Empty text was already turned into "0" above, but non-numeric text makes
			// Integer.valueOf throw NumberFormatException.
			if (!flag)
			{
				if ("4000".equals(info.GoodsID))
				{
					keyMap.put("box_gold", Integer.valueOf(value));
				}
				else if ("4001".equals(info.GoodsID))
				{
					keyMap.put("box_yin", Integer.valueOf(value));
				}
				else if ("4002".equals(info.GoodsID))
				{
					keyMap.put("box_tong", Integer.valueOf(value));
				}
				else if ("4003".equals(info.GoodsID))
				{
					keyMap.put("box_mu", Integer.valueOf(value));
				}
				else if ("4004".equals(info.GoodsID))
				{
					keyMap.put("key_gold", Integer.valueOf(value));
				}
				else if ("4005".equals(info.GoodsID))
				{
					keyMap.put("key_yin", Integer.valueOf(value));
				}
				else if ("4006".equals(info.GoodsID))
				{
					keyMap.put("key_tong", Integer.valueOf(value));
				}
				else if ("4007".equals(info.GoodsID))
				{
					keyMap.put("key_mu", Integer.valueOf(value));
				}
			}
			// GoodsNum is stored on the row in both modes, whatever its id.
			info.GoodsNum = value;
		}
		else if (localName.equals("ID1"))
		{
			info.ID1 = value;
		}
		else if (localName.equals("name"))
		{
			info.name = value;
		}
		else if (localName.equals("explain"))
		{
			info.explain = value;
		}
		else if (localName.equals("state"))
		{
			info.state = value;
		}
		else if (localName.equals("notify"))
		{
			info.notify = value;
		}
		else if (localName.equals("goodsValue"))
		{
			info.goodsValue = value;
		}
		else if (localName.equals("Glevel"))
		{
			info.Glevel = value;
		}
		else if (localName.equals("GVIP"))
		{
			info.GVIP = value;
		}
		else if (localName.equals("GoodsPrice"))
		{
			info.GoodsPrice = value;
		}
		else if (localName.equals("PrimeCost"))
		{
			info.PrimeCost = value;
		}
		else if (localName.equals("Table"))
		{
			// 不带入背包时过滤 4036 和 4037 道具
			if (flag)
			{
				list.add(info);
			}
			else
			{
				if (!"4036".equals(info.GoodsID) && !"4037".equals(info.GoodsID))
				{
					list.add(info);
				}
			}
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

	public List<GoodsInfo> getResult()
	{
		return list;
	}

	/**
	 * Entries are put per row, so a later row with the same GoodsID overwrites the earlier count.
	 */
	public Map<String, Integer> getKeyResult()
	{
		return keyMap;
	}

}
