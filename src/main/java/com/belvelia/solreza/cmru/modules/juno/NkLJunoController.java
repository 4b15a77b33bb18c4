/*
 * Reads metadata tags from photo data and writes JPEG photos with a software-name tag, using one
 * JunoClass native handle per instance. The constructor creates the handle; the public
 * getPhotoInfo overloads load file bytes or a byte array into it, then the private getPhotoInfo
 * pulls each tag through loadTagInfo into an NkLPhotoInfo. savePhoto compresses a Bitmap and hands
 * it to the same handle along with a name built from a version string. terminate releases the
 * handle; after that every public method returns false.
 */
package com.belvelia.solreza.cmru.modules.juno;

import android.graphics.Bitmap;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import jp.co.belvelia.juno.JunoClass;

import junit.framework.Assert;

public class NkLJunoController {
    private static final String TAG = "NkLJunoController";

    private JunoClass mJunoClass = null;
    private byte[] mPhotoFileData = null;

    public NkLJunoController() {
        mJunoClass = new JunoClass();

        // A nonzero result from CreateJunoInfo means creation failed, so the handle is destroyed
        // and construction is aborted; any instance that does get built therefore holds a live
        // handle until terminate.
        if (mJunoClass.CreateJunoInfo() != 0L) {
            mJunoClass.Destroy();
            mJunoClass = null;

            throw new RuntimeException("Juno library create fault!");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        // terminate nulls the field, so a handle already released there is not destroyed a second
        // time here.
        if (mJunoClass != null) {
            mJunoClass.Destroy();
        }
    }

    /**
     * Keeps only the first two dot-separated parts, e.g. "1.2.0.3001" gives "1.2". Null input, a
     * single part or an empty leading part gives "".
     */
    private static String convertFullVersionToSofwareTagVersion(final String version){
        String softwareVersion = "";
        if (version != null) {
            try {
                String[] split = version.split("\\.", 0);
                if (split.length >= 2 && !split[0].isEmpty() && !split[1].isEmpty()) {
                    softwareVersion = split[0] + "." + split[1];
                }
            } catch (Exception e) {
                NkLExceptionUtil.log(TAG, e);
            }
        }
        return softwareVersion;
    }

    /**
     * Each tag is read independently, so a missing tag leaves that field's prior value in place
     * and the others are still filled. The result is always true; the Assert fails if the handle
     * was released.
     */
    private boolean getPhotoInfo(NkLPhotoInfo photoInfo) {
        Assert.assertTrue(mJunoClass != null);

        // One buffer is reused for every tag; loadTagInfo empties it before each read.
        final StringBuffer strValie = new StringBuffer();
        // model
        if (loadTagInfo(mJunoClass, 272, strValie)) {
            photoInfo.setCamera(strValie.toString());
        }

        // copyright
        if (loadTagInfo(mJunoClass, 33432, strValie)) {
            photoInfo.setCopyRight(strValie.toString());
        }

        // user comment
        if (loadTagInfo(mJunoClass, 37510, strValie)) {
            photoInfo.setComment(strValie.toString());
        }

        // focal length
        if (loadTagInfo(mJunoClass, 37386, strValie)) {
            photoInfo.setForcalLength(strValie.toString());
        }

        // lens
        if (loadTagInfo(mJunoClass, 524420, strValie)) {
            photoInfo.setLens(strValie.toString());
        }

        // exposure time
        if (loadTagInfo(mJunoClass, 33434, strValie)) {
            photoInfo.setShutter(strValie.toString());
        }

        // f-number
        if (loadTagInfo(mJunoClass, 33437, strValie)) {
            photoInfo.setAperture(strValie.toString());
        }

        // artist
        if (loadTagInfo(mJunoClass, 315, strValie)) {
            photoInfo.setArtist(strValie.toString());
        }

        // original date/time
        if (loadTagInfo(mJunoClass, 36867, strValie)) {
            photoInfo.setDateTime(strValie.toString());
        }

        return true;
    }

    private static String getSoftwareNameToBeUsedForImageMetadata() {
        // With this constant the result is "SolreZa 1.2 A". An empty version yields "", which
        // makes savePhoto return false without writing.
        String komzVersion = convertFullVersionToSofwareTagVersion("1.2.0.3001");

        if (komzVersion.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("SolreZa");
        sb.append(' ');
        sb.append(komzVersion);
        sb.append(' ');
        sb.append("A");

        return sb.toString();
    }

    /**
     * Asks the library for the value's length, sizes the buffer to it, then fetches the string.
     * Returns true only when the length is nonzero and the fetch returns 0.
     */
    private boolean loadTagInfo(JunoClass junoClass, int tag, StringBuffer sb) {
        sb.setLength(0);

        int bufferLength = junoClass.GetTagValueStringLength(tag);

        boolean loaded = false;
        if (bufferLength != 0) {
            sb.setLength(bufferLength);

            if (junoClass.GetTagValueString(tag, sb, bufferLength) == 0) {
                loaded = true;
            }
        }
        return loaded;
    }

    public boolean getPhotoInfo(final String filePath, NkLPhotoInfo photoInfo) {
        boolean success = false;
        if ((photoInfo != null) && (mJunoClass != null)) {

            int length = 0;
            ByteBuffer buffer = null;
            try {
                FileInputStream is = new FileInputStream(filePath);
                // The whole file is read in one call, with the buffer sized by available().
                length = is.available();
                buffer = ByteBuffer.allocate(length);
                is.read(buffer.array(), 0, length);
                is.close();
            } catch (IOException e) {
                NkLExceptionUtil.log(TAG, e, "input file read fault");

                // A read failure returns false before any tag is loaded.
                return success;
            }

            success = getPhotoInfo(buffer.array(), photoInfo);
        }
        return success;
    }

    public boolean getPhotoInfo(final byte[] photoFileData, NkLPhotoInfo photoInfo) {
        boolean success = false;

        // check arguments
        if ((photoInfo != null) && (mJunoClass != null)) {
            // photoFileData must be non-null, since its length is read here. The tags are only
            // read when the library accepts the data (result 0).
            if (mJunoClass.LoadTagFromMemory(photoFileData, photoFileData.length) == 0L) {
                // save photo file data
                mPhotoFileData = photoFileData;

                success = getPhotoInfo(photoInfo);
            }
        }
        return success;
    }

    public boolean savePhoto(final String outputPath, final Bitmap bitmap) {
        if (mJunoClass != null) {

            final String softwareName = getSoftwareNameToBeUsedForImageMetadata();

            if (!softwareName.isEmpty()) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The bitmap is encoded as JPEG at quality 95 in memory and passed with the
                // software name to the library, which writes outputPath.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, baos);
                final byte[] data = baos.toByteArray();

                final int result = mJunoClass.SaveWithImage(outputPath, data, data.length, softwareName);

                new StringBuilder("savePhoto error = ").append(result);

                // Success is a zero result from SaveWithImage.
                return (result == 0);
            }
        }
        return false;
    }

    public void terminate() {
        if (mJunoClass != null) {
            mJunoClass.Destroy();
        }
        mJunoClass = null;
        mPhotoFileData = null;
    }
}
