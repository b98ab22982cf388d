/*
 * Writes a koujue row through DataKoujueHelper after DataManage opens its write connection, reads
 * it back and checks that the table exists. The row is added with only IHPLevel set and is then
 * updated with 2 and 7; the asserted values are what the add, the update and the read leave
 * together.
 */
package com.lannonex.dota.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.lannonex.dota.model.KouJueInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

	@Test
	public void tablesAreCreatedAndAHelperWritesAndReadsARow() {
		Context context = RuntimeEnvironment.getApplication();
		DataManage manage = DataManage.getInstance(context);
		manage.openWrite();
		DataKoujueHelper helper = new DataKoujueHelper(context);
		KouJueInfo info = new KouJueInfo();
		info.IHPLevel = "5";
		helper.addKoujue(info);
		helper.updateKoujueNew(2, 7);

		KouJueInfo read = helper.getKoujueNew();
		assertEquals("30", read.IHP);
		assertEquals("21", read.IATT);
		assertEquals("0", read.IDEFLevel);
		assertTrue(manage.tabbleIsExist("koujue"));
	}
}
