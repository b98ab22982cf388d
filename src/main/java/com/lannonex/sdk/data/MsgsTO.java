/*
 * List reply wrapping MsgTO entries, handed to generic callers as DataBase items.
 */
package com.lannonex.sdk.data;

import java.util.ArrayList;
import java.util.List;

public class MsgsTO extends DataBase {
	public List<MsgTO> msgs = new ArrayList<MsgTO>();

	@Override
	public boolean isList() {
		return true;
	}

	@Override
	public List<DataBase> getList() {
		// Builds a new list on each call, so callers may change it without touching msgs; a null
		// msgs gives an empty list.
		List<DataBase> ts = null;
		if (msgs == null) {
			ts = new ArrayList<DataBase>();
		} else {
			ts = new ArrayList<DataBase>(msgs.size());
			for (MsgTO msg : msgs) {
				ts.add(msg);
			}
		}

		return ts;
	}

	@Override
	public String toString() {
		return "MsgsTO [msgs=" + msgs + "]";
	}

}
