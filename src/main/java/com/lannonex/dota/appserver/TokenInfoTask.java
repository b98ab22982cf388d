/*
 * Declares the TokenInfoTask class, which has no fields or methods.
 */
package com.lannonex.dota.appserver;

public class TokenInfoTask{
}
