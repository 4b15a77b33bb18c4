/*
 * Copies selected entries of a property map, keyed by 16-bit codes, into a new PropertyInfo. Each
 * of the 25 lookups is independent. A value is set only when the key is present and the value has
 * the expected type, so a missing or wrongly typed entry leaves that PropertyInfo field at its
 * default and no cast can fail.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ApplicationMode;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LiveViewSelector;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieRecProhibitionCondition;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieWhiteBalance;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.PowerStatus;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ProgramMode;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WarningStatus;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WhiteBalance;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.PropertyInfo;

import java.util.Map;

public abstract class PropertyInfoMapper {
    /**
     * Lookups pass a short literal, which autoboxes to Short, so a map whose keys are Integer
     * 20487 rather than Short 20487 matches nothing. A null map throws NullPointerException at the
     * first get.
     */
    public static PropertyInfo fromPropertyMap(Map map) {
        PropertyInfo propertyInfo = new PropertyInfo();
        // For example, an entry 20487 mapped to Short 28 sets fnumber to 28, while an Integer 28
        // under the same key is skipped.
        Object fnumber = map.get((short) 20487);
        if (fnumber != null && (fnumber instanceof Short)) {
            propertyInfo.setFnumber((Short) fnumber);
        }
        Object exposureCompensation = map.get((short) 20496);
        if (exposureCompensation != null && (exposureCompensation instanceof Short)) {
            propertyInfo.setExposureCompensation((Short) exposureCompensation);
        }
        // ISO expects an Integer here; a Short or Long under 20495 is ignored.
        Object iso = map.get((short) 20495);
        if (iso != null && (iso instanceof Integer)) {
            propertyInfo.setIso((Integer) iso);
        }
        // Negative keys are codes above 32767 written as signed shorts, and the map must store
        // them the same way to match.
        Object isoAutoControl = map.get((short) -12204);
        if (isoAutoControl != null && (isoAutoControl instanceof Boolean)) {
            propertyInfo.setIsoAutoControl((Boolean) isoAutoControl);
        }
        Object programMode = map.get((short) 20494);
        if (programMode != null && (programMode instanceof ProgramMode)) {
            propertyInfo.setProgramMode((ProgramMode) programMode);
        }
        Object shutterSpeed = map.get((short) -12032);
        if (shutterSpeed != null && (shutterSpeed instanceof ShutterSpeed)) {
            propertyInfo.setShutterSpeed((ShutterSpeed) shutterSpeed);
        }
        Object whiteBalance = map.get((short) 20485);
        if (whiteBalance != null && (whiteBalance instanceof WhiteBalance)) {
            propertyInfo.setWhiteBalance((WhiteBalance) whiteBalance);
        }
        // Remaining capture is the only entry read as a Long; an Integer value under -11791 is
        // dropped.
        Object remainingCapture = map.get((short) -11791);
        if (remainingCapture != null && (remainingCapture instanceof Long)) {
            propertyInfo.setRemainingCapture((Long) remainingCapture);
        }
        Object batteryLevel = map.get((short) 20481);
        if (batteryLevel != null && (batteryLevel instanceof Integer)) {
            propertyInfo.setBatteryLevel((Integer) batteryLevel);
        }
        Object dcIn = map.get((short) -12031);
        if (dcIn != null && (dcIn instanceof Boolean)) {
            propertyInfo.setDcIn((Boolean) dcIn);
        }
        // -11855 is also the opcode of ByteStatusCommand, whose getValue returns an int, which
        // matches the Integer check here.
        Object indicate = map.get((short) -11855);
        if (indicate != null && (indicate instanceof Integer)) {
            propertyInfo.setIndicate((Integer) indicate);
        }
        Object movieRecProhibitionCondition = map.get((short) -12124);
        if (movieRecProhibitionCondition != null && (movieRecProhibitionCondition instanceof MovieRecProhibitionCondition)) {
            propertyInfo.setMovieRecProhibitionCondition((MovieRecProhibitionCondition) movieRecProhibitionCondition);
        }
        Object liveViewSelector = map.get((short) -11866);
        if (liveViewSelector != null && (liveViewSelector instanceof LiveViewSelector)) {
            propertyInfo.setLiveViewSelector((LiveViewSelector) liveViewSelector);
        }
        Object warningStatus = map.get((short) -12030);
        if (warningStatus != null && (warningStatus instanceof WarningStatus)) {
            propertyInfo.setWarningStatus((WarningStatus) warningStatus);
        }
        Object applicationMode = map.get((short) -11792);
        if (applicationMode != null && (applicationMode instanceof ApplicationMode)) {
            propertyInfo.setApplicationMode((ApplicationMode) applicationMode);
        }
        // -12164 matches PowerStatusCommand's opcode, but this entry must already be a
        // PowerStatus; a raw Byte from that command would be skipped.
        Object powerStatus = map.get((short) -12164);
        if (powerStatus != null && (powerStatus instanceof PowerStatus)) {
            propertyInfo.setPowerStatus((PowerStatus) powerStatus);
        }
        // The movie entries mirror the still ones with their own keys and the same types: Short
        // for f-number and compensation, Integer for ISO, Boolean for auto ISO, and ShutterSpeed
        // for shutter speed.
        Object movieFnumber = map.get((short) -11863);
        if (movieFnumber != null && (movieFnumber instanceof Short)) {
            propertyInfo.setMovieFnumber((Short) movieFnumber);
        }
        Object movieExposureCompensation = map.get((short) -11861);
        if (movieExposureCompensation != null && (movieExposureCompensation instanceof Short)) {
            propertyInfo.setMovieExposureCompensation((Short) movieExposureCompensation);
        }
        Object movieIso = map.get((short) -11862);
        if (movieIso != null && (movieIso instanceof Integer)) {
            propertyInfo.setMovieIso((Integer) movieIso);
        }
        Object movieIsoAutoControl = map.get((short) -12115);
        if (movieIsoAutoControl != null && (movieIsoAutoControl instanceof Boolean)) {
            propertyInfo.setMovieIsoAutoControl((Boolean) movieIsoAutoControl);
        }
        Object movieShutterSpeed = map.get((short) -11864);
        if (movieShutterSpeed != null && (movieShutterSpeed instanceof ShutterSpeed)) {
            propertyInfo.setMovieShutterSpeed((ShutterSpeed) movieShutterSpeed);
        }
        // -11718 is also ShortValueQueryCommand's opcode; a raw Short stored here is skipped
        // because a MovieWhiteBalance is required.
        Object movieWhiteBalance = map.get((short) -11718);
        if (movieWhiteBalance != null && (movieWhiteBalance instanceof MovieWhiteBalance)) {
            propertyInfo.setMovieWhiteBalance((MovieWhiteBalance) movieWhiteBalance);
        }
        // Focal length and the lens minimum and maximum are all Integer; a missing or mistyped one
        // leaves only that field unset.
        Object focalLength = map.get((short) 20488);
        if (focalLength != null && (focalLength instanceof Integer)) {
            propertyInfo.setFocalLength((Integer) focalLength);
        }
        Object lensFocalMin = map.get((short) -12061);
        if (lensFocalMin != null && (lensFocalMin instanceof Integer)) {
            propertyInfo.setLensFocalMin((Integer) lensFocalMin);
        }
        Object lensFocalMax = map.get((short) -12060);
        if (lensFocalMax != null && (lensFocalMax instanceof Integer)) {
            propertyInfo.setLensFocalMax((Integer) lensFocalMax);
        }
        // A new PropertyInfo is returned on every call, even for an empty map.
        return propertyInfo;
    }
}
