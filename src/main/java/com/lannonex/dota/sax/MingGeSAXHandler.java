/*
 * Parses a SAX stream of table records into a list of MingGeInfo. startDocument creates a new list
 * for each parse, and getResult returns the list from the latest document. startElement clears the
 * text and begins a new object. characters appends text, and endElement stores it in the field
 * whose name matches the tag, ignoring case. When a Table element closes, the object is appended
 * to the list.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.MingGeInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MingGeSAXHandler extends DefaultHandler{
	private String value;
	private MingGeInfo info;
	private List<MingGeInfo>list;
	
	
	@Override
	public void startDocument() throws SAXException {
		list=new ArrayList<MingGeInfo>();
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
		// Uses contains rather than equals, so tag names such as Table1 also start and close a
		// record.
		if (localName.contains("Table")) {
			info=new MingGeInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Empty text becomes "0" for every field. An empty Place tag therefore parses as 0 and
		// does not fail in Integer.valueOf.
		if (value==null||value.length()<1) {
			value="0";
		}
		if (localName.equalsIgnoreCase("ID")) {
			info.ID=value;
		}else if (localName.equalsIgnoreCase("GenID")) {
			info.GenID=value;
		}else if (localName.equalsIgnoreCase("KismetID")) {
			info.KismetID=value;
		}else if (localName.equalsIgnoreCase("KismetLV")) {
			info.KismetLV=value;;
		}else if (localName.equalsIgnoreCase("KismetType")) {
			info.KismetType=value;
		}else if (localName.equalsIgnoreCase("KismetValue")) {
			info.KismetValue=value;
		}else if (localName.equalsIgnoreCase("Place")) {
			// Text that is not an integer throws NumberFormatException and ends the parse.
			info.Place=Integer.valueOf(value);
		}else if (localName.equalsIgnoreCase("KismetArea")) {
			info.KismetArea=value;
		}else if (localName.equalsIgnoreCase("KismetEXP")) {
			info.KismetEXP=value;
		}else if (localName.equalsIgnoreCase("Kismetgrade")) {
			info.Kismetgrade=value;
		}else if (localName.equalsIgnoreCase("name")) {
			info.KismetName=value;
		}else if (localName.equalsIgnoreCase("IsDelete")) {
			info.IsDelete=value;
		}else if (localName.equalsIgnoreCase("KPrice")) {
			info.KPrice=value;
			
		}else if (localName.contains("Table")) {
			list.add(info);
		}
		
		super.endElement(uri, localName, qName);
		// Reset after every closing tag, so text between sibling tags does not run into the next
		// value.
		value="";
	}
	
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		value=value+new String(ch,start,length);
		super.characters(ch, start, length);
	}
	
	/**
	 * Null until a document starts. After that it returns the list built by the most recent parse.
	 */
	public List<MingGeInfo> getResult(){
		return list;
	}
	
}
