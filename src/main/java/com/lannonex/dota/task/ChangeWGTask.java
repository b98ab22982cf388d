/*
 * Swaps a martial skill (ChangeSkill) on a hero through the remote SkillInfo web service and
 * returns the reply to the calling TopActivity. The parameters arrive as the hero ID, Place, the
 * skill being removed and the skill being equipped. GroupID is taken from the application's menpai
 * info and MAC is added last. Like the disciple swap, it records network or XML failures in
 * failed, so onPostExecute can show the no-answer toast. A "device" reply is reported in
 * doInBackground and then suppressed.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;

import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.TopActivity;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 更换武功
 */
public class ChangeWGTask extends AsyncTask<String, Integer, String> {

    private TopActivity activity;
    /**
     * Written only by the catch blocks in doInBackground; read after the dialog closes in
     * onPostExecute.
     */
    private boolean failed;
    public ChangeWGTask(TopActivity activit) {
        activity = activit;
    }

    @Override
    protected String doInBackground(String... params) {

        //英雄的ID
        String UseGenID = params[0];
        // Passed through unchanged as Place; params needs at least four entries.
        String Place = params[1];

        //存在武功ID
        String DownSysID = params[2];

        //准备装备的武功
        String UpSysID = params[3];

        WebServiceClient client = new WebServiceClient();

        LinkedHashMap<String, String> wg_params;
        String result = null;

        wg_params = new LinkedHashMap<String, String>();
        wg_params.put("UseGenID", UseGenID);
        wg_params.put("Place", Place);

        //存在武功ID
        wg_params.put("DownSysID", DownSysID);

        //准备装备的武功
        wg_params.put("UpSysID", UpSysID);

        // The group comes from shared application state instead of params, so that state must be
        // loaded before execute().
        wg_params.put("GroupID", activity.getSuiApplication().getMenpaiInfo().groupId);
        wg_params.put("MAC", TopActivity.macAddress);

        try {
            result = client.post("http://203.0.113.10/SanGuoOL/Skill/SkillInfo.svc?wsdl",
                    "ChangeSkill",
                    "http://tempuri.org/ISkillInfo/ChangeSkill", wg_params, activity);

            // The reply is converted to null after the device toast, so neither branch of
            // onPostExecute acts on it.
            if (result != null && result.equals("device")) {

                activity.showToast(activity,activity.getResources().getString(R.string.device));
                result = null;
            }

        } catch (IOException e) {

            e.printStackTrace();
            failed = true;

        } catch (XmlPullParserException e) {

            e.printStackTrace();
            failed = true;

        }

        return result;
    }

    @Override
    protected void onPreExecute() {
        activity.showProcess(activity.getParent(), "");

        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        activity.closeProcess();

        // A null result with failed false is the already-reported "device" case.
        if (result != null) {
            activity.getResult(result);
        } else if (failed) {
            activity.showToast(activity, R.string.severnotanswer);
        }

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        super.onProgressUpdate(values);
    }

}
