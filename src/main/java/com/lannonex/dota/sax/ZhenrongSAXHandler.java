/*
 * Parses Table elements into Dizi records and fills in more data from local helpers. The
 * constructor builds the helpers from a Context, startDocument opens the diziHelper database, and
 * endDocument or fatalError closes it. At each Table end, setGenValue looks up name and rank by
 * GenId, splits the comma-separated skill and equipment columns into SkillInfo and EquInfo
 * objects, and hands each one to its helper before the record joins the list. Some columns are
 * parked in Dizi fields with other names, which setGenValue then reads back. Empty elements become
 * "0", except Fate, where "0" becomes "".
 */
package com.lannonex.dota.sax;

import android.content.Context;

import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.db.EquHelper;
import com.lannonex.dota.db.SkillHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.MLog;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class ZhenrongSAXHandler extends DefaultHandler {
    private Dizi info;
    private List<Dizi> list;
    private String value = "";
    private DiziHelper diziHelper;
    private EquHelper equHelper;
    private SkillHelper skillHelper;

    /**
     * The helpers are built once per handler. Each parse then reopens the database in
     * startDocument.
     */
    public ZhenrongSAXHandler(Context mContext) {
        super();
        diziHelper = new DiziHelper(mContext);
        equHelper = new EquHelper(mContext);
        skillHelper = new SkillHelper(mContext);
    }

    @Override
    public void startDocument() throws SAXException {
        list = new ArrayList<Dizi>();
        // Kept open for the whole parse because setGenValue queries diziHelper on every Table
        // close. endDocument closes it, as do fatalError and a failure while completing a Table.
        diziHelper.openWriteDb();
        super.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        diziHelper.closeDb();
        super.endDocument();
    }

    @Override
    public void fatalError(SAXParseException e) throws SAXException {
        diziHelper.closeDb();
        super.fatalError(e);
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (localName.equals("Table")) {
            info = new Dizi();
        }
        value = "";
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Any empty element becomes "0" before the name is checked; <GenLevel/>, for example,
        // stores "0".
        if (value == null || value.length() < 1) {
            value = "0";
        }
        if (localName.equals("GenID")) {
            info.GenId = value;
        } else if (localName.equals("GenOrderNum")) {
            info.GenOrderNum = value;
        } else if (localName.equals("GenLevel")) {
            info.GenLevel = value;
        } else if (localName.equals("GenEXP")) {
            if(value==null){
                value="0";
            }
            info.GenEXP = value;
        } else if (localName.equals("GenNextEXP")) {
            if(value==null){
                value="0";
            }
            info.GenNexEXP = value;
        } else if (localName.equals("GenSumEXP")) {
            info.GenSumEXP = value;
        } else if (localName.equals("IHP")) {
            info.IHP = value;
            MLog.i("info.IHP", info.IHP);
        } else if (localName.equals("IATT")) {
            info.IATT = value;
        } else if (localName.equals("IDEF")) {
            info.IDEF = value;
        } else if (localName.equals("IMAG")) {
            info.IMAG = value;
        } else if (localName.equals("Fate")) {
            // Both an empty Fate element and <Fate>0</Fate> end up as "": the empty one first
            // turns into "0" above and then into "" here.
            if ("0".equals(value)) {
                value = "";
            }
            info.Fate = value;
        } else if (localName.equals("IsUse")) {
            info.IsUse = value;
        } else if (localName.equals("GenPrice")) {
            info.GenPrice = value;
        } else if (localName.equals("Phase")) {
            info.Phase = value;
        } else if (localName.equals("CAP")) {
            info.CAP = value;
        } else if (localName.equals("SkillID")) {
            info.SkillID = value;
        }else if (localName.equals("SkillLevel")) {
            info.SkillLevel = value;
        }else if (localName.equals("SkillPrice")) {
            // The skill and equipment columns are parked in unrelated Dizi fields: SkillPrice goes
            // to SkillType, SkillPlace to SkillRank, EquID to IATT1, EquLevel to IDEF1, EquPrice
            // to IHP1, RefiningLevel to IMAG1 and EquPlace to SkillDirections. setGenValue reads
            // them back from those fields.
            info.SkillType = value;
        }else if (localName.equals("SkillPlace")) {
            info.SkillRank = value;
        }else if (localName.equals("EquID")) {
            info.IATT1 = value;
        }else if (localName.equals("EquLevel")) {
            info.IDEF1 = value;
        }else if (localName.equals("EquPrice")) {
            info.IHP1 = value;
        }else if (localName.equals("RefiningLevel")) {
            info.IMAG1 = value;
        }else if (localName.equals("EquPlace")) {
            info.SkillDirections = value;
        }else if (localName.equals("Fate")) {
            info.Fate = value;
        }else if (localName.equals("book")) {
            info.book = value;
        }else if (localName.equals("Table")) {
            // A failure while completing the record closes the database and rethrows, so the parse
            // stops and this record is not added to the list.
            try {
                setGenValue(info);
            } catch (RuntimeException e) {
                diziHelper.closeDb();
                throw e;
            }
            list.add(info);
        }
        // Reset after every end tag so that a parent element does not collect text from its last
        // child.
        value = "";
        super.endElement(uri, localName, qName);
    }

    /**
     * Must run after all of a Table's fields are stored, because it reads the Gen, skill and
     * equipment columns of info.
     */
    private void setGenValue(Dizi info) {
        Dizi mDizi = diziHelper.getDiziNew(info.GenId);
        info.GenName = mDizi.GenName;
        info.GenRank = mDizi.GenRank;
        // The pattern [,] matches a single comma, so "3,1,2" splits into "3", "1", "2", and
        // trailing empty entries are dropped. The lists are read in parallel by position, and the
        // loop runs over the places. Any list shorter than the places throws
        // ArrayIndexOutOfBoundsException, which endElement treats as a RuntimeException.
        String [] skillIds = info.SkillID.split("[,]");
        String [] skillLevels = info.SkillLevel.split("[,]");
        String [] skillPrices = info.SkillType.split("[,]");
        String [] skillPlaces = info.SkillRank.split("[,]");
        // SumPrice starts at GenPrice, and each skill and equipment price is then folded into it
        // through DataUtils.getSumOrJian with true.
        info.SumPrice = info.GenPrice;
        for(int i=0;i<skillPlaces.length;i++){
            String place = skillPlaces[i];
            SkillInfo mInfo = new SkillInfo();
            mInfo.SkillID = skillIds[i];
            mInfo.SkillLevel=skillLevels[i];
            mInfo.SkillPrice = skillPrices[i];
            mInfo.Place = place;
            info.SumPrice = DataUtils.getSumOrJian(info.SumPrice,mInfo.SkillPrice,true);
            skillHelper.setLJSkillValueNew(mInfo);
            // Places "1" to "3" fill skill1 to skill3. Any other place still counts toward
            // SumPrice and is sent to the helper but is not attached; with places "2,7", for
            // example, only skill2 is set.
            if(place.equals("1")){
                info.skill1 = mInfo;
            }else  if(place.equals("2")){
                info.skill2 = mInfo;
            }else  if(place.equals("3")){
                info.skill3 = mInfo;
            }
        }

        // This block runs whenever an EquID element was seen, even an empty one, which has become
        // "0" by now. Places "4" to "6" fill equ1 to equ3.
        if(info.IATT1!=null){
            String [] equIds = info.IATT1.split("[,]");
            String [] equLevels = info.IDEF1.split("[,]");
            String [] equPrices = info.IHP1.split("[,]");
            String [] equRLevels = info.IMAG1.split("[,]");
            String [] equPlaces = info.SkillDirections.split("[,]");
            MLog.i("aaaa__equ_refininglevels",info.IMAG1);
            for(int i=0;i<equPlaces.length;i++){
                String place = equPlaces[i];
                EquInfo eInfo = new EquInfo();
                eInfo.EquID = equIds[i];
                eInfo.EquLevel =equLevels[i];
                eInfo.EquPrice = equPrices[i];
                eInfo.refiningLevel = equRLevels[i];
                eInfo.Place = equPlaces[i];
                info.SumPrice = DataUtils.getSumOrJian(info.SumPrice, eInfo.EquPrice, true);
                equHelper.setLJEquValueNew(eInfo);
                if(place.equals("4")){
                    info.equ1 = eInfo;
                }else  if(place.equals("5")){
                    info.equ2 = eInfo;
                }else  if(place.equals("6")){
                    info.equ3 = eInfo;
                }
            }
        }

    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // Chunks of one text node are joined in the order they arrive.
        value += new String(ch, start, length);
        super.characters(ch, start, length);
    }

    public List<Dizi> getResult() {
        // Returns the list built by the latest parse itself, not a copy.
        return list;
    }

}
