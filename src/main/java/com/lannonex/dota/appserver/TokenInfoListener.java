/*
 * Callback interface through which a caller receives a TokenInfo once it has been obtained.
 */
package com.lannonex.dota.appserver;

public interface TokenInfoListener {
  public void onGotTokenInfo(TokenInfo tokenInfo);
}
