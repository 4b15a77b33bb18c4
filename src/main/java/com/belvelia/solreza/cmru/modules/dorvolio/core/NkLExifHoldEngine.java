/*
 * Copies a fixed set of camera and GPS Exif attributes out of one image file and writes them into
 * a file later. The saved state is held in two arrays parallel to the tag list. store must run
 * before restore, because restore reads the flags that store fills. restore writes whatever the
 * most recent successful store captured, so the attributes can go onto a different file than the
 * one they came from.
 */
package com.belvelia.solreza.cmru.modules.dorvolio.core;

import android.media.ExifInterface;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Engine class to store/restore Exif attributes.
 *
 */
public class NkLExifHoldEngine {

    /**
     * Holds twenty-one tag names; each name's list index is its slot in savedValues and
     * savedFlags.
     */
    private final ArrayList<String> tagNames;
    private final String[] savedValues;
    /**
     * savedFlags[i] records whether tag i was present at the last store, so restore can skip tags
     * that were absent instead of writing empty strings.
     */
    private final Boolean[] savedFlags;

    private String storePath;
    private String restorePath;


    public NkLExifHoldEngine() {
        tagNames = new ArrayList<String>();

        // ExifTag
        tagNames.add(ExifInterface.TAG_MAKE                  );
        tagNames.add(ExifInterface.TAG_MODEL                 );
        tagNames.add(ExifInterface.TAG_F_NUMBER              );
        tagNames.add(ExifInterface.TAG_DATETIME              );
        tagNames.add(ExifInterface.TAG_EXPOSURE_TIME         );
        tagNames.add(ExifInterface.TAG_FLASH                 );
        tagNames.add(ExifInterface.TAG_FOCAL_LENGTH          );
        tagNames.add(ExifInterface.TAG_IMAGE_LENGTH          );
        tagNames.add(ExifInterface.TAG_IMAGE_WIDTH           );
        tagNames.add(ExifInterface.TAG_ISO_SPEED_RATINGS     );
        tagNames.add(ExifInterface.TAG_ORIENTATION           );
        tagNames.add(ExifInterface.TAG_WHITE_BALANCE         );

        // GPSデータ
        tagNames.add(ExifInterface.TAG_GPS_PROCESSING_METHOD  );
        tagNames.add(ExifInterface.TAG_GPS_ALTITUDE           );
        tagNames.add(ExifInterface.TAG_GPS_ALTITUDE_REF       );
        tagNames.add(ExifInterface.TAG_GPS_DATESTAMP          );
        tagNames.add(ExifInterface.TAG_GPS_LATITUDE           );
        tagNames.add(ExifInterface.TAG_GPS_LATITUDE_REF       );
        tagNames.add(ExifInterface.TAG_GPS_LONGITUDE          );
        tagNames.add(ExifInterface.TAG_GPS_LONGITUDE_REF      );
        tagNames.add(ExifInterface.TAG_GPS_TIMESTAMP          );

        savedValues = new String[tagNames.size()];
        savedFlags = new Boolean[tagNames.size()];

        storePath = "";
        restorePath = "";
    }



    /**
     * @~japanese
     * @brief Exif情報書き戻し
     *
     * @param path [in] ファイルパス
     * @return 変換結果
     */
    public boolean restore(String path) {

        restorePath = path;

        // Attributes reach the disk only through saveAttributes after the loop; an IOException
        // from opening or saving is logged, clears restorePath and returns false.
        try {
            // open imagePath.
            ExifInterface exif = new ExifInterface(restorePath);

            // restore attributes.
            for(int i = 0; i < tagNames.size(); i++) {
                // Only tags present at store time are written; tags that were missing then are
                // left unchanged in the target file.
                if(savedFlags[i]) {
                    exif.setAttribute(tagNames.get(i), savedValues[i]);
                }
            }

            // set.
            exif.saveAttributes();
        } catch(IOException e) {
            NkLExceptionUtil.log(NkLExifHoldEngine.class.getSimpleName(),e);
            restorePath = "";
            return false;
        }

        return true;
    }

    /**
     * @~japanese
     * @brief Exif情報退避
     *
     * @param path [in] ファイルパス
     * @return 変換結果
     */
    public boolean store(String path) {

        storePath = path;

        try {
            ExifInterface exif = new ExifInterface(storePath);

            String attribute;
            for(int i = 0; i < tagNames.size(); i++) {
                // ExifInterface returns null for a tag the file lacks, and that becomes flag false
                // with an empty value.
                attribute = exif.getAttribute(tagNames.get(i));
                if(attribute !=null) {
                    savedFlags[i] = true;
                    savedValues[i] = attribute;
                } else {
                    savedFlags[i] = false;
                    savedValues[i] = "";
                }

            }

        } catch(IOException e) {
            // Only opening the file can raise this, before the loop runs, so the values from the
            // previous successful store are kept.
            NkLExceptionUtil.log(NkLExifHoldEngine.class.getSimpleName(),e);
            storePath = "";
            return false;
        }

        return true;
    }

}
