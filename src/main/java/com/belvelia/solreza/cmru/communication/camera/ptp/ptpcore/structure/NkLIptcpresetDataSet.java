package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

/**
 * class Name: NkLIptcpresetDataSet<br>
 * description: Structure for the data set of the IPTC preset
 * IPTC-IIM(IPTCPresetDataSet)
 * <p/>
 */
public class NkLIptcpresetDataSet {

    /**
     * version
     */

    public short datasetVersion;

    /**
     * ObjectName
     */

    public String objectName;

    /**
     * EventID
     */
    public String eventID;

    /**
     * Credit
     */
    public String credit;

    /**
     * Source
     */
    public String source;

    /**
     * SupCat
     */
    public String suppCat;

    /**
     * Headline
     */
    public String headline;

    /**
     * Caption
     */
    public String caption;

    /**
     * WriterEditor
     */
    public String writerEditor;

    /**
     * Byline
     */
    public String byline;

    /**
     * BylineTitle
     */
    public String bylineTitle;

    /**
     * City
     */
    public String city;

    /**
     * State
     */
    public String state;

    /**
     * Country
     */
    public String country;

    /**
     * Profile
     */
    public String profile;
}
