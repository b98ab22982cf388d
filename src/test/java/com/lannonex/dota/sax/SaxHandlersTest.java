/*
 * Feeds literal XML strings to the program's SAX handlers with the JVM's parser, outside
 * Robolectric, and checks the records each handler builds. Each handler is driven only by the
 * parse call and is read back through getResult.
 */
package com.lannonex.dota.sax;

import static org.junit.Assert.assertEquals;

import com.lannonex.dota.model.AttackAndHarmCountInfo;
import com.lannonex.dota.model.ChuanShuInfo;
import com.lannonex.dota.model.CliffInfo;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class SaxHandlersTest {

	// Android's parser reports local names by default; the JDK's needs namespace awareness on.
	private static void parse(String xml, DefaultHandler handler) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
	}

	@Test
	public void eachTableBecomesARecordWithTextSplitByEntitiesKeptWhole() throws Exception {
		ChuanShuInfoSAXHandler handler = new ChuanShuInfoSAXHandler();
		// The &amp; and &lt;/&gt; entities make the parser deliver one element's text in several
		// pieces. The handler must join them, so Content comes back whole as win&lose#3001,2 and
		// as <hi>. The second Table has no title, which stays null.
		parse("<NewDataSet><Table><ID>7</ID><title>Gift</title><Content>win&amp;lose#3001,2</Content>"
				+ "<Time>2024-05-01T12:30:00</Time><Type>1</Type><ISOK>2</ISOK></Table>"
				+ "<Table><ID>8</ID><Content>&lt;hi&gt;</Content><Type>2</Type></Table></NewDataSet>", handler);
		List<ChuanShuInfo> list = handler.getResult();
		assertEquals(2, list.size());
		assertEquals("win&lose#3001,2", list.get(0).Content);
		assertEquals("2024-05-01T12:30:00", list.get(0).Time);
		assertEquals("2", list.get(0).ISOK);
		assertEquals("8", list.get(1).ID);
		assertEquals("<hi>", list.get(1).Content);
		assertEquals(null, list.get(1).title);
	}

	@Test
	public void cliffRecordReadsIntsAndLeavesAMissingIsokAtZero() throws Exception {
		CliffSAXHandler handler = new CliffSAXHandler();
		// CallON, CallONNum and Totality are read as ints, including the negative -1. The record
		// has no ISOK tag, so isok keeps 0.
		parse("<NewDataSet><Table><CallON>-1</CallON><CallONNum>12</CallONNum><Totality>30</Totality>"
				+ "<ClickTime>2024-05-01 08:00:00</ClickTime><Goods>4036*500*0</Goods></Table></NewDataSet>", handler);
		CliffInfo info = handler.getResult();
		assertEquals(-1, info.CallON);
		assertEquals(12, info.CallONNum);
		assertEquals(30, info.Totality);
		assertEquals("4036*500*0", info.Goods);
		assertEquals(0, info.isok);
	}

	@Test
	public void attackCountMapsTheServerTagsOntoTheModelFields() throws Exception {
		AttackAndHarmCountSAXHandler handler = new AttackAndHarmCountSAXHandler();
		// The tag names differ from the field names: TheTotalOfAttack fills AttackNum, LossHP
		// fills HarmHP and RemainingHP fills RemainHP.
		parse("<NewDataSet><Table><TheTotalOfAttack>4</TheTotalOfAttack><LossHP>1200</LossHP>"
				+ "<RemainingHP>87</RemainingHP></Table></NewDataSet>", handler);
		AttackAndHarmCountInfo info = handler.getResult();
		assertEquals("4", info.AttackNum);
		assertEquals("1200", info.HarmHP);
		assertEquals("87", info.RemainHP);
	}
}
