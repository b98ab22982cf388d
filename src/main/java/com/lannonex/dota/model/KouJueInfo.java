/*
 * Serializable record of four stats (IHP, IATT, IDEF, IMAG), each with the same five-part group of
 * value, EXP, Show, NEXTEXP and Level, all as Strings.
 */
package com.lannonex.dota.model;

import java.io.Serializable;

public class KouJueInfo implements Serializable {
	/**
	 * A fixed serial version keeps earlier serialized instances readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = -4174668823508924045L;

	public String ID;
	public String GroupID;
	public String IHP;
	public String IHPEXP;
	public String IHPShow;
	public String IHPNEXTEXP;
	public String IHPLevel;
	
	public String IATT;
	public String IATTEXP;
	public String IATTShow;
	public String IATTNEXTEXP;
	public String IATTLevel;
	
	public String IDEF;
	public String IDEFEXP;
	public String IDEFShow;
	public String IDEFNEXTEXP;
	public String IDEFLevel;
	
	public String IMAG;
	public String IMAGEXP;
	public String IMAGShow;
	public String IMAGNEXTEXP;
	public String IMAGLevel;
}
