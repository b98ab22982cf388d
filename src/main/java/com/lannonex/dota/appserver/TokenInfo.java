package com.lannonex.dota.appserver;

/**
 * The token of the 360 account sign-in, handed to TokenInfoListener.onGotTokenInfo. Nothing in
 * the present code reads a member of it (the 360 sign-in path has no caller).
 */
public class TokenInfo {
}
