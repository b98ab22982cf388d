package com.lannonex.dota.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseDatabaseTest {

	@Test
	public void theCopiedDatabaseHoldsTheBaseRowsTheHelpersRead() {
		Context context = RuntimeEnvironment.getApplication();
		DataManage manage = DataManage.getInstance(context);
		// The copy goes to /data/data/<package>/databases, where a device keeps the helper's file;
		// on the JVM it is pointed at the file the helper opens.
		File file = new File(manage.getDb().getPath());
		manage.close();
		DataManage.DB_DIR = file.getParent();
		DataManage.DB_PATH = file.getPath();
		assertNotNull(DataManage.copyDatabase(context));

		DiziHelper dizi = new DiziHelper(context);
		assertEquals("铁甲卫士", dizi.getDiziNew("1201").GenName);
		assertEquals("small_goutouren", dizi.getJiangHuDiziPicName(new FoeHelper(context).getFoeName("10001")));
	}
}
