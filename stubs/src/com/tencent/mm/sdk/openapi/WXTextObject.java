// Stand-in for the old WeChat SDK's text content.
package com.tencent.mm.sdk.openapi;

public class WXTextObject {
	public String text;
}
