/*
 * Maps a 32-bit status word to a single FwFileSendErrorStatus by testing flag bits from bit 31
 * down to bit 19. The first set bit wins, so a word carrying several flags reports only the
 * highest one.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.FwFileSendErrorStatus;

public abstract class FwFileSendErrorStatusParser {
    public static FwFileSendErrorStatus fromFlags(int value) {
        // 0x80000000 is the sign bit and equals Integer.MIN_VALUE, which is why the masked value
        // is compared against it. Any negative input matches here.
        if ((value & 0x80000000) == Integer.MIN_VALUE) {
            return FwFileSendErrorStatus.POWER_OFF;
        }
        // For example, 0x60000000 has bits 30 and 29 set, and NO_CARD is returned.
        if ((value & 0x40000000) == 0x40000000) {
            return FwFileSendErrorStatus.NO_CARD;
        }
        if ((value & 0x20000000) == 0x20000000) {
            return FwFileSendErrorStatus.NO_FREE_SPACE;
        }
        if ((value & 0x10000000) == 0x10000000) {
            return FwFileSendErrorStatus.CARD_PROTECTED;
        }
        if ((value & 0x08000000) == 0x08000000) {
            return FwFileSendErrorStatus.MMC_CARD;
        }
        if ((value & 0x04000000) == 0x04000000) {
            return FwFileSendErrorStatus.BATTERY_SHORTAGE;
        }
        if ((value & 0x02000000) == 0x02000000) {
            return FwFileSendErrorStatus.USING_BATTERY_PACK;
        }
        if ((value & 0x01000000) == 0x01000000) {
            return FwFileSendErrorStatus.UPDATE_PROHIBITED;
        }
        if ((value & 0x00800000) == 0x00800000) {
            return FwFileSendErrorStatus.EXCLUDED_FILE;
        }
        if ((value & 0x00400000) == 0x00400000) {
            return FwFileSendErrorStatus.OLD_FILE;
        }
        if ((value & 0x00200000) == 0x00200000) {
            return FwFileSendErrorStatus.FILE_EXIST;
        }
        if ((value & 0x00100000) == 0x00100000) {
            return FwFileSendErrorStatus.CARD_IO_ERROR;
        }
        if ((value & 0x00080000) == 0x00080000) {
            return FwFileSendErrorStatus.USER_CANCELLED;
        }
        // Reached when bits 31 to 19 are all clear, including for 0. The low 19 bits are never
        // examined.
        return FwFileSendErrorStatus.UNKNOWN;
    }
}
