package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lannonex.dota.util.AccessTokenKeeper;
import com.weibo.sdk.android.Oauth2AccessToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Standins;

/**
 * Job 43: sharing for silver from the campaign's drop dialog: the offer, the Weibo sign-in when
 * no token is kept, the post, and the silver the server pays for three shares a day. This build
 * hides the dialogs' share buttons (分享有奖); the tests tap them as the code wires them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareForSilverTest {

	private Standins servers;
	private ChooseServerActivity screen;
	private String groupId;

	@Before
	public void start() throws Exception {
		servers = WayIn.open();
		screen = CampaignTest.serverScreen();
		groupId = CampaignTest.newGroup(servers, screen.getSuiApplication().getUID());
	}

	@After
	public void stop() {
		WayIn.close(servers);
	}

	private int silver() {
		return Integer.parseInt(CampaignTest.server(servers, groupId, "GetGroupInfo").split(";")[7]);
	}

	/**
	 * Enters the campaign, wins its first stage, which drops a skill piece, taps the drop dialog's
	 * share and the offer's 分享; returns the dialog that asks where to share.
	 */
	private Dialog shareFromADrop() throws Exception {
		JiangHuActivity campaign = CampaignTest.campaign(screen);
		servers.game.barrierDrops = true;
		servers.game.barrierDrop = 30011;
		CampaignTest.result(CampaignTest.play(CampaignTest.fight(campaign, 0))).findViewById(R.id.btn_fight_finish_close)
				.performClick();
		CampaignTest.backTo(campaign);
		WayIn.dialogWith(R.id.btn_dialog_getcanzhang_fenxiang).findViewById(R.id.btn_dialog_getcanzhang_fenxiang)
				.performClick();
		WayIn.dialogWith(R.id.btn_dialog_shareshow_share).findViewById(R.id.btn_dialog_shareshow_share).performClick();
		return WayIn.dialogWith(R.id.iv_dialog_share_weibo);
	}

	@Test
	public void aShareFromADropDialogSignsInToWeiboPostsAndAddsTheServersSilver() throws Exception {
		Dialog share = shareFromADrop();
		int before = silver();
		// No token kept: the first tap signs in and keeps the token.
		share.findViewById(R.id.iv_dialog_share_weibo).performClick();
		assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AccessTokenKeeper.readAccessToken(screen).isSessionValid());
		assertEquals(before, silver());

		// The next posts the status and claims the reward.
		share.findViewById(R.id.iv_dialog_share_weibo).performClick();
		await(() -> "恭喜英雄，获得1000银子".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(share.isShowing());
		assertEquals(before + 1000, silver());
		assertEquals(String.valueOf(silver()), screen.getSuiApplication().getMenpaiInfo().groupYinliang);
	}

	@Test
	public void aFourthShareOfTheDayPaysNothingAndWeChatOnlyOnItsPlatforms() throws Exception {
		// Three shares paid earlier today, and a Weibo sign-in kept.
		for (int i = 0; i < 3; i++) {
			assertEquals("1000", CampaignTest.server(servers, groupId, "SendWBNum"));
		}
		AccessTokenKeeper.keepAccessToken(RuntimeEnvironment.getApplication(), new Oauth2AccessToken("kept", "3600"));
		Dialog share = shareFromADrop();
		int before = silver();

		screen.getSuiApplication().setPingTaiType(22);
		share.findViewById(R.id.iv_dialog_share_weixin).performClick();
		assertEquals("本版本暂不支持！", ShadowToast.getTextOfLatestToast());

		share.findViewById(R.id.iv_dialog_share_weibo).performClick();
		await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before, silver());
		assertEquals(String.valueOf(before), screen.getSuiApplication().getMenpaiInfo().groupYinliang);
	}
}
