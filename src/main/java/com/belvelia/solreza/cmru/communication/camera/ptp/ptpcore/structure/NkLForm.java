package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.util.ArrayList;

/**
 * class Name: NkLForm<br>
 * description: container for Form in NkLDeviceProcDescDataSet<br>
 * <p/>
 */
public class NkLForm {
    /**
     * MinimumValue (lower part)
     */
    public long minimumValueL;
    /**
     * MinimumValue (higher part)
     */
    public long minimumValueH;
    /**
     * MaximumValue (lower part)
     */
    public long maximumValueL;
    /**
     * MaximumValue (higher part)
     */
    public long maximumValueH;
    /**
     * StepValue (lower part)
     */
    public long stepSizeL;
    /**
     * StepValue (higher part)
     */
    public long stepSizeH;
    /**
     * SupportedValue (lower part)
     */
    public ArrayList<Long> supportedValueL;
    /**
     * SupportedValue (higher part)
     */
    public ArrayList<Long> supportedValueH;
    /**
     * SupportedString
     */
    public ArrayList<String> supportedStr;
}
