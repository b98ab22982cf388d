/*
 * Builds one PlantInfo from an XML stream. startElement empties the text buffer and starts a fresh
 * record at each Table element, characters appends text to the buffer, and endElement copies the
 * buffer into the field whose name matches the closing element. getResult hands back the record
 * once the parse is done. Only one record is held, so with several Table elements the last one
 * wins. With no Table element a first parse yields null.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.PlantInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PlantInfoSAXHandler extends DefaultHandler {
	/**
	 * The record being filled. It is null until the first Table start and is replaced at every
	 * later Table start; nothing clears it between parses.
	 */
	private PlantInfo info;
	/**
	 * Collects the text of the current element. It is appended to rather than assigned because one
	 * text node can arrive over several characters calls.
	 */
	StringBuffer sb = new StringBuffer();

	@Override
	public void startDocument() throws SAXException {
		// Nothing is reset here, so a handler reused for a second parse still returns the earlier
		// record until a new Table element starts.
		super.startDocument();
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Clearing at every start tag drops text that came before a child element, such as the
		// whitespace inside Table ahead of its first field.
		sb.setLength(0);
		// Matching uses localName, which SAX leaves empty when the parser is not namespace-aware.
		// In that case neither Table nor any field matches, and getResult stays null.
		if (localName.equals("Table")) {
			info = new PlantInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Every listed field element must come after a Table start, otherwise info is still null.
		// The buffer is emptied at each element start and after a listed field is stored, so a
		// stored value holds only the text inside its own element. Values are kept
		// as raw strings, and an empty element gives "".
		if (localName.equals("ID")) {
			info.ID = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("GroupID")) {
			info.GroupID = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("Land1")) {
			info.Land1 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("Land2")) {
			info.Land2 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("Land3")) {
			info.Land3 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("Land4")) {
			info.Land4 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("Land5")) {
			info.Land5 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("Land6")) {
			info.Land6 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("Land7")) {
			info.Land7 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("LandTime1")) {
			info.LandTime1 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("LandTime2")) {
			info.LandTime2 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("LandTime3")) {
			info.LandTime3 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("LandTime4")) {
			info.LandTime4 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("LandTime5")) {
			info.LandTime5 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("LandTime6")) {
			info.LandTime6 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("LandTime7")) {
			info.LandTime7 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("landType1")) {
			// The landType names begin with a lowercase l, unlike Land and LandTime. equals is
			// case-sensitive, so the XML must use exactly this spelling.
			info.landType1 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("landType2")) {
			info.landType2 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("landType3")) {
			info.landType3 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("landType4")) {
			info.landType4 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("landType5")) {
			info.landType5= sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("landType6")) {
			info.landType6 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("landType7")) {
			info.landType7 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("PlantValue1")) {
			info.PlantValue1 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("PlantValue2")) {
			info.PlantValue2 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("PlantValue3")) {
			info.PlantValue3 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("PlantValue4")) {
			info.PlantValue4 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("PlantValue5")) {
			info.PlantValue5= sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("PlantValue6")) {
			info.PlantValue6 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("PlantValue7")) {
			info.PlantValue7 = sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("GenID1")) {
			info.GenID1 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("GenID2")) {
			info.GenID2 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("GenID3")) {
			info.GenID3 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("GenID4")) {
			info.GenID4 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("GenID5")) {
			info.GenID5= sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("GenID6")) {
			info.GenID6 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("GenID7")) {
			info.GenID7= sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("LandRed1")) {
			info.LandRed1 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("LandRed2")) {
			info.LandRed2 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("LandRed3")) {
			info.LandRed3 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("LandRed4")) {
			info.LandRed4 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("LandRed5")) {
			info.LandRed5 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("LandRed6")) {
			info.LandRed6 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("LandRed7")) {
			info.LandRed7 = sb.toString();
			sb.delete(0, sb.length());
		}else if (localName.equals("CreateTime")) {
			info.CreateTime = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("SeedGrade1")) {
			info.SeedGrade1 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("SeedGrade2")) {
			info.SeedGrade2 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("SeedGrade3")) {
			info.SeedGrade3 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("SeedGrade4")) {
			info.SeedGrade4 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("SeedGrade5")) {
			info.SeedGrade5= sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("SeedGrade6")) {
			info.SeedGrade6 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("SeedGrade7")) {
			info.SeedGrade7 = sb.toString();
			sb.delete(0, sb.length());
		} else if (localName.equals("PlantYLNum")) {
			info.PlantYLNum = sb.toString();
			sb.delete(0, sb.length());
		}
		// Element names not listed above, Table included, fall through without touching info or
		// the buffer.
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// The chunks are joined in order; for example "12" delivered as "1" then "2" gives "12".
		sb.append(ch, start, length);
		super.characters(ch, start, length);
	}

	/**
	 * 获得信息结果集
	 * 
	 * @return
	 */
	public PlantInfo getResult() {
		// Returns the handler's own record object, filled by the most recent Table, rather than a
		// copy.
		return info;
	}
}
