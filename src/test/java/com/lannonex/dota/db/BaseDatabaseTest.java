/*
 * Checks the database that DataManage.copyDatabase puts in place. After getInstance, the copy must
 * return non-null, and the helpers must then read hero 1201's name and, through foe 10001's name,
 * a picture name from the copied rows.
 */
package com.lannonex.dota.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseDatabaseTest {

	@Test
	public void theCopiedDatabaseHoldsTheBaseRowsTheHelpersRead() {
		Context context = RuntimeEnvironment.getApplication();
		DataManage.getInstance(context);
		assertNotNull(DataManage.copyDatabase(context));

		DiziHelper dizi = new DiziHelper(context);
		assertEquals("铁甲卫士", dizi.getDiziNew("1201").GenName);
		assertEquals("small_goutouren", dizi.getJiangHuDiziPicName(new FoeHelper(context).getFoeName("10001")));
	}
}
