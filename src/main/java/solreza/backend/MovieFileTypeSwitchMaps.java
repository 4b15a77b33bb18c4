/*
 * Builds int tables once, at class initialization. Each table is indexed by enum ordinal and gives
 * every listed movie file type or tone mode error code a small case number, so a switch can branch
 * on table[code.ordinal()]. Constants that are not listed keep the default 0, which falls to a
 * switch's default branch. Each assignment sits in its own try block, so a constant missing from
 * the enum at runtime raises NoSuchFieldError, which leaves only that slot at 0 and lets class
 * loading succeed.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieFileTypeRepository$GetMovieFileTypeErrorCode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieFileTypeRepository$GetMovieToneModeErrorCode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieFileTypeRepository$SetMovieFileTypeErrorCode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieFileTypeRepository$SetMovieToneModeErrorCode;

/** Ordinal lookup tables for switches over the movie file type error codes. */
public abstract class MovieFileTypeSwitchMaps {
    /**
     * Maps GetMovieFileTypeErrorCode as FAILED_COMMUNICATION_TO_CAMERA to 1, UNSUPPORTED_ACTION to
     * 2 and SYSTEM_ERROR to 3. For example, if UNSUPPORTED_ACTION has ordinal 1, slot 1 holds 2.
     */
    public static final int[] getMovieFileTypeErrorCodeSwitchMap;
    /**
     * Maps SetMovieFileTypeErrorCode with DEVICE_BUSY at 2, which pushes UNSUPPORTED_ACTION to 3
     * and SYSTEM_ERROR to 4. Case numbers therefore differ between tables and cannot be shared
     * across them.
     */
    public static final int[] setMovieFileTypeErrorCodeSwitchMap;

    static {
        // The array length equals the enum's value count, so every ordinal has a slot.
        int[] getFileTypeMap = new int[MovieFileTypeRepository$GetMovieFileTypeErrorCode.values().length];
        try {
            getFileTypeMap[MovieFileTypeRepository$GetMovieFileTypeErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            getFileTypeMap[MovieFileTypeRepository$GetMovieFileTypeErrorCode.UNSUPPORTED_ACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            getFileTypeMap[MovieFileTypeRepository$GetMovieFileTypeErrorCode.SYSTEM_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        getMovieFileTypeErrorCodeSwitchMap = getFileTypeMap;
        int[] setFileTypeMap = new int[MovieFileTypeRepository$SetMovieFileTypeErrorCode.values().length];
        try {
            setFileTypeMap[MovieFileTypeRepository$SetMovieFileTypeErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            setFileTypeMap[MovieFileTypeRepository$SetMovieFileTypeErrorCode.DEVICE_BUSY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            setFileTypeMap[MovieFileTypeRepository$SetMovieFileTypeErrorCode.UNSUPPORTED_ACTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            setFileTypeMap[MovieFileTypeRepository$SetMovieFileTypeErrorCode.SYSTEM_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Get-tone-mode codes use the same numbering as the get-file-type table: 1, 2 and 3.
        int[] getToneModeMap = new int[MovieFileTypeRepository$GetMovieToneModeErrorCode.values().length];
        try {
            getToneModeMap[MovieFileTypeRepository$GetMovieToneModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            getToneModeMap[MovieFileTypeRepository$GetMovieToneModeErrorCode.UNSUPPORTED_ACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            getToneModeMap[MovieFileTypeRepository$GetMovieToneModeErrorCode.SYSTEM_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        setMovieFileTypeErrorCodeSwitchMap = setFileTypeMap;
        // Set-tone-mode codes follow the set-file-type numbering, 1 to 4, with DEVICE_BUSY as 2.
        int[] setToneModeMap = new int[MovieFileTypeRepository$SetMovieToneModeErrorCode.values().length];
        try {
            setToneModeMap[MovieFileTypeRepository$SetMovieToneModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            setToneModeMap[MovieFileTypeRepository$SetMovieToneModeErrorCode.DEVICE_BUSY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            setToneModeMap[MovieFileTypeRepository$SetMovieToneModeErrorCode.UNSUPPORTED_ACTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            setToneModeMap[MovieFileTypeRepository$SetMovieToneModeErrorCode.SYSTEM_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
