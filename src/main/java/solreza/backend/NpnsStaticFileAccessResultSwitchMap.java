/*
 * Fills a table when the class loads that maps StaticFileAccessResultCode ordinals to case
 * numbers: 1 for SUCCESS, 2 for FAILED_COMMUNICATION_TO_SERVER and 3 for SERVER_ERROR.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsStaticFileAccessRepository;

// Maps result code ordinals to switch case numbers.
public abstract class NpnsStaticFileAccessResultSwitchMap {
    /**
     * The array has one slot per constant, and constants not set below keep 0.
     */
    public static final int[] staticFileAccessResultCodeSwitchMap = new int[NpnsStaticFileAccessRepository.StaticFileAccessResultCode.values().length];

    static {
        // Each assignment is guarded on its own, so a missing constant skips only its own entry.
        try {
            staticFileAccessResultCodeSwitchMap[NpnsStaticFileAccessRepository.StaticFileAccessResultCode.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            staticFileAccessResultCodeSwitchMap[NpnsStaticFileAccessRepository.StaticFileAccessResultCode.FAILED_COMMUNICATION_TO_SERVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            staticFileAccessResultCodeSwitchMap[NpnsStaticFileAccessRepository.StaticFileAccessResultCode.SERVER_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
