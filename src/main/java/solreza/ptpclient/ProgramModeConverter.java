/*
 * Maps between raw program mode codes and ProgramMode values. The two switches mirror each other,
 * so each of the five known codes survives a round trip.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ProgramMode;

public abstract class ProgramModeConverter
{
    public static ProgramMode toProgramMode( short code )
    {
        switch( code )
        {
            case 0x0001: return ProgramMode.M;
            case 0x0002: return ProgramMode.P;
            case 0x0003: return ProgramMode.A;
            case 0x0004: return ProgramMode.S;
            // Written as (short) 0x8010, which is -32752, because the int literal 0x8010 is out of
            // range for a short case label.
            case (short) 0x8010: return ProgramMode.AUTO;
            default: return ProgramMode.UNKNOWN;
        }
    }

    public static short toCode( ProgramMode programMode )
    {
        switch( programMode )
        {
            case M:
                return 0x0001;
            case P:
                return 0x0002;
            case A:
                return 0x0003;
            case S:
                return 0x0004;
            case AUTO:
                return (short) 0x8010;
            default:
                // UNKNOWN and any other unlisted mode map to 0x0000, which toProgramMode reads
                // back as UNKNOWN. A null mode makes the switch throw NullPointerException.
                return 0x0000;
        }
    }
}
