/*
 * Builds three int tables, one per Active D-Lighting enum, that turn a constant's ordinal() into a
 * small fixed number counting up from 1, so code can branch on table[constant.ordinal()] with
 * stable case numbers. The static block fills each table in turn and only then publishes it to its
 * final field, all once when the class is first initialized. Each table is sized from
 * values().length, so every ordinal is a valid index, and ordinals not listed keep the default 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActiveDLightingCaptureParameter;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActiveDLightingCaptureParameter;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ActiveDLighting;

// Ordinal lookup tables used by switches over the Active D-Lighting enums
public abstract class ActiveDLightingSwitchMaps {
    /**
     * In this table AUTOMATIC maps to 1, while in the 16 table AUTOMATIC maps to 6, so the numbers
     * of one table must not be used with another.
     */
    public static final int[] activeDLightingPropertyValue8SwitchMap;
    public static final int[] activeDLightingPropertyValue16SwitchMap;
    /**
     * The device-model enum has seven listed constants, numbered 1 to 7 from UNKNOWN to AUTO.
     */
    public static final int[] activeDLightingSwitchMap;

    static {
        int[] propertyValue8Map = new int[ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue8.values().length];
        // Each assignment has its own try so that a constant missing from the enum at run time
        // raises NoSuchFieldError for that entry only; the error is dropped, the slot stays 0 and
        // the remaining entries are still filled.
        try {
            propertyValue8Map[ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue8.AUTOMATIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValue8Map[ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue8.DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValue8Map[ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue8.WEAK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValue8Map[ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue8.NORMAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValue8Map[ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue8.STRONG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValue8Map[ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue8.VERY_STRONG.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        activeDLightingPropertyValue8SwitchMap = propertyValue8Map;
        // Same scheme as above, but this enum's order differs: DISABLED gets 1 and AUTOMATIC comes
        // last with 6.
        int[] propertyValue16Map = new int[ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue16.values().length];
        try {
            propertyValue16Map[ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue16.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValue16Map[ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue16.WEAK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValue16Map[ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue16.NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValue16Map[ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue16.STRONG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValue16Map[ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue16.VERY_STRONG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValue16Map[ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue16.AUTOMATIC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        activeDLightingPropertyValue16SwitchMap = propertyValue16Map;
        // Third table, for example STANDARD gets 4, between WEAKENING with 3 and STRENGTHENING
        // with 5.
        int[] activeDLightingMap = new int[ActiveDLighting.values().length];
        try {
            activeDLightingMap[ActiveDLighting.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            activeDLightingMap[ActiveDLighting.NOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            activeDLightingMap[ActiveDLighting.WEAKENING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            activeDLightingMap[ActiveDLighting.STANDARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            activeDLightingMap[ActiveDLighting.STRENGTHENING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            activeDLightingMap[ActiveDLighting.STRONGER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            activeDLightingMap[ActiveDLighting.AUTO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        activeDLightingSwitchMap = activeDLightingMap;
    }
}
