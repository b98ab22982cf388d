/*
 * Swaps a disciple in a group through the remote GenInfo web service on a background thread and
 * hands the reply to the calling TopActivity. The parameters arrive in order as GroupID, DownGenID
 * and UpGenID. A DownGenID of "DIZi_P" selects the GenUp operation and omits DownGenID from the
 * request; any other value selects ChangeGen. onPreExecute shows a progress dialog and
 * doInBackground posts the request. onPostExecute closes the dialog, then forwards a non-null
 * reply to getResult or, after a network or XML error, shows the no-answer toast.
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
 * 更换弟子
 */
public class ChangeDiziTask extends AsyncTask<String, Integer, String> {

    private TopActivity activity;
    /**
     * Set only in the catch blocks of doInBackground and read in onPostExecute. It separates a
     * failed request from a reply that was nulled on purpose after "device".
     */
    private boolean failed;

    public ChangeDiziTask(TopActivity activit) {
        activity = activit;
    }

    @Override
    protected String doInBackground(String... params) {

        // params must hold at least three strings; fewer throw ArrayIndexOutOfBoundsException on
        // the worker thread.
        String GroupID = params[0];
        String DownGenID = params[1];
        String UpGenID = params[2];

        WebServiceClient client = new WebServiceClient();

        LinkedHashMap<String, String> equ_params;
        String result = null;

        // LinkedHashMap keeps insertion order, so the request carries GroupID, then DownGenID when
        // present, then UpGenID and MAC.
        equ_params = new LinkedHashMap<String, String>();
        equ_params.put("GroupID", GroupID);

        // DIZi_P 表示没有要换下的弟子，直接上阵
        if (!DownGenID.equals("DIZi_P")) {
            equ_params.put("DownGenID", DownGenID);
        }

        equ_params.put("UpGenID", UpGenID);
        equ_params.put("MAC", TopActivity.macAddress);

        try {
            if (!DownGenID.equals("DIZi_P")) {

                result = client.post("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl",
                        "ChangeGen",
                        "http://tempuri.org/IGenInfo/ChangeGen", equ_params, activity);

            } else {
                result = client.post("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl",
                        "GenUp",
                        "http://tempuri.org/IGenInfo/GenUp", equ_params, activity);
            }

            // A reply of exactly "device" shows the device message and is turned into null.
            // Because failed stays false, onPostExecute then neither forwards the reply nor shows
            // the no-answer toast.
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
        // A null result with failed false means the "device" case, which was already reported, so
        // nothing more is shown.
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
