/*
 * Callback interface signalling either cancellation or a response that carries a URL string.
 */
package com.lannonex.dota.common;

public interface SdkHttpListener {

  void onCancelled();

  public void onResponse(String url);
}
