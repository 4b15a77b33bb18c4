/*
 * Keeps the credit stamp settings under keys built by DorvoLioSettingsStore.joinKey, parsing
 * stored strings back into enums and font, comment and logo values. The constructor seeds the
 * common setting and one detail setting per DorvoLioType wherever the matching "contains" flag is
 * false, so reads that run after it find the keys they parse. getDetailSetting rebuilds the detail
 * subtype that matches the stored type name. saveDetailSetting validates free comments before
 * handing any setting to the wrapped store, and the constructor sends its defaults through the
 * same check.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioCommonSetting;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetail;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailExif;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailFreeComment;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailLogo;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailSetting;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFont;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioLogoType;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioPosition;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;
import com.belvelia.solreza.cmru.backend.data.repositories.settings.DorvoLioSettingsRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.settings.SettingsRepositoryMarker;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps credit stamp settings in shared preferences on top of DorvoLioSettingsStore, writing a
 * default for anything missing on first use so the getters can assume every key exists.
 */
public final class DorvoLioSettingsStore2 implements SettingsRepositoryMarker {
    /**
     * Shared by all instances; only saveDetailSetting logs, and only at debug level when a free
     * comment is rejected.
     */
    public static final BackendLogger logger = new BackendLogger(DorvoLioSettingsStore2.class);

    /**
     * Owns the preferences, the key joining and the font load and save helpers that every method
     * here goes through.
     */
    public final DorvoLioSettingsStore store;

    /**
     * The static defaults declared at the bottom are set when the class loads, before any
     * constructor runs, so their position below this constructor does not matter.
     */
    public DorvoLioSettingsStore2(Context context) {
        this.store = new DorvoLioSettingsStore(context);

        // Set default common setting.
        if (!store.preferences.getBoolean(DorvoLioSettingsStore.joinKey("DorvoLioCommonSettings", "contains"), false)) {
            // A fresh install starts with stamping turned off, using the default type and
            // position.
            store.saveCommonSetting(new DorvoLioCommonSetting(false, defaultType, defaultPosition));
        }

        // Set default detail settings.
        for (DorvoLioType type : DorvoLioType.values()) {
            String settingKey = DorvoLioSettingsStore.joinKey("DorvoLioDetailSettings", type.name());
            // check if setting exists
            if (!store.preferences.getBoolean(DorvoLioSettingsStore.joinKey(settingKey, "contains"), false)) {
                // create settings
                DorvoLioDetailSetting setting;

                // The four EXIF-based types share one detail class and differ only in their
                // default font from fontsByType; LOGO takes no font, which is why fontsByType has
                // no LOGO entry.
                switch (type) {
                    case CAPTURE_INFORMATION:
                    case COPYRIGHT:
                    case EXIF_COMMENT:
                    case CAPTURE_DATE: {
                        DorvoLioDetail detail =
                                new DorvoLioDetailExif(fontsByType.get(type));
                        setting = new DorvoLioDetailSetting(type, detail);
                        break;
                    }
                    case FREE_COMMENT: {
                        // This default is 17 characters and contains no newline, so it passes the
                        // checks in saveDetailSetting and is stored.
                        String initialComment = "Photo by XXXXXXXX";
                        DorvoLioDetail detail =
                                new DorvoLioDetailFreeComment(fontsByType.get(type), initialComment);
                        setting = new DorvoLioDetailSetting(type, detail);
                        break;
                    }
                    case LOGO: {
                        DorvoLioDetail detail = new DorvoLioDetailLogo(defaultLogoType);
                        setting = new DorvoLioDetailSetting(type, detail);
                        break;
                    }
                    // Any type not handled above stops construction with this exception rather
                    // than saving a setting with no detail.
                    default:
                        throw new IllegalArgumentException("Illegal credit stamp type.");
                }

                // save settings
                saveDetailSetting(type, setting);
            }
        }
    }

    /**
     * Each enum is rebuilt from its stored name with valueOf, which throws if the key is missing
     * and the default null is passed, so this relies on the constructor having seeded the keys.
     */
    public final DorvoLioCommonSetting getCommonSetting() {
        boolean isEnabled = store.preferences.getBoolean(DorvoLioSettingsStore.joinKey("DorvoLioCommonSettings", "isEnabled"), false);
        DorvoLioType type = DorvoLioType.valueOf(store.preferences.getString(DorvoLioSettingsStore.joinKey("DorvoLioCommonSettings", "type"), null));
        DorvoLioPosition position = DorvoLioPosition.valueOf(store.preferences.getString(DorvoLioSettingsStore.joinKey("DorvoLioCommonSettings",
                "position"), null));
        return new DorvoLioCommonSetting(isEnabled, type, position);
    }

    /**
     * The returned setting carries the type read from storage under this key's "type" entry, not
     * the argument itself, and the switch picks the detail subtype from that stored value.
     */
    public final DorvoLioDetailSetting getDetailSetting(DorvoLioType type) {
        String settingKey = DorvoLioSettingsStore.joinKey("DorvoLioDetailSettings", type.name());
        SharedPreferences preferences = store.preferences;
        String typeKey = DorvoLioSettingsStore.joinKey(settingKey, "type");
        DorvoLioDetail detail = null;
        DorvoLioType storedType = DorvoLioType.valueOf(preferences.getString(typeKey, null));
        String detailKey = DorvoLioSettingsStore.joinKey(settingKey, "detail");
        // For free comments the text sits under detailKey joined with "comment", and for logos the
        // logo type sits under detailKey joined with "logotype".
        switch (storedType) {
            case CAPTURE_INFORMATION:
            case COPYRIGHT:
            case CAPTURE_DATE:
            case EXIF_COMMENT: {
                DorvoLioFont font = store.loadFont(detailKey);
                detail = new DorvoLioDetailExif(font);
                break;
            }
            case FREE_COMMENT: {
                DorvoLioFont font = store.loadFont(detailKey);
                String comment = store.preferences.getString(DorvoLioSettingsStore.joinKey(detailKey, "comment"), null);
                detail = new DorvoLioDetailFreeComment(font, comment);
                break;
            }
            case LOGO: {
                DorvoLioLogoType logoType = DorvoLioLogoType.valueOf(store.preferences.getString(DorvoLioSettingsStore.joinKey(detailKey, "logotype"), null));
                detail = new DorvoLioDetailLogo(logoType);
                break;
            }
            // With every current type handled above, this branch is reached only by a type with no
            // case, and the setting then comes back with a null detail.
            default:
                break;
        }
        return new DorvoLioDetailSetting(storedType, detail);
    }

    /**
     * Only FREE_COMMENT is validated; every other type falls straight through to the store and
     * reports SUCCESS, and a rejected comment is never written.
     */
    public final DorvoLioSettingsRepository.DetailSettingResult saveDetailSetting(
            DorvoLioType type, DorvoLioDetailSetting detail) {
        switch (type) {
            case FREE_COMMENT:
                if (!(detail.getDetail() instanceof DorvoLioDetailFreeComment)) {
                    logger.d("dorvoLioDetail not DorvoLioDetailFreeComment");
                    return DorvoLioSettingsRepository.DetailSettingResult.INVALID_FREE_COMMENT;
                }

                String comment = ((DorvoLioDetailFreeComment) detail.getDetail()).getComment();

                // The comment must be 1 to 20 characters long.
                int length = comment.length();
                // For example, an empty comment (length 0) and a 21-character one are both
                // rejected, while the 17-character default is accepted.
                if (length < 1 || length > 20) {
                    logger.d("isValidLength failed... (%d)", length);
                    return DorvoLioSettingsRepository.DetailSettingResult.INVALID_FREE_COMMENT;
                }

                // The comment must not contain any of the forbidden strings.
                boolean usable = true;
                // The loop keeps scanning after a match, but the result is the same: any forbidden
                // substring makes the comment unusable.
                for (String forbidden : forbiddenCommentStrings) {
                    if (comment.contains(forbidden)) {
                        usable = false;
                    }
                }

                if (!usable) {
                    logger.d("isUsableString failed... (%s)", comment);
                    return DorvoLioSettingsRepository.DetailSettingResult.INVALID_FREE_COMMENT;
                }
        }

        store.saveDetailSetting(type, detail);
        return DorvoLioSettingsRepository.DetailSettingResult.SUCCESS;
    }

    public static final DorvoLioType defaultType = AppConstants.defaultDorvoLioType;
    public static final DorvoLioPosition defaultPosition = AppConstants.defaultDorvoLioPosition;
    public static final HashMap<DorvoLioType, DorvoLioFont> fontsByType =
            MapUtil.newHashMap(Arrays.asList(
                    MapUtil.newEntry(DorvoLioType.CAPTURE_INFORMATION, new DorvoLioFont(AppConstants.captureInformationFontStyle, AppConstants.captureInformationFontSize, AppConstants.captureInformationFontColor)),
                    MapUtil.newEntry(DorvoLioType.COPYRIGHT, new DorvoLioFont(AppConstants.copyrightFontStyle, AppConstants.copyrightFontSize, AppConstants.copyrightFontColor)),
                    MapUtil.newEntry(DorvoLioType.EXIF_COMMENT, new DorvoLioFont(AppConstants.exifCommentFontStyle, AppConstants.exifCommentFontSize, AppConstants.exifCommentFontColor)),
                    MapUtil.newEntry(DorvoLioType.CAPTURE_DATE, new DorvoLioFont(AppConstants.dorvoLioFontStyle, AppConstants.dorvoLioFontSize, AppConstants.dorvoLioFontColor)),
                    MapUtil.newEntry(DorvoLioType.FREE_COMMENT, new DorvoLioFont(AppConstants.freeCommentFontStyle, AppConstants.freeCommentFontSize, AppConstants.freeCommentFontColor))
            ));
    public static final DorvoLioLogoType defaultLogoType = AppConstants.defaultDorvoLioLogoType;

    /**
     * Holds only a newline, so a free comment must fit on a single line.
     */
    public static final List<String> forbiddenCommentStrings = Collections.singletonList("\n");
}
