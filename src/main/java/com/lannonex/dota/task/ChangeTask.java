/*
 * Posts an equipment swap (ChangeEqu) to the remote EquInfo web service for one hero slot and
 * passes the reply to the calling TopActivity. The parameters come in order as UseGenID, Place,
 * DownSysID and UpSysID. GroupID is added from the application's menpai info, and MAC is added
 * last. This task keeps no failure flag, so a network or parse error only prints a stack trace and
 * returns null. In that case onPostExecute simply closes the progress dialog without any message.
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
 * 更换装备
 */
public class ChangeTask extends AsyncTask<String, Integer, String> {

    private TopActivity activity;

    public ChangeTask(TopActivity activit) {
        activity = activit;
    }

    @Override
    protected String doInBackground(String... params) {


        // params must hold four strings, indexed 0 to 3 in the order above.
        String UseGenID = params[0];
        String Place = params[1];

        String DownSysID = params[2];
        String UpSysID = params[3];

        WebServiceClient client = new WebServiceClient();

        LinkedHashMap<String, String> equ_params;
        String result = null;


        equ_params = new LinkedHashMap<String, String>();
        equ_params.put("UseGenID", UseGenID);
        equ_params.put("Place", Place);
        equ_params.put("DownSysID", DownSysID);
        equ_params.put("UpSysID", UpSysID);
        // Read on the worker thread; if getMenpaiInfo() returned null, this line would throw
        // NullPointerException.
        equ_params.put("GroupID", activity.getSuiApplication().getMenpaiInfo().groupId);

        equ_params.put("MAC", TopActivity.macAddress);

        try {
            result = client.post("http://203.0.113.10/SanGuoOL/Equ/EquInfo.svc?wsdl", "ChangeEqu", "http://tempuri.org/IEquInfo/ChangeEqu", equ_params, activity);

            // A "device" reply is shown as a toast and nulled, so getResult is never called with
            // it.
            if (result != null && result.equals("device")) {

                activity.showToast(activity,activity.getResources().getString(R.string.device));
                result = null;
            }

        } catch (IOException e1) {

            e1.printStackTrace();

        } catch (XmlPullParserException e1) {

            e1.printStackTrace();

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
        // Null covers both the "device" case and an exception, and the two are handled the same
        // way here.
        if (result != null) {
            activity.getResult(result);
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        super.onProgressUpdate(values);
    }

}
