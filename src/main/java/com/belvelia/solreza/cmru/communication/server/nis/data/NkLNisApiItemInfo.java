package com.belvelia.solreza.cmru.communication.server.nis.data;

import java.io.File;

/**
 * Item information class for NIS APIs.
 */
public class NkLNisApiItemInfo {
// ########################################
// Constructor
// ########################################
    
    
    /**
     * Constructor.
     * 
     * @param file Item file.
     * @param fileName File name of the item.
     * @param size File size of the item.
     * @param createDate Creation date of the item.
     * @param lastModifyDate Last modification date of the item.
     * @param thumbnail Flag of LSA thumbnail type.
     */
    public NkLNisApiItemInfo( File file, String fileName, int size, String createDate, String lastModifyDate, boolean thumbnail) {        
        // The size is kept as an int because the upload allocates a byte array of exactly this
        // length and fills it from the file, so it should match the real file length.
        this.file = file;
        this.fileName = fileName;
        // The size also goes into the upload JSON as "fileSize", so the same number must describe
        // both the sent bytes and the declared size.
        this.size = size;
        // Both dates are passed through unchanged into the upload JSON, so their format is
        // whatever the caller supplies.
        this.createDate = createDate;
        this.lastModifyDate = lastModifyDate;
        // Sent to the server as the string "true" or "false" in the "thumbnail" field of the
        // upload JSON.
        this.lsaThumbnail = thumbnail;
    }
    
    // ------------------------------------------------------------------------------
    
    
// ########################################
// Getter Methods
// ########################################
    
    
    /**
     * Get the creation date of the item.
     * 
     * @return Creation date of the item.
     */
    public String getCreateDate(){
        return createDate;
    }
    
    
    /**
     * Get the item file.
     * 
     * @return Item file.
     */
    public File getFile(){
        return file;
    }
    
    
    /**
     * Get the file name of the item.
     * 
     * @return File name of the item.
     */
    public String getFileName(){
        return fileName;
    }
    
    
    /**
     * Get the last modification date of the item.
     * 
     * @return Last modification date of the item.
     */
    public String getLastModifyDate(){
        return lastModifyDate;
    }
    
    
    /**
     * Get the file size of the item.
     * 
     * @return File size of the item.
     */
    public int getSize(){
        return size;
    }
    
    
    /**
     * Return whether it is a flag of LSA thumbnail type.
     * 
     * @return LSA thumbnail type (true: LSA thumbnail, false: Not a LSA thumbnail)
     */
    public boolean isLsaThumbnail(){
        return lsaThumbnail;
    }
    
    // ------------------------------------------------------------------------------    

    
// ########################################
// Fields
// ########################################

    
    /*
     * Item file.
     */
    private final File file;
    
    /*
     * File name of the item.
     */
    private final String fileName;
    
    /*
     * File size of the item.
     */
    private final int size;
    
    /*
     * Creation date of the item.
     */
    private final String createDate;
    
    /*
     * Last modification date of the item.
     */
    private final String lastModifyDate;
    
    /*
     * Flag of LSA thumbnail type.
     */
    private final boolean lsaThumbnail;
    
    // ------------------------------------------------------------------------------
    
}
