/*
 * Callback interface reporting either an authorization code string or an integer error number.
 */
package com.lannonex.dota.common;

public interface SdkAccountListener {
  public void onGotAuthorizationCode(String code);

  public void onGotError(int errNo);
}
