package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

/**
 * class Name: NkLDts<br>
 * description: one value of a property dataset (current or default): the number split into its
 * lower and higher 64 bits, or the string for string types<br>
 * <p/>
 */
public class NkLDts {
    /**
     * value (lower part)
     */
    public long valueL;
    /**
     * value (higher part)
     */
    public long valueH;
    /**
     * value of a string type
     */
    public String Str;
}
