/*
 * One message or bulletin entry filled by ResParser; its fields keep zero, null or false when the
 * reply omits them.
 */
package com.lannonex.sdk.data;

public class MsgTO extends DataBase {
	public long id;
	public String mid;
	public String createdByInfo;// 发送者名称
	public String createdDate;// 发送时间
	public String content;
	public String createdAvatar;// 发送者头像的url
	public long datetimestamp;
	public boolean isRead;

	@Override
	public String toString() {
		// id and mid are left out of this text.
		return "MsgTO [createdByInfo=" + createdByInfo + ", createdDate="
				+ createdDate + ", content=" + content + ", createdAvatar="
				+ createdAvatar + ", datetimestamp=" + datetimestamp
				+ ", isRead=" + isRead + "]";
	}

}
