package solreza.image;

import com.belvelia.solreza.cmru.image.exif.ExifInfoData;
import com.belvelia.solreza.cmru.image.stamp.settings.ExifTextStampSetting;

import java.util.ArrayList;
import java.util.List;

public class ExifTextFormatter {


    /**
     * Only fields whose has checks pass are added, in the fixed order camera, focal length,
     * aperture, shutter. With camera "X1" and aperture "F2.8" only, the result is "X1, F2.8". If
     * none are present, the result is an empty string.
     */
    private String formatShootingInfo(ExifInfoData input) {
        ArrayList<String> infoList = new ArrayList<>();
        if (input.hasCameraInfo()) {
            infoList.add(input.getCameraInfo());
        }
        if (input.hasFocalLengthInfo()) {
            infoList.add(input.getFocalLengthInfo());
        }
        if (input.hasApertureInfo()) {
            infoList.add(input.getApertureInfo());
        }
        if (input.hasShutterInfo()) {
            infoList.add(input.getShutterInfo());
        }
        return this.join(infoList, ", ");
    }

    private String formatComment(ExifInfoData input) {
        return input.getCommentInfo();
    }

    private String formatCopyrightOrArtist(ExifInfoData input) {
        String result;
        if (input.hasCopyRightInfo()){
            result = input.getCopyRightInfo();
        } else {
            result = input.getArtistInfo();
        }
        return result;
    }

    public String formatText(ExifInfoData inData, ExifTextStampSetting stampSetting) {
        String result;
        switch(stampSetting.getExifText()) {
            case CAPTURE_DATE:
                result = formatDateTime(inData);
                break;
            case COPYRIGHT:
                result = formatCopyrightOrArtist(inData);
                break;
            case COMMENT:
                result = formatComment(inData);
                break;
            default:
                result = formatShootingInfo(inData);
        }
        return result;
    }

    private String formatDateTime(ExifInfoData input){
        return input.getDateTimeInfo();
    }


    /**
     * The separator goes before every item except the first, so three items give two separators
     * and an empty list gives "".
     */
    private String join(List<String> infoList, String string) {
        StringBuilder result = new StringBuilder();
        for(int i = 0; i < infoList.size(); i++) {
            if (i != 0) {
                result.append(string);
            }
            result.append(infoList.get(i));
        }
        return result.toString();
    }
}
