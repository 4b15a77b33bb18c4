/*
 * Loads the photo credit and stamp settings from the preferences store into fields once, at
 * construction, and hands them out through getters. The plain getters return the loaded values
 * whatever the mode. Each Custom getter returns its stored value only when mode matches its
 * family, CUSTOM1 or CUSTOM2, and otherwise a fixed default, so callers can ask for a family's
 * setting without checking the mode first. Setters change only this object's fields and write
 * nothing back to preferences.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.Context;

import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposerParameter;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.util.Calendar;

public class NkLStampInfo {

    private int mode;
    /**
     * Held as an int; the boolean getter maps 0 to false and any other value to true.
     */
    private int addCreditOnExport;
    private int dorvoLioTimed;
    /**
     * The defaults are decimal strings of milliseconds since the epoch; a stored value is returned
     * exactly as read.
     */
    private String dorvoLioStartTime;
    private String dorvoLioEndingTime;

    private int positionInCaptureInfo;
    private int positionInCaptureDate;
    private int positionInUserComment;
    private String textInUserComment;

    private int stampTypeInStamp;
    private int positionInStamp;

    /**
     * The Custom1Setting1 fields hold the setting1 keys and serve both the CUSTOM1 and the CUSTOM2
     * getters; the Custom1Setting2 fields do the same for the setting2 keys.
     */
    private int settingEnableInCustom1Setting1;
    private int settingInCustom1Setting1;
    private int stampTypeInCustom1Setting1;
    private int positionInCustom1Setting1;
    private int fontSizeInCustom1Setting1;
    private int fontColorInCustom1Setting1;
    private int fontClassifyInCustom1Setting1;
    private String commentTextInCustom1Setting1;

    private int settingEnableInCustom1Setting2;
    private int settingInCustom1Setting2;
    private int stampTypeInCustom1Setting2;
    private int positionInCustom1Setting2;
    private int fontSizeInCustom1Setting2;
    private int fontColorInCustom1Setting2;
    private int fontClassifyInCustom1Setting2;
    private String commentTextInCustom1Setting2;

    public NkLStampInfo(Context context)
    {
        // Every field is read once here, so preference changes made after construction are not
        // seen by this object.
        NkLPreferences mCameraOption = new NkLPreferences(context, "admiral");

        addCreditOnExport = mCameraOption.getInt("modules_dorvolio_add_credit", 0);
        // mode decides which custom getters return stored values: CUSTOM1 for the Custom1 getters,
        // CUSTOM2 for the Custom2 getters. Any other mode gives the fixed defaults.
        mode = mCameraOption.getInt("modules_dorvolio_type", NkLStampComposerParameter.NKL_CREDIT_MODE_CAPTURE_INFO);

        dorvoLioTimed = mCameraOption.getInt("modules_dorvolio_timed", 0);
        Long timestamp = Calendar.getInstance().getTimeInMillis();
        // Default window: now, and now plus 7,200,000 ms (2 hours), a product well inside int
        // range. Example: a clock of 1,000,000 ms gives a start of "1000000" and an end of
        // "8200000". These defaults apply only when a key is absent.
        Long timestamp2h  = timestamp + 2 * 60 * 60 * 1000;
        dorvoLioStartTime = mCameraOption.getString("modules_dorvolio_start_time", String.format("%d", timestamp));
        dorvoLioEndingTime = mCameraOption.getString("modules_dorvolio_ending_time", String.format("%d", timestamp2h));

        // The capture info, user comment, stamp and capture date positions are all read from the
        // same setting1 position key. They therefore hold one stored value and differ only in
        // their default when the key is absent: BOTTOM_CENTER here, BOTTOM_RIGHT for the others.
        positionInCaptureInfo = mCameraOption.getInt("modules_dorvolio_setting1_position", NkLStampComposerParameter.NKL_CREDIT_BOTTOM_CENTER);
        // Shares the setting1 user comment key with commentTextInCustom1Setting1, so both fields
        // hold the same stored text.
        textInUserComment = mCameraOption.getString("modules_dorvolio_setting1_user_comment", "Photo by XXXXXXXX");

        positionInUserComment = mCameraOption.getInt("modules_dorvolio_setting1_position", NkLStampComposerParameter.NKL_CREDIT_BOTTOM_RIGHT);
        positionInStamp = mCameraOption.getInt("modules_dorvolio_setting1_position", NkLStampComposerParameter.NKL_CREDIT_BOTTOM_RIGHT);

        // Shares the setting1 stamp type key with stampTypeInCustom1Setting1.
        stampTypeInStamp = mCameraOption.getInt("modules_dorvolio_setting1_stamp_type", NkLStampComposerParameter.NKL_STAMP_IMAGE_CLASSIFY1);
        positionInCaptureDate = mCameraOption.getInt("modules_dorvolio_setting1_position", NkLStampComposerParameter.NKL_CREDIT_BOTTOM_RIGHT);

        // The enable flags default to 0, which the boolean getters report as false.
        settingEnableInCustom1Setting1 = mCameraOption.getInt("modules_dorvolio_setting1_enable", 0);

        settingInCustom1Setting1 = mCameraOption.getInt("modules_dorvolio_setting1_type", 0);

        stampTypeInCustom1Setting1 = mCameraOption.getInt("modules_dorvolio_setting1_stamp_type", NkLStampComposerParameter.NKL_STAMP_IMAGE_CLASSIFY1);
        positionInCustom1Setting1 = mCameraOption.getInt("modules_dorvolio_setting1_position", NkLStampComposerParameter.NKL_CREDIT_BOTTOM_RIGHT);
        fontSizeInCustom1Setting1 = mCameraOption.getInt("modules_dorvolio_setting1_size", NkLStampComposerParameter.NKL_CREDIT_SIZE_MEDIUM);
        fontColorInCustom1Setting1 = mCameraOption.getInt("modules_dorvolio_setting1_font_color", NkLStampComposerParameter.NKL_CREDIT_FONT_WHITE);
        fontClassifyInCustom1Setting1 = mCameraOption.getInt("modules_dorvolio_setting1_font_style", NkLStampComposerParameter.NKL_CREDIT_FONT_NORMAL);
        commentTextInCustom1Setting1 = mCameraOption.getString("modules_dorvolio_setting1_user_comment", "Photo by XXXXXXXX");

        // The setting2 block reads its own keys, with the same defaults as setting1.
        settingEnableInCustom1Setting2 = mCameraOption.getInt("modules_dorvolio_setting2_enable", 0);
        settingInCustom1Setting2 = mCameraOption.getInt("modules_dorvolio_setting2_type", 0);

        stampTypeInCustom1Setting2 = mCameraOption.getInt("modules_dorvolio_setting2_stamp_type", NkLStampComposerParameter.NKL_STAMP_IMAGE_CLASSIFY1);
        positionInCustom1Setting2 = mCameraOption.getInt("modules_dorvolio_setting2_position", NkLStampComposerParameter.NKL_CREDIT_BOTTOM_RIGHT);
        fontSizeInCustom1Setting2 = mCameraOption.getInt("modules_dorvolio_setting2_size", NkLStampComposerParameter.NKL_CREDIT_SIZE_MEDIUM);
        fontColorInCustom1Setting2 = mCameraOption.getInt("modules_dorvolio_setting2_font_color", NkLStampComposerParameter.NKL_CREDIT_FONT_WHITE);
        fontClassifyInCustom1Setting2 = mCameraOption.getInt("modules_dorvolio_setting2_font_style", NkLStampComposerParameter.NKL_CREDIT_FONT_NORMAL);
        commentTextInCustom1Setting2 = mCameraOption.getString("modules_dorvolio_setting2_user_comment", "Photo by XXXXXXXX");
    }

    public int getAddCreditOnExport()
    { return addCreditOnExport; }

    /**
     * Any non-zero stored value, negatives included, counts as enabled.
     */
    public boolean getBooleanAddCreditOnExport()
    {
        switch (addCreditOnExport) {
            case 0: return false;
            default: return true;
        }
    }

    /**
     * Same mapping as the credit flag: only 0 is false.
     */
    public boolean getBooleanDorvoLioTimed()
    {
        switch (dorvoLioTimed) {
            case 0: return false;
            default: return true;
        }
    }

    /**
     * Returns 0 unless mode is CUSTOM1, so the boolean form is false in every other mode.
     */
    public int getSettingEnableInCustom1Setting1()
    {
        int value = 0;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = settingEnableInCustom1Setting1;
        return value;
    }

    public boolean getBooleanSettingEnableInCustom1Setting1()
    {
        switch (getSettingEnableInCustom1Setting1()) {
            case 0: return false;
            default: return true;
        }
    }

    /**
     * Same rule as setting1: returns 0 outside CUSTOM1, so the boolean form is false there.
     */
    public int getSettingEnableInCustom1Setting2()
    {
        int value = 0;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = settingEnableInCustom1Setting2;
        return value;
    }

    public boolean getBooleanSettingEnableInCustom1Setting2()
    {
        switch (getSettingEnableInCustom1Setting2()) {
            case 0: return false;
            default: return true;
        }
    }

    /**
     * Reads the same setting1 field as the Custom1 getter, but only when mode is CUSTOM2.
     */
    public int getSettingEnableInCustom2Setting1()
    {
        int value = 0;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = settingEnableInCustom1Setting1;
        return value;
    }

    public boolean getBooleanSettingEnableInCustom2Setting1()
    {
        switch (getSettingEnableInCustom2Setting1()) {
            case 0: return false;
            default: return true;
        }
    }

    /**
     * The setting2 flag for CUSTOM2, taken from the same stored field as the CUSTOM1 setting2
     * getter.
     */
    public int getSettingEnableInCustom2Setting2()
    {
        int value = 0;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = settingEnableInCustom1Setting2;
        return value;
    }

    public boolean getBooleanSettingEnableInCustom2Setting2()
    {
        switch (getSettingEnableInCustom2Setting2()) {
            case 0: return false;
            default: return true;
        }
    }

    /**
     * Returned regardless of mode, like the other plain position, text and stamp getters below.
     */
    public int getPositionInCaptureInfo()
    { return positionInCaptureInfo; }

    public String getTextInUserComment()
    { return textInUserComment; }

    public int getPositionInUserComment()
    { return positionInUserComment; }

    public int getStampTypeInStamp()
    { return stampTypeInStamp; }

    public int getPositionInStamp()
    { return positionInStamp; }

    public int getPositionInCaptureDate()
    { return positionInCaptureDate; }

    /**
     * Returns 0 outside CUSTOM1; otherwise the stored setting1 type, which itself defaults to 0.
     */
    public int getSettingInCustom1Setting1()
    {
        int value = 0;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = settingInCustom1Setting1;
        return value;
    }

    /**
     * Outside CUSTOM1 this returns NKL_STAMP_IMAGE_CLASSIFY1, the same value the constructor uses
     * for a missing key, so an unset key and a different mode give the same result.
     */
    public int getStampTypeInCustom1Setting1()
    {
        int value = NkLStampComposerParameter.NKL_STAMP_IMAGE_CLASSIFY1;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = stampTypeInCustom1Setting1;
        return value;
    }

    /**
     * Outside CUSTOM1 this returns NKL_CREDIT_SIZE_MEDIUM, matching the constructor's default.
     */
    public int getFontSizeInCustom1Setting1()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_SIZE_MEDIUM;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = fontSizeInCustom1Setting1;
        return value;
    }

    /**
     * The setting2 counterparts follow the same pattern: stored value in CUSTOM1, otherwise the
     * constructor's default.
     */
    public int getSettingInCustom1Setting2()
    {
        int value = 0;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = settingInCustom1Setting2;
        return value;
    }

    public int getStampTypeInCustom1Setting2()
    {
        int value = NkLStampComposerParameter.NKL_STAMP_IMAGE_CLASSIFY1;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = stampTypeInCustom1Setting2;
        return value;
    }

    public int getFontSizeInCustom1Setting2()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_SIZE_MEDIUM;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = fontSizeInCustom1Setting2;
        return value;
    }

    /**
     * This getter and every CUSTOM2 getter after it mirror a CUSTOM1 getter field for field; only
     * the mode they test differs. For example, with mode CUSTOM2 this returns the stored setting1
     * type, while getSettingInCustom1Setting1 returns 0.
     */
    public int getSettingInCustom2Setting1()
    {
        int value = 0;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = settingInCustom1Setting1;
        return value;
    }

    public int getStampTypeInCustom2Setting1()
    {
        int value = NkLStampComposerParameter.NKL_STAMP_IMAGE_CLASSIFY1;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = stampTypeInCustom1Setting1;
        return value;
    }

    public int getFontSizeInCustom2Setting1()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_SIZE_MEDIUM;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = fontSizeInCustom1Setting1;
        return value;
    }

    public int getSettingInCustom2Setting2()
    {
        int value = 0;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = settingInCustom1Setting2;
        return value;
    }

    public int getStampTypeInCustom2Setting2()
    {
        int value = NkLStampComposerParameter.NKL_STAMP_IMAGE_CLASSIFY1;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = stampTypeInCustom1Setting2;
        return value;
    }

    public int getFontSizeInCustom2Setting2()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_SIZE_MEDIUM;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = fontSizeInCustom1Setting2;
        return value;
    }
    /**
     * Outside CUSTOM1 this returns NKL_CREDIT_FONT_WHITE, as the constructor does for a missing
     * key.
     */
    public int getFontColorInCustom1Setting1()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_FONT_WHITE;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = fontColorInCustom1Setting1;
        return value;
    }

    public int getFontClassifyInCustom1Setting1()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_FONT_NORMAL;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = fontClassifyInCustom1Setting1;
        return value;
    }

    /**
     * Outside CUSTOM1 this returns BOTTOM_RIGHT. The stored default is also BOTTOM_RIGHT, so the
     * result differs from the stored value only when a position was saved.
     */
    public int getPositionInCustom1Setting1()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_BOTTOM_RIGHT;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = positionInCustom1Setting1;
        return value;
    }

    /**
     * Outside CUSTOM1 this returns the same fixed comment text that the constructor uses when the
     * key is missing.
     */
    public String getCommentTextInCustom1Setting1()
    {
        String value = "Photo by XXXXXXXX";
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = commentTextInCustom1Setting1;
        return value;
    }

    public int getFontColorInCustom1Setting2()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_FONT_WHITE;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = fontColorInCustom1Setting2;
        return value;
    }

    public int getFontClassifyInCustom1Setting2()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_FONT_NORMAL;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = fontClassifyInCustom1Setting2;
        return value;
    }

    public int getPositionInCustom1Setting2()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_BOTTOM_RIGHT;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = positionInCustom1Setting2;
        return value;
    }

    public String getCommentTextInCustom1Setting2()
    {
        String value = "Photo by XXXXXXXX";
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1)
            value = commentTextInCustom1Setting2;
        return value;
    }

    /**
     * The CUSTOM2 font, position and comment getters read the Custom1 fields, so both families
     * share stored values and only the mode decides which family exposes them.
     */
    public int getFontColorInCustom2Setting1()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_FONT_WHITE;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = fontColorInCustom1Setting1;
        return value;
    }

    public int getFontClassifyInCustom2Setting1()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_FONT_NORMAL;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = fontClassifyInCustom1Setting1;
        return value;
    }

    public int getPositionInCustom2Setting1()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_BOTTOM_RIGHT;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = positionInCustom1Setting1;
        return value;
    }

    public String getCommentTextInCustom2Setting1()
    {
        String value = "Photo by XXXXXXXX";
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = commentTextInCustom1Setting1;
        return value;
    }

    public int getFontColorInCustom2Setting2()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_FONT_WHITE;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = fontColorInCustom1Setting2;
        return value;
    }

    public int getFontClassifyInCustom2Setting2()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_FONT_NORMAL;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = fontClassifyInCustom1Setting2;
        return value;
    }

    public int getPositionInCustom2Setting2()
    {
        int value = NkLStampComposerParameter.NKL_CREDIT_BOTTOM_RIGHT;
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = positionInCustom1Setting2;
        return value;
    }

    public String getCommentTextInCustom2Setting2()
    {
        String value = "Photo by XXXXXXXX";
        if (mode == NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2)
            value = commentTextInCustom1Setting2;
        return value;
    }

    /**
     * The string is returned as held, without being parsed into a time.
     */
    public String getDorvoLioStartTime()
    { return dorvoLioStartTime; }

    public String getDorvoLioEndingTime()
    { return dorvoLioEndingTime; }

    public int getDorvoLioTimed()
    { return dorvoLioTimed; }

    /**
     * Read by the Custom getters on every call, so the mode at call time decides which family
     * returns stored values.
     */
    public int getMode()
    { return mode; }


    /**
     * This and the other setters replace in-memory fields only; a new instance built from
     * preferences will not see these changes.
     */
    public void setAddCreditOnExport(int value)
    { addCreditOnExport = value; }

    public void setPositionInCaptureInfo(int value)
    { positionInCaptureInfo = value; }

    public void setTextInUserComment(String value)
    { textInUserComment = value; }

    public void setPositionInUserComment(int value)
    { positionInUserComment = value; }

    public void setStampTypeInStamp(int value)
    { stampTypeInStamp = value; }

    public void setPositionInStamp(int value)
    { positionInStamp = value; }

    public void setPositionInCaptureDate(int value)
    { positionInCaptureDate = value; }

    public void setDorvoLioStartTime(String time)
    { dorvoLioStartTime = time; }

    public void setDorvoLioEndingTime(String time)
    { dorvoLioEndingTime = time; }

    public void setDorvoLioTimed(int timed)
    { dorvoLioTimed = timed; }

    /**
     * Switches which Custom family returns stored values. Setting CUSTOM2 makes
     * getPositionInCustom2Setting1 return the stored setting1 position and makes
     * getPositionInCustom1Setting1 return BOTTOM_RIGHT.
     */
    public void setMode(int stat)
    { mode = stat; }

}
