/*
 * Lets the user pick one of three Dizi entries and creates a group with it. onCreate requests the
 * list for the current area, computes scale factors and shows a ChooseDiziView. busiFinish handles
 * both server replies and uses iscreatGroup to tell a create reply from a list reply. A touch on a
 * hero region while the view is in State 3 records the choice on the view, while messages 101 to
 * 103 on myHandler call chooseHero, which sends the create request with that entry's GenId. A
 * successful create opens TabHostActivity and closes this screen.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.sax.DiziInfoSAXHandler;
import com.lannonex.dota.widget.CoverFlow;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ChooseDiziActivity extends TopActivity implements Handler.Callback {

    private DisplayMetrics dm;

    /**
     * Screen width divided by 480 and height divided by 800, mapping between the 480 x 800 design
     * space and pixels.
     */
    public float X_factor;
    public float Y_factor;
    public float ScreenWidth;
    public float ScreenHeight;
    ChooseDiziView m_chooseDiziView;
    Handler myHandler;
    private CoverFlow gallery;
    private List<Dizi> diziList;
    /**
     * GenId of the chosen entry, sent with the create request.
     */
    private String genID = "";
    /**
     * Set before the create request so that busiFinish treats later replies as create results;
     * nothing clears it.
     */
    private boolean iscreatGroup = false;

    public ChooseDiziActivity() {
        dm = new DisplayMetrics();
    }

    /**
     * The list request goes out first. The scale factors are computed before the view is built,
     * since touch handling divides by X_factor.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getDiziInfo();
        changeFonts((ViewGroup) findViewById(android.R.id.content), this);
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ScreenWidth = dm.widthPixels;

        ScreenHeight = dm.heightPixels;
        X_factor = ScreenWidth / 480f;
        Y_factor = ScreenHeight / 800f;
        myHandler = new Handler(this);
        tochooseDiziView();

    }

    public void tochooseDiziView() {

        m_chooseDiziView = new ChooseDiziView(this);
        setContentView(m_chooseDiziView);


    }

    /**
     * Maps messages 101, 102 and 103 to entries 0, 1 and 2; every message, including unknown
     * codes, is reported as handled.
     */
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            case 101:
                chooseHero(0);
                break;
            case 102:
                chooseHero(1);
                break;
            case 103:
                chooseHero(2);
                break;
            default:
                break;

        }
        return true;

    }

    /**
     * The flag is set before sending so the reply reaches the create branch of busiFinish.
     * LinkedHashMap keeps the parameters in insertion order, and GroupName is sent as null.
     */
    private void creatGroup() {

        iscreatGroup = true;
        LinkedHashMap<String, String> kvs = new LinkedHashMap<String, String>();
        kvs.put("UID", getSuiApplication().getUID());
        kvs.put("GenID", genID);
        kvs.put("AreaID", getSuiApplication().getAreaID());
        kvs.put("GroupName", null);
        kvs.put("MAC", macAddress);
        showProcess("");
        sendRequest("http://203.0.113.1/SanGuoOL/Group/GroupInfo.svc?wsdl", "CreateGroup",
                "http://tempuri.org/IGroupInfo/CreateGroup", kvs, ChooseDiziActivity.this);

    }

    /**
     * isNewArea is set on the application before TabHostActivity starts; finish takes this screen
     * off the back stack.
     */
    private void goinShouYe() {

        getSuiApplication().isNewArea = true;
        startActivity(new Intent(ChooseDiziActivity.this, TabHostActivity.class));
        finish();
    }


    private void init() {

        gallery = (CoverFlow) findViewById(R.id.gallery_choosedizi);
        ImageView img1 = (ImageView) findViewById(R.id.hero0);
        ImageView img2 = (ImageView) findViewById(R.id.hero1);
        ImageView img3 = (ImageView) findViewById(R.id.hero2);
    }

    /**
     * If the list is missing or i is out of range, the exception is swallowed and no group
     * request is sent.
     */
    public void chooseHero(int i) {

        try {
            genID = diziList.get(i).GenId;
        } catch (Exception e) {
            return;
        }
        try {
            creatGroup();
        } catch (Exception e) {
        }

    }

    /**
     * Returns early when no gallery was found. Otherwise it sets spacing 50, selects position 1
     * and attaches listeners whose callbacks do nothing.
     */
    private void initGallery() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (gallery == null) {
            return;
        }
        gallery.setSpacing(50);
        gallery.setSelection(1);

        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }
        });

    }

    private void getDiziInfo() {


        LinkedHashMap<String, String> kvs = new LinkedHashMap<String, String>();
        showProcess("");
        kvs.put("AreaID", getSuiApplication().getAreaID());
        sendRequest("http://203.0.113.1/SanGuoOL/Gen/GenInfo.svc?wsdl", "ChooseGen",
                "http://tempuri.org/IGenInfo/ChooseGen", kvs, ChooseDiziActivity.this);
    }

    /**
     * A create reply of "0" shows existname, "1" shows systemerroy, and any other reply counts as
     * success. A list reply is parsed only when it is not empty; parse failures are printed and
     * leave diziList unchanged, and initGallery runs either way.
     */
    public void busiFinish(Object obj) {
        super.busiFinish(obj);
        String temp = obj.toString();
        if (iscreatGroup) {
            if ("0".equals(temp)) {
                showToast(ChooseDiziActivity.this, R.string.existname);
            } else if ("1".equals(temp)) {
                showToast(ChooseDiziActivity.this, R.string.systemerroy);
            } else {
                showToast(ChooseDiziActivity.this, R.string.greadrolesucces);
                goinShouYe();
            }
        } else {
            if (temp != null && temp.length() > 0) {
                try {
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    SAXParser parser = factory.newSAXParser();
                    XMLReader reader = parser.getXMLReader();
                    DiziInfoSAXHandler msgInfoSAXHandler = new DiziInfoSAXHandler();
                    reader.setContentHandler(msgInfoSAXHandler);
                    InputSource input = new InputSource(new StringReader(
                            temp.toString()));
                    parser.parse(input, msgInfoSAXHandler);
                    diziList = msgInfoSAXHandler.getResult();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                }
            }
            initGallery();
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        float start_x, start_y;
        // Both coordinates are divided by X_factor to put the touch into design units. Example:
        // with X_factor 1.5, a touch at (300, 450) becomes (200, 300).
        start_x = e.getX() / X_factor;
        start_y = e.getY() / X_factor;
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Each hero has its own vertical band relative to its y position (0 to 163, 107 to
            // 288, 58 to 254), tested in order, so where bands overlap the earlier hero wins. Only
            // State 3 accepts a choice, and the move to State 4 blocks further choices here.
            if ((start_x >= m_chooseDiziView.leftmargin && start_x <= m_chooseDiziView.leftmargin + m_chooseDiziView.Bmp_hero1.getWidth())
                    && (start_y >= m_chooseDiziView.Bmp_hero1_y && start_y <= m_chooseDiziView.Bmp_hero1_y + 163)
                    && m_chooseDiziView.State == 3) {
                m_chooseDiziView.choosehero = 1;
                m_chooseDiziView.State = 4;
            } else if ((start_x >= m_chooseDiziView.leftmargin && start_x <= m_chooseDiziView.leftmargin + m_chooseDiziView.Bmp_hero2.getWidth())
                    && (start_y >= m_chooseDiziView.Bmp_hero2_y + 107 && start_y <= m_chooseDiziView.Bmp_hero2_y + 288)
                    && m_chooseDiziView.State == 3) {
                m_chooseDiziView.choosehero = 2;
                m_chooseDiziView.State = 4;
            } else if ((start_x >= m_chooseDiziView.leftmargin && start_x <= m_chooseDiziView.leftmargin + m_chooseDiziView.Bmp_hero3.getWidth())
                    && (start_y >= m_chooseDiziView.Bmp_hero3_y + 58 && start_y <= m_chooseDiziView.Bmp_hero3_y + 254)
                    && m_chooseDiziView.State == 3) {
                m_chooseDiziView.choosehero = 3;
                m_chooseDiziView.State = 4;
            }
        }
        // Every touch is consumed, whether or not it hit a hero.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back exits through the parent activity; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit(getParent());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
