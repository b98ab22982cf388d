/*
 * Attaches equipment and skill records to a Dizi by matching GenName and reading each record's
 * Place code into fixed slots on the Dizi. The constructor creates four data helpers against
 * ZhenRongActivity. listEqu and listSkill must be set before getEquInfo or getSkillInfo is called,
 * since both methods iterate over them.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;

import com.lannonex.dota.db.DataChenghaoHelper;
import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataEquHelper;
import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.model.ChenghaoInfo;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.ui.ZhenRongActivity;

import java.util.ArrayList;
import java.util.List;

public class ZhuangbeiTask extends AsyncTask<String, Integer, String> {

	private ZhenRongActivity activity;
	private DataDiziHelper dataDiziHelper;
	private DataEquHelper dataEquHelper;
	private DataSkillHelper dataskillHelper;
	private DataChenghaoHelper dataChenghaoHelper;

	private List<ChenghaoInfo> listChenghao;
	private List<Dizi> listDizi;
	private List<EquInfo> listEqu;
	private List<SkillInfo> listSkill;

	public ZhuangbeiTask(ZhenRongActivity activity) {
		this.activity = activity;
		dataDiziHelper = new DataDiziHelper(activity);
		dataEquHelper = new DataEquHelper(activity);
		dataskillHelper = new DataSkillHelper(activity);
		dataChenghaoHelper = new DataChenghaoHelper(activity);
	}

	@Override
	protected String doInBackground(String... params) {
		return null;
	}

	private List<EquInfo> getEquInfo(Dizi dizi) {
		List<EquInfo> list = new ArrayList<EquInfo>();

		// Place "4", "5" and "6" fill equ1, equ2 and equ3, and every other value is ignored. When
		// two items share a place, the later one in listEqu wins. The returned list is always
		// empty, because results go into the dizi fields.
		for (EquInfo equ : listEqu) {
			// Only equ.GenName is null-checked, and a null dizi.GenName simply never matches
			// because it is the equals argument.
			if (equ.GenName != null && equ.GenName.equals(dizi.GenName)) {
				if(!"0".equals(equ.Place)) {
					if("4".equals(equ.Place)) {
						dizi.equ1 = equ;
					}else if("5".equals(equ.Place)) {
						dizi.equ2 = equ;
					}else if("6".equals(equ.Place)) {
						dizi.equ3 = equ;
					}
				}
			}
		}
		return list;
	}

	private List<SkillInfo> getSkillInfo(Dizi dizi) {
		List<SkillInfo> list = new ArrayList<SkillInfo>();

		for (SkillInfo skill : listSkill) {
			// Here equals is called on dizi.GenName, so that field must be non-null, while a null
			// skill.GenName is skipped.
			if (skill.GenName != null && dizi.GenName.equals(skill.GenName)) {
				if(!"0".equals( skill.Place)) {
					// Place "1", "2" and "3" fill skill1 to skill3, later matches overwrite
					// earlier ones, and the returned list stays empty.
					if("1".equals(skill.Place)) {
						dizi.skill1 = skill;
					}else if("2".equals(skill.Place)) {
						dizi.skill2 = skill;
					}else if("3".equals(skill.Place)) {
						dizi.skill3 = skill;
					}
				}
			}
		}
		return list;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

}
