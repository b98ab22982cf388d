/*
 * Parses a SAX stream of Table records into a list of Dizi objects, one per Table element. The
 * constructor keeps a Context, which startDocument uses to create a DiziHelper, along with a new
 * list for each parse. startElement clears the text and begins a new Dizi on Table, and characters
 * appends text. endElement copies the text into the field matching the exact, case-sensitive
 * closing tag and adds the object to the list when Table closes. getResult returns that list after
 * parsing ends.
 */
package com.lannonex.dota.sax;

import android.content.Context;

import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.util.MLog;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class N_DiziInfoSAXHandler extends DefaultHandler{
	/**
	 * Starts empty, so text that arrives before the first startElement still appends to a string
	 * rather than to null.
	 */
	private String value="";
	private Dizi info;
	private List<Dizi>list;
	private Context mContext;
	private DiziHelper diziHelper;
	
	
	/**
	 * The Context is only stored here. The helper that depends on it is created later, in
	 * startDocument.
	 */
	public N_DiziInfoSAXHandler(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public void startDocument() throws SAXException {
		list=new ArrayList<Dizi>();
		diziHelper=new DiziHelper(mContext);
		super.startDocument();
	}
	
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		value="";
		if (localName.equals("Table")) {
			info=new Dizi();
		}
		super.startElement(uri, localName, qName, attributes);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Any empty element becomes "0" before the field is stored. For example, an empty GenEXP
		// or IHP tag is stored as "0".
		if (value==null||value.length()<1) {
			value="0";
		}
		// A field tag that appears before any Table start finds info null and throws
		// NullPointerException. Tag names that are not listed below are ignored.
		if (localName.equals("GenID")) {
			info.GenId=value;
		}else if (localName.equals("GenName")) {
			info.GenName=value;
		}else if (localName.equals("GenLevel")) {
			info.GenLevel=value;
		}else if (localName.equals("GenRank")) {
			info.GenRank=value;
		}else if (localName.equals("GenEXP")) {
			if (value==null) {
				value="0";
			}
			info.GenEXP=value;
		}else if (localName.equals("GenNextEXP")) {
			if (value==null) {
				value="0";
			}
			info.GenNexEXP=value;
		}else if (localName.equals("IHP")) {
			info.IHP=value;
		}else if (localName.equals("IATT")) {
			info.IATT=value;
		}else if (localName.equals("IDEF")) {
			info.IDEF=value;
		}else if (localName.equals("IMAG")) {
			info.IMAG=value;
		}else if (localName.equals("IHP1")) {
			info.IHP1=value;
		}else if (localName.equals("IATT1")) {
			info.IATT1=value;
		}else if (localName.equals("IDEF1")) {
			info.IDEF1=value;
		}else if (localName.equals("IMAG1")) {
			info.IMAG1=value;
		}else if (localName.equals("PIHP")) {
			info.PIHP=value;
		}else if (localName.equals("PIATT")) {
			info.PIATT=value;
		}else if (localName.equals("PIDEF")) {
			info.PIDEF=value;
		}else if (localName.equals("PIMAG")) {
			info.PIMAG=value;
		}else if (localName.equals("Fate")) {
			// The value is logged first. A "0" value, including one that was empty and turned into
			// "0" above, is then stored as an empty string. Fate is the only field that keeps an
			// empty value for an empty tag.
			MLog.i("Fate", value);
			if ("0".equals(value)) {
				value="";
			}
			info.Fate=value;
		}else if (localName.equals("GenSumEXP")) {
			info.GenSumEXP=value;
		}else if (localName.equals("GenPrice")) {
			info.GenPrice=value;
		}else if (localName.equals("Phase")) {
			info.Phase=value;
		}else if (localName.equals("CAP")) {
			info.CAP=value;
		}else if (localName.equals("XGFNDirections")) {
			info.XGFNDirections=value;
		}else if (localName.equals("GenDirections")) {
			info.GenDirections=value;
		}else if (localName.equals("IsUse")) {
			info.IsUse=value;
		}else if (localName.equals("SumPrice")) {
			info.SumPrice=value;
		}else if (localName.equals("GHP")) {
			info.GHP=value;
		}else if (localName.equals("GATT")) {
			info.GATT=value;
		}else if (localName.equals("GDEF")) {
			info.GDEF=value;
		}else if (localName.equals("GMAG")) {
			info.GMAG=value;
		}else if (localName.equals("book")) {
			info.book=value;
		}else if (localName.equals("SkillID")) {
			info.SkillID=value;
		}else if (localName.equals("SkillName")) {
			info.SkillName=value;
		}else if (localName.equals("SkillRank")) {
			info.SkillRank=value;
		}else if (localName.equals("SkillLevel")) {
			info.SkillLevel=value;
		}else if (localName.equals("SkillType")) {
			info.SkillType=value;
		}else if (localName.equals("ATT")) {
			info.ATT=value;
		}else if (localName.equals("DEF")) {
			info.DEF=value;
		}else if (localName.equals("STR")) {
			info.STR=value;
		}else if (localName.equals("MAG")) {
			info.MAG=value;
		}else if (localName.equals("SkillDirections")) {
			info.SkillDirections=value;
		}else if (localName.equals("book")) {
			info.book=value;
			
		}else if (localName.equals("GenOrderNum")) {
			info.GenOrderNum=value;
			
		}else if (localName.equals("Table")) {
			list.add(info);
		}
		
		super.endElement(uri, localName, qName);
		// Cleared after each closing tag, so whitespace between children is not added to the next
		// field's text.
		value="";
	}
	
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		value=value+new String(ch,start,length);
		super.characters(ch, start, length);
	}
	
	/**
	 * Null before any document starts. Otherwise it returns the list from the latest parse.
	 */
	public List<Dizi> getResult(){
		return list;
	}
	
}
