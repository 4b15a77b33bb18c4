/*
 * Converts MovieActiveDLighting constants to and from two separate numeric encodings. The byte
 * form uses 0 to 5 in order, and the short form uses 0, 2, 3, 4, 5 and 100. The same number means
 * different constants in each form, so the byte pair and the short pair must not be mixed; for
 * example, STANDARD is byte 2 but short 3.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieActiveDLighting;

public abstract class MovieActiveDLightingCodec
{

    /**
     * Compares against 0 to 5 one at a time in nested ifs. Any other byte, negatives included,
     * gives UNKNOWN.
     */
    public static MovieActiveDLighting fromByte(byte value) {
        if(value != 0) {
            if(value != 1) {
                if(value != 2) {
                    if(value != 3) {
                        if(value != 4) {
                            if(value != 5) {
                                return MovieActiveDLighting.UNKNOWN;
                            } else {
                                return MovieActiveDLighting.SAME_STILL_IMAGE;
                            }
                        } else {
                            return MovieActiveDLighting.STRONGER;
                        }
                    } else {
                        return MovieActiveDLighting.STRENGTHENING;
                    }
                } else {
                    return MovieActiveDLighting.STANDARD;
                }
            } else {
                return MovieActiveDLighting.WEAKENING;
            }
        } else {
            return MovieActiveDLighting.NOT;
        }
    }
    
    /**
     * Short 1 is unused here, so fromShort((short)1) gives UNKNOWN. It is 100, not 5, that decodes
     * to SAME_STILL_IMAGE.
     */
    public static MovieActiveDLighting fromShort(short value) {
        if(value != 0) {
            if(value != 100) {
                if(value != 2) {
                    if(value != 3) {
                        if(value != 4) {
                            if(value != 5) {
                                return MovieActiveDLighting.UNKNOWN;
                            } else {
                                return MovieActiveDLighting.STRONGER;
                            }
                        } else {
                            return MovieActiveDLighting.STRENGTHENING;
                        }
                    } else {
                        return MovieActiveDLighting.STANDARD;
                    }
                } else {
                    return MovieActiveDLighting.WEAKENING;
                }
            } else {
                return MovieActiveDLighting.SAME_STILL_IMAGE;
            }
        } else {
            return MovieActiveDLighting.NOT;
        }
    }

    /**
     * Inverse of fromByte: each listed constant returns the byte that fromByte maps back to it.
     */
    public static byte toByte(MovieActiveDLighting type) {
        switch(type) {
        case NOT: {
            return 0;
        }
        case WEAKENING: {
            return 1;
        }
        case STANDARD: {
            return 2;
        }
        case STRENGTHENING: {
            return 3;
        }
        case STRONGER: {
            return 4;
        }
        case SAME_STILL_IMAGE: {
            return 5;
        }
        default:
            // UNKNOWN encodes to -18, which fromByte does not list, so it decodes back to UNKNOWN.
            return (byte)-18;
        }
    }

    /**
     * A null type throws NullPointerException at the switch.
     */
    public static short toShort(MovieActiveDLighting type) {
        
        switch(type) {
            case NOT: {
                return 0;
            }
            case WEAKENING: {
                return 2;
            }
            case STANDARD: {
                return 3;
            }
            case STRENGTHENING: {
                return 4;
            }
            case STRONGER: {
                return 5;
            }
            case SAME_STILL_IMAGE: {
                return 100;
            }
            default:
                // Casting 0xEEEE to short gives -4370. fromShort has no case for it, so UNKNOWN
                // survives a round trip.
                return (short) 0xEEEE;
            }
    }
}
