/*
 * Maps a ShootingMode to its one-byte code, which is 0 for PICTURE and 1 for MOVIE.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShootingMode;

public abstract class ShootingModeMapper {
    public static byte toCode(ShootingMode mode) {
        switch (mode) {
            case PICTURE:
                return (byte) 0x00;
            case MOVIE:
                return (byte) 0x01;
            default:
                // Any other mode gives 0xFFFFFFFF cast to byte, which is -1; a null mode throws
                // NullPointerException at the switch.
                return (byte) 0xFFFFFFFF;
        }
    }
}
