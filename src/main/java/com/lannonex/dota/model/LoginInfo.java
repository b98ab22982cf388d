/*
 * Holds a name and a password as plain Strings, with no validation.
 */
package com.lannonex.dota.model;

public class LoginInfo {
	public String name;
	public String password;
}
