/*
 * Holds camera property values for still shooting, movie shooting and the lens focal range, where
 * each value stays null until a setter stores it. Getters never return null. An unset value comes
 * back as 0, false, an UNKNOWN constant, an unsupported instance or a zero shutter speed from the
 * static defaults. A caller that must tell "not reported" from a real zero or UNKNOWN calls the
 * matching has method first. Movie-mode values live in their own fields with their own defaults,
 * apart from the still values.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview.models;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ApplicationMode;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LiveViewSelector;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieRecProhibitionCondition;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieWhiteBalance;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.PowerStatus;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ProgramMode;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WarningStatus;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WhiteBalance;

public class PropertyInfo {
    /**
     * Fallbacks returned by the object-typed getters when their field is null. Each ShutterSpeed
     * default is one static instance, so every PropertyInfo with an unset shutter speed hands out
     * the same object.
     */
    private static final ProgramMode DEFAULT_PROGRAM_MODE = ProgramMode.UNKNOWN;
    private static final ShutterSpeed DEFAULT_SHUTTER_SPEED = new ShutterSpeed(0, 0);
    private static final WhiteBalance DEFAULT_WHITE_BALANCE = WhiteBalance.UNKNOWN;
    /**
     * Unlike the enum defaults, the prohibition condition and warning status fall back to whatever
     * their getUnsupportedInstance factories return, fetched once when the class loads.
     */
    private static final MovieRecProhibitionCondition DEFAULT_MOVIE_REC_PROHIBITION_CONDITION = MovieRecProhibitionCondition.getUnsupportedInstance();
    private static final LiveViewSelector DEFAULT_LIVE_VIEW_SELECTOR = LiveViewSelector.UNKNOWN;
    private static final WarningStatus DEFAULT_WARNING_STATUS = WarningStatus.getUnsupportedInstance();
    private static final ApplicationMode DEFAULT_APPLICATION_MODE = ApplicationMode.UNKNOWN;
    private static final PowerStatus DEFAULT_POWER_STATUS = PowerStatus.UNKNOWN;

    private static final ShutterSpeed DEFAULT_MOVIE_SHUTTER_SPEED = new ShutterSpeed(0, 0);
    private static final MovieWhiteBalance DEFAULT_MOVIE_WHITE_BALANCE = MovieWhiteBalance.UNKNOWN;

    /**
     * Boxed fields use null to mean no value has been stored. Fields whose setters take a
     * primitive can never be set back to null, so once set they stay reported for the life of the
     * object.
     */
    private Short fnumber = null;
    private Short exposureCompensation = null;
    private Integer iso = null;
    private Boolean isoAutoControl = null;
    private ProgramMode programMode = null;
    private ShutterSpeed shutterSpeed = null;
    private WhiteBalance whiteBalance = null;
    private Long remainingCapture = null;
    private Integer batteryLevel = null;
    /**
     * dcIn has no has method, so isDcIn returns false both when false was stored and when nothing
     * was stored.
     */
    private Boolean dcIn = null;
    private Integer indicate = null;
    private MovieRecProhibitionCondition movieRecProhibitionCondition = null;
    private LiveViewSelector liveViewSelector = null;
    private WarningStatus warningStatus = null;
    private ApplicationMode applicationMode = null;
    private PowerStatus powerStatus = null;

    /**
     * Movie values are kept apart from the still values above, so setting shutterSpeed leaves
     * movieShutterSpeed unset and the other way round.
     */
    private ShutterSpeed movieShutterSpeed = null;
    private Short movieFnumber = null;
    private Short movieExposureCompensation = null;
    private Integer movieIso = null;
    private Boolean movieIsoAutoControl = null;
    private MovieWhiteBalance movieWhiteBalance = null;

    /**
     * Focal length and the lens range take Integer in their setters, so passing null clears them
     * again. Their getters still box 0 rather than return null.
     */
    private Integer focalLength = null;
    private Integer lensFocalMin = null;
    private Integer lensFocalMax = null;

    /**
     * Returns the stored mode or ApplicationMode.UNKNOWN, so a stored UNKNOWN and no value at all
     * look the same here; only hasApplicationMode separates the two.
     */
    public ApplicationMode getApplicationMode() {
        return (applicationMode != null ? applicationMode : DEFAULT_APPLICATION_MODE);
    }

    /**
     * Falls back to 0 when unset, which reads as an empty battery unless hasBatteryLevel is
     * checked first.
     */
    public int getBatteryLevel() {
        return (batteryLevel != null ? batteryLevel : 0);
    }

    public short getExposureCompensation() {
        return (exposureCompensation != null ? exposureCompensation : 0);
    }

    public short getFnumber() {
        return (fnumber != null ? fnumber : 0);
    }

    /**
     * Declared as Integer but never returns null, because an unset value yields a boxed 0; the
     * same holds for the two lens range getters.
     */
    public Integer getFocalLength() {
        return (focalLength != null ? focalLength : 0);
    }

    public int getIndicate() {
        return (indicate != null ? indicate : 0);
    }

    public int getIso() {
        return (iso != null ? iso : 0);
    }

    public Integer getLensFocalMax() {
        return (lensFocalMax != null ? lensFocalMax : 0);
    }

    public Integer getLensFocalMin() {
        return (lensFocalMin != null ? lensFocalMin : 0);
    }

    public LiveViewSelector getLiveViewSelector() {
        return (liveViewSelector != null ? liveViewSelector : DEFAULT_LIVE_VIEW_SELECTOR);
    }

    public short getMovieExposureCompensation() {
        return (movieExposureCompensation != null ? movieExposureCompensation : 0);
    }

    public short getMovieFnumber() {
        return (movieFnumber != null ? movieFnumber : 0);
    }

    public int getMovieIso() {
        return movieIso != null ? movieIso : 0;
    }

    /**
     * Falls back to the shared unsupported instance rather than null, so callers can use the
     * result without a null check.
     */
    public MovieRecProhibitionCondition getMovieRecProhibitionCondition() {
        return (movieRecProhibitionCondition != null ? movieRecProhibitionCondition : DEFAULT_MOVIE_REC_PROHIBITION_CONDITION);
    }

    /**
     * The fallback is a ShutterSpeed(0, 0) equal in arguments to the still-mode default but held
     * as a separate static instance.
     */
    public ShutterSpeed getMovieShutterSpeed() {
        return (movieShutterSpeed != null ? movieShutterSpeed : DEFAULT_MOVIE_SHUTTER_SPEED);
    }

    public MovieWhiteBalance getMovieWhiteBalance() {
        return (movieWhiteBalance != null ? movieWhiteBalance : DEFAULT_MOVIE_WHITE_BALANCE);
    }

    public PowerStatus getPowerStatus() {
        return (powerStatus != null ? powerStatus : DEFAULT_POWER_STATUS);
    }

    public ProgramMode getProgramMode() {
        return (programMode != null ? programMode : DEFAULT_PROGRAM_MODE);
    }

    /**
     * Uses 0L as the fallback, so an unreported count reads as no captures remaining.
     */
    public long getRemainingCapture() {
        return (remainingCapture != null ? remainingCapture : 0L);
    }

    public ShutterSpeed getShutterSpeed() {
        return (shutterSpeed != null ? shutterSpeed : DEFAULT_SHUTTER_SPEED);
    }

    public WarningStatus getWarningStatus() {
        return (warningStatus != null ? warningStatus : DEFAULT_WARNING_STATUS);
    }

    public WhiteBalance getWhiteBalance() {
        return (whiteBalance != null ? whiteBalance : DEFAULT_WHITE_BALANCE);
    }

    /**
     * The has methods only test for null. They say whether a setter stored a value, not whether
     * that value is meaningful, so a stored UNKNOWN enum still gives true.
     */
    public boolean hasApplicationMode() {
        return (applicationMode != null);
    }

    public boolean hasBatteryLevel() {
        return (batteryLevel != null);
    }

    public boolean hasExposureCompensation() {
        return (exposureCompensation != null);
    }

    public boolean hasFnumber() {
        return (fnumber != null);
    }

    public boolean hasFocalLength() {
        return (focalLength != null);
    }

    public boolean hasIndicate() {
        return (indicate != null);
    }

    public boolean hasIso() {
        return (iso != null);
    }

    public boolean hasIsoAutoControl() {
        return (isoAutoControl != null);
    }

    public boolean hasLensFocalMax() {
        return (lensFocalMax != null);
    }

    public boolean hasLensFocalMin() {
        return (lensFocalMin != null);
    }

    public boolean hasLiveViewSelector() {
        return (liveViewSelector != null);
    }

    public boolean hasMovieExposureCompensation() {
        return (movieExposureCompensation != null);
    }

    public boolean hasMovieFnumber() {
        return (movieFnumber != null);
    }

    public boolean hasMovieIso() {
        return (movieIso != null);
    }

    public boolean hasMovieIsoAutoControl() {
        return (movieIsoAutoControl != null);
    }

    public boolean hasMovieRecProhibitionCondition() {
        return (movieRecProhibitionCondition != null);
    }

    public boolean hasMovieShutterSpeed() {
        return (movieShutterSpeed != null);
    }

    public boolean hasMovieWhiteBalance() {
        return (movieWhiteBalance != null);
    }

    public boolean hasPowerStatus() {
        return (powerStatus != null);
    }

    public boolean hasProgramMode() {
        return (programMode != null);
    }

    public boolean hasRemainingCapture() {
        return (remainingCapture != null);
    }

    public boolean hasShutterSpeed() {
        return (shutterSpeed != null);
    }

    public boolean hasWarningStatus() {
        return (warningStatus != null);
    }

    public boolean hasWhiteBalance() {
        return (whiteBalance != null);
    }

    /**
     * Boolean getters unbox the stored value and fall back to false when it is unset.
     */
    public boolean isDcIn() {
        return (dcIn != null ? dcIn : false);
    }

    public boolean isIsoAutoControl() {
        return (isoAutoControl != null ? isoAutoControl : false);
    }

    public boolean isMovieIsoAutoControl() {
        return movieIsoAutoControl != null ? movieIsoAutoControl : false;
    }

    /**
     * Setters that take objects accept null, which returns the property to its unset state: the
     * has method turns false and the getter falls back to its default.
     */
    public void setApplicationMode(ApplicationMode applicationMode) {
        this.applicationMode = applicationMode;
    }

    /**
     * The int is autoboxed into the field, so after this call hasBatteryLevel is true even when
     * the value is 0.
     */
    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setDcIn(boolean dcIn) {
        this.dcIn = dcIn;
    }

    public void setExposureCompensation(short exposureCompensation) {
        this.exposureCompensation = exposureCompensation;
    }

    public void setFnumber(short fnumber) {
        this.fnumber = fnumber;
    }

    /**
     * Passing null clears the focal length back to unset, and hasFocalLength turns false.
     */
    public void setFocalLength(Integer focalLength) {
        this.focalLength = focalLength;
    }

    public void setIndicate(int indicate) {
        this.indicate = indicate;
    }

    public void setIso(int iso) {
        this.iso = iso;
    }

    public void setIsoAutoControl(boolean isoAutoControl) {
        this.isoAutoControl = isoAutoControl;
    }

    public void setLensFocalMax(Integer lensFocalMax) {
        this.lensFocalMax = lensFocalMax;
    }

    public void setLensFocalMin(Integer lensFocalMin) {
        this.lensFocalMin = lensFocalMin;
    }

    public void setLiveViewSelector(LiveViewSelector liveViewSelector) {
        this.liveViewSelector = liveViewSelector;
    }

    public void setMovieExposureCompensation(short movieExposureCompensation) {
        this.movieExposureCompensation = movieExposureCompensation;
    }

    public void setMovieFnumber(short movieFnumber) {
        this.movieFnumber = movieFnumber;
    }

    public void setMovieIso(int movieIso) {
        this.movieIso = movieIso;
    }

    public void setMovieIsoAutoControl(boolean movieIsoAutoControl) {
        this.movieIsoAutoControl = movieIsoAutoControl;
    }

    public void setMovieRecProhibitionCondition(
            MovieRecProhibitionCondition movieRecProhibitionCondition) {
        this.movieRecProhibitionCondition = movieRecProhibitionCondition;
    }

    public void setMovieShutterSpeed(ShutterSpeed movieShutterSpeed) {
        this.movieShutterSpeed = movieShutterSpeed;
    }

    public void setMovieWhiteBalance(MovieWhiteBalance movieWhiteBalance) {
        this.movieWhiteBalance = movieWhiteBalance;
    }

    public void setPowerStatus(PowerStatus powerStatus) {
        this.powerStatus = powerStatus;
    }

    public void setProgramMode(ProgramMode programMode) {
        this.programMode = programMode;
    }

    public void setRemainingCapture(long remainingCapture) {
        this.remainingCapture = remainingCapture;
    }

    public void setShutterSpeed(ShutterSpeed shutterSpeed) {
        this.shutterSpeed = shutterSpeed;
    }

    public void setWarningStatus(WarningStatus warningStatus) {
        this.warningStatus = warningStatus;
    }

    public void setWhiteBalance(WhiteBalance whiteBalance) {
        this.whiteBalance = whiteBalance;
    }
}
