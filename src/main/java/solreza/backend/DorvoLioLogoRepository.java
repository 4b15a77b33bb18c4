/*
 * Builds an image-stamp setting from a stamp type and its detail object. A free comment or
 * EXIF-derived text becomes a text setting with colour, size and style, and a logo becomes a
 * bitmap decoded from app resources. Static tables translate the app's enum values into the stamp
 * library's values, and every call also reads the shared stamp position from the settings
 * repository. If the detail class doesn't match the type, or the type has no branch,
 * createStampSetting returns null and sets no position.
 */
package solreza.backend;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.belvelia.solreza.cmru.backend.R;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetail;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailExif;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailFreeComment;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailLogo;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFont;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontColor;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontSize;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontStyle;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioLogoType;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioPosition;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;
import com.belvelia.solreza.cmru.backend.data.repositories.settings.SettingsRepositoryMarker;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.image.stamp.settings.ExifTextStampSetting;
import com.belvelia.solreza.cmru.image.stamp.settings.FreeTextStampSetting;
import com.belvelia.solreza.cmru.image.stamp.settings.ImageStampSetting;
import com.belvelia.solreza.cmru.image.stamp.settings.StampSetting;
import com.belvelia.solreza.cmru.image.stamp.settings.TextStampSetting;

import java.util.Arrays;
import java.util.HashMap;

public final class DorvoLioLogoRepository implements DorvoLioSettingsProvider {

    public final Context context;
    public final SettingsRepositoryMarker settingsRepository;

    public static final BackendLogger LOGGER = new BackendLogger(DorvoLioLogoRepository.class);

    /**
     * Maps each of the four EXIF-derived stamp types to the text kind the stamp library fills in;
     * its keys are exactly the four types in the EXIF branch below.
     */
    public static final HashMap captureInfoTextMap = MapUtil.newHashMap(
            Arrays.asList(MapUtil.newEntry(DorvoLioType.CAPTURE_INFORMATION,
                    ExifTextStampSetting.ExifText.CAPTURE_INFO),
                    MapUtil.newEntry(DorvoLioType.COPYRIGHT, ExifTextStampSetting.ExifText.COPYRIGHT),
                    MapUtil.newEntry(DorvoLioType.EXIF_COMMENT, ExifTextStampSetting.ExifText.COMMENT),
                    MapUtil.newEntry(DorvoLioType.CAPTURE_DATE, ExifTextStampSetting.ExifText.CAPTURE_DATE)));
    /**
     * The two enums name corners in opposite word order, so LEFT_TOP becomes TOP_LEFT and
     * RIGHT_BOTTOM becomes BOTTOM_RIGHT; CENTER maps to CENTER.
     */
    public static final HashMap positionMap = MapUtil.newHashMap(
            Arrays.asList(MapUtil.newEntry(DorvoLioPosition.LEFT_TOP, StampSetting.Position.TOP_LEFT),
                    MapUtil.newEntry(DorvoLioPosition.RIGHT_TOP, StampSetting.Position.TOP_RIGHT),
                    MapUtil.newEntry(DorvoLioPosition.RIGHT_BOTTOM, StampSetting.Position.BOTTOM_RIGHT),
                    MapUtil.newEntry(DorvoLioPosition.LEFT_BOTTOM, StampSetting.Position.BOTTOM_LEFT),
                    MapUtil.newEntry(DorvoLioPosition.CENTER, StampSetting.Position.CENTER)));
    /**
     * Values are packed colour ints from Color.rgb with full opacity; for example, DARK_GRAY maps
     * to Color.rgb(169, 169, 169) and BROWN to Color.rgb(165, 42, 42).
     */
    public static final HashMap fontColorMap = MapUtil.newHashMap(Arrays.asList(
            MapUtil.newEntry(DorvoLioFontColor.WHITE, Color.rgb(255, 255, 255)),
            MapUtil.newEntry(DorvoLioFontColor.BLACK, Color.rgb(0, 0, 0)),
            MapUtil.newEntry(DorvoLioFontColor.DARK_GRAY, Color.rgb(169, 169, 169)),
            MapUtil.newEntry(DorvoLioFontColor.BLUE, Color.rgb(0, 0, 255)),
            MapUtil.newEntry(DorvoLioFontColor.BROWN, Color.rgb(165, 42, 42))));
    /**
     * Sizes here, and styles in the next table, map one-to-one by name onto the stamp library's
     * FontSize and FontType.
     */
    public static final HashMap fontSizeMap = MapUtil.newHashMap(
            Arrays.asList(MapUtil.newEntry(DorvoLioFontSize.LARGE, TextStampSetting.FontSize.LARGE),
                    MapUtil.newEntry(DorvoLioFontSize.MEDIUM, TextStampSetting.FontSize.MEDIUM),
                    MapUtil.newEntry(DorvoLioFontSize.SMALL, TextStampSetting.FontSize.SMALL)));
    public static final HashMap fontStyleMap = MapUtil.newHashMap(
            Arrays.asList(MapUtil.newEntry(DorvoLioFontStyle.NORMAL, TextStampSetting.FontType.NORMAL),
                    MapUtil.newEntry(DorvoLioFontStyle.BOLD, TextStampSetting.FontType.BOLD),
                    MapUtil.newEntry(DorvoLioFontStyle.ITALIC, TextStampSetting.FontType.ITALIC),
                    MapUtil.newEntry(DorvoLioFontStyle.BOLD_ITALIC, TextStampSetting.FontType.BOLD_ITALIC)));
    /**
     * Maps each of the four logo types to a drawable resource id, which the LOGO branch decodes
     * into a bitmap.
     */
    public static final HashMap logoResourceMap = MapUtil.newHashMap(
            Arrays.asList(MapUtil.newEntry(DorvoLioLogoType.SOLREZA_COLORFUL_SQUARE, R.drawable.credit_stamp_logo_1),
                    MapUtil.newEntry(DorvoLioLogoType.SOLREZA_WHITE_SQUARE, R.drawable.credit_stamp_logo_2),
                    MapUtil.newEntry(DorvoLioLogoType.SOLREZA_COLORFUL_WIDE, R.drawable.credit_stamp_logo_3),
                    MapUtil.newEntry(DorvoLioLogoType.SOLREZA_WHITE_WIDE, R.drawable.credit_stamp_logo_4)));

    public DorvoLioLogoRepository(final Context context,
            final SettingsRepositoryMarker settingsRepository) {
        this.context = context;
        this.settingsRepository = settingsRepository;
    }

    public final StampSetting createStampSetting(final DorvoLioType dorvoLioType,
            final DorvoLioDetail dorvoLioDetail) {
        // The position is read before the switch, so the settings repository must implement
        // DorvoLioDetailProvider even on calls that end up returning null.
        final DorvoLioPosition position =
                ((DorvoLioDetailProvider) this.settingsRepository).getCommonSetting()
                        .getPosition();
        // Stays null unless a branch whose detail class matches the type builds a setting.
        StampSetting stampSetting = null;
        switch (dorvoLioType) {
            case FREE_COMMENT:
                // A FREE_COMMENT type paired with any other detail class leaves the result null.
                if (dorvoLioDetail instanceof DorvoLioDetailFreeComment) {
                    final DorvoLioDetailFreeComment freeComment =
                            (DorvoLioDetailFreeComment) dorvoLioDetail;
                    final FreeTextStampSetting textStampSetting = new FreeTextStampSetting();
                    textStampSetting.setText(freeComment.getComment());
                    final DorvoLioFont font = freeComment.getFont();
                    // Colour, size and style are each looked up from the comment's own font, so
                    // different stamps can use different fonts.
                    textStampSetting.setFontColor((Integer) fontColorMap.get(font.getColor()));
                    textStampSetting.setFontSize(
                            (TextStampSetting.FontSize) fontSizeMap.get(font.getSize()));
                    textStampSetting.setFontType(
                            (TextStampSetting.FontType) fontStyleMap.get(font.getStyle()));
                    stampSetting = textStampSetting;
                }
                break;
            case LOGO:
                if (dorvoLioDetail instanceof DorvoLioDetailLogo) {
                    final DorvoLioLogoType logoType =
                            ((DorvoLioDetailLogo) dorvoLioDetail).getLogoType();
                    final ImageStampSetting imageStampSetting = new ImageStampSetting();
                    // The logo type must be one of the four mapped types, because the looked-up
                    // Integer is unboxed to int here.
                    final int resource = (Integer) logoResourceMap.get(logoType);
                    // Default options apply no subsampling, so decodeResource decodes the logo at
                    // the full resource size, scaled for screen density.
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    imageStampSetting.setImage(BitmapFactory.decodeResource(this.context.getResources(), resource, options));
                    stampSetting = imageStampSetting;
                }
                break;
            case CAPTURE_INFORMATION:
            case COPYRIGHT:
            case CAPTURE_DATE:
            case EXIF_COMMENT:
                // For these four types the key check passes, since the map holds exactly them; the
                // detail must still be a DorvoLioDetailExif or the result stays null.
                if (captureInfoTextMap.containsKey(dorvoLioType)) {
                    if (dorvoLioDetail instanceof DorvoLioDetailExif) {
                        final DorvoLioFont exifFont =
                                ((DorvoLioDetailExif) dorvoLioDetail).getFont();
                        final ExifTextStampSetting exifTextStampSetting =
                                new ExifTextStampSetting();
                        exifTextStampSetting.setExifText(
                                (ExifTextStampSetting.ExifText) captureInfoTextMap.get(
                                        dorvoLioType));
                        exifTextStampSetting.setFontColor(
                                (Integer) fontColorMap.get(exifFont.getColor()));
                        exifTextStampSetting.setFontSize(
                                (TextStampSetting.FontSize) fontSizeMap.get(exifFont.getSize()));
                        exifTextStampSetting.setFontType(
                                (TextStampSetting.FontType) fontStyleMap.get(exifFont.getStyle()));
                        stampSetting = exifTextStampSetting;
                    }
                    break;
                }
                break;
            default:
                break;
        }
        // The shared position is applied to whichever setting was built; for example, a stored
        // LEFT_BOTTOM places the stamp at BOTTOM_LEFT.
        if (stampSetting != null) {
            stampSetting.setStampPosition((StampSetting.Position) positionMap.get(position));
        }

        return stampSetting;
    }
}
