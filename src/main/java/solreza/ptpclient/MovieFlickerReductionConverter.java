/*
 * Converts movie flicker-reduction settings to byte codes and back: HZ_50 is 0, HZ_60 is 1, AUTO
 * is -1 and AUTO_Z50 is 2.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieFlickerReductionSetting;

public abstract class MovieFlickerReductionConverter {
    public static byte toCode(MovieFlickerReductionSetting setting) {
        switch (setting) {
            case HZ_50:
                return (byte) 0;
            case HZ_60:
                return (byte) 1;
            case AUTO:
                // AUTO takes -1, so the fallback for unmapped settings is -18 instead.
                return (byte) -1;
            case AUTO_Z50:
                return (byte) 2;
            default:
                // fromCode maps -18 to UNKNOWN, so unmapped settings survive a round trip as
                // UNKNOWN.
                return (byte) -18;
        }
    }

    public static MovieFlickerReductionSetting fromCode(byte code) {
        // Any byte outside -1 to 2 gives UNKNOWN.
        switch (code) {
            case (byte) -1:
                return MovieFlickerReductionSetting.AUTO;
            case (byte) 0:
                return MovieFlickerReductionSetting.HZ_50;
            case (byte) 1:
                return MovieFlickerReductionSetting.HZ_60;
            case (byte) 2:
                return MovieFlickerReductionSetting.AUTO_Z50;
            default:
                return MovieFlickerReductionSetting.UNKNOWN;
        }
    }
}
