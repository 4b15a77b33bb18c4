/*
 * Persists stamp settings as flat dotted keys. buildKey joins key segments with '.', and
 * putEnumValue stores each enum by name(), so values are read back through valueOf.
 * saveCommonSetting writes under DorvoLioCommonSettings, and saveDetailSetting writes under
 * DorvoLioDetailSettings.<type name>. loadFont reads back the style, size and color strings a save
 * left under <base>.font. Each save batches its puts in one editor and sets a '<base>.contains'
 * flag to true in the same apply().
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioCommonSetting;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetail;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailExif;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailFreeComment;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailLogo;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailSetting;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFont;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontColor;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontSize;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontStyle;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;

/**
 * Shareprefファイルからクレジットスタンプ設定情報を読み書きするクラス。<br>
 * ファイル名: "DorvoLioSettingsPreferences"
 *
 */
public final class DorvoLioSettingsStore extends Base64Utils
{
    public DorvoLioSettingsStore(@NonNull final Context context) {
        super();
        // MODE_PRIVATE limits the file to this app. Android returns the same SharedPreferences
        // object for the same file name within a process, so all instances share one store.
        this.preferences =
                context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * クレジットスタンプの設定内容の保存.
     * 設定全体が一つ {@link DorvoLioCommonSetting} にまとまったものを使う点に注意。
     * @param hDorvoLioCommonSetting クレジットスタンプの設定
     */
    public final void saveCommonSetting(
        @NonNull final DorvoLioCommonSetting hDorvoLioCommonSetting)
    {

        final SharedPreferences.Editor hEditor = this.preferences.edit();

        // Stored as "DorvoLioCommonSettings.isEnabled".
        hEditor.putBoolean(
                DorvoLioSettingsStore.buildKey(SHARED_PREF_COMMON_SETTING_KEY, "isEnabled"),
                        hDorvoLioCommonSetting.isEnabled());

        // getType() and getPosition() must return non-null enums, because putEnumValue calls
        // name() on them.
        DorvoLioSettingsStore.putEnumValue(hEditor,
                SHARED_PREF_COMMON_SETTING_KEY, "type",
                        hDorvoLioCommonSetting.getType());

        DorvoLioSettingsStore.putEnumValue(hEditor,
                SHARED_PREF_COMMON_SETTING_KEY, "position",
                        hDorvoLioCommonSetting.getPosition());

        // The contains flag is written after the other keys but within the same editor, so apply()
        // stores it together with them.
        hEditor.putBoolean(
                DorvoLioSettingsStore.buildKey(SHARED_PREF_COMMON_SETTING_KEY, SHARED_PREF_CONTAINS_KEY), true);
        // apply() updates the in-memory values at once and writes the disk asynchronously, without
        // reporting whether the write failed.
        hEditor.apply();
    }

    @NonNull
    public final DorvoLioFont loadFont(@NonNull final String baseKey) {

        // For example, baseKey "DorvoLioDetailSettings.EXIF.detail" reads
        // "DorvoLioDetailSettings.EXIF.detail.font.style" and its size and color siblings. These
        // are the keys saveDetailSetting writes for exif and free-comment details of a type named
        // EXIF.
        final String fontKeyHead = DorvoLioSettingsStore.buildKey(baseKey, "font");

        final String styleStr =
                this.preferences.getString(
                        DorvoLioSettingsStore.buildKey(fontKeyHead, "style"), null);
        final String sizeStr =
                this.preferences.getString(
                        DorvoLioSettingsStore.buildKey(fontKeyHead, "size"), null);
        final String colorStr =
                this.preferences.getString(
                        DorvoLioSettingsStore.buildKey(fontKeyHead, "color"), null);

        // A missing key yields null, and valueOf(null) throws NullPointerException. A stored name
        // with no matching constant throws IllegalArgumentException. Loading therefore requires
        // all three keys to have been saved earlier.
        return new DorvoLioFont(
                DorvoLioFontStyle.valueOf(styleStr),
                DorvoLioFontSize.valueOf(sizeStr),
                DorvoLioFontColor.valueOf(colorStr));
    }

    /**
     * クレジットスタンプの印字項目設定内容の保存.
     * 設定全体が一つ {@link DorvoLioDetailSetting} にまとまったものを使う点に注意。
     * @param hDorvoLioType クレジットスタンプの種類
     * @param hDorvoLioDetailSetting 項目の配置設定
     */
    public final void saveDetailSetting(
            @NonNull final DorvoLioType hDorvoLioType,
            @NonNull final DorvoLioDetailSetting hDorvoLioDetailSetting)
    {
        // Each stamp type gets its own namespace, for example
        // "DorvoLioDetailSettings.EXIF.type" for a type named EXIF.
        final String detailSettingBaseKey =
                DorvoLioSettingsStore.buildKey(SHARED_PREF_DETAIL_SETTING_KEY,
                        hDorvoLioType.name());

        final SharedPreferences.Editor hEditor = this.preferences.edit();

        // The detail type is saved at "<type base>.type" for every detail kind.
        DorvoLioSettingsStore.putEnumValue(hEditor,
                detailSettingBaseKey, "type",
                hDorvoLioDetailSetting.getType());

        // Only three detail kinds store extra keys. Any other DorvoLioDetail, or a null detail
        // (instanceof is false for null), saves just the type and the contains flag.
        final DorvoLioDetail detail = hDorvoLioDetailSetting.getDetail();

        if (detail instanceof DorvoLioDetailExif)
        {
            final DorvoLioDetailExif hDorvoLioDetailExif =
                    (DorvoLioDetailExif)detail;
            // Exif details store only a font, as style, size and color under "<type
            // base>.detail.font", matching the layout loadFont expects.
            final String detailBaseKey = DorvoLioSettingsStore.buildKey(detailSettingBaseKey, "detail");

            // DorvoLioDetailExif.font
            {
                final DorvoLioFont hFont = hDorvoLioDetailExif.getFont();
                final String fontKey = DorvoLioSettingsStore.buildKey(detailBaseKey, "font");

                DorvoLioSettingsStore.putEnumValue(hEditor,
                        fontKey, "style",
                        hFont.getStyle());
                DorvoLioSettingsStore.putEnumValue(hEditor,
                        fontKey, "size",
                        hFont.getSize());
                DorvoLioSettingsStore.putEnumValue(hEditor,
                        fontKey, "color",
                        hFont.getColor());
            }
        }else if (detail instanceof DorvoLioDetailFreeComment)
        {
            final DorvoLioDetailFreeComment hDorvoLioDetailFreeComment
                    = (DorvoLioDetailFreeComment)detail;
            // Free-comment details store a font laid out like the exif one, plus the comment text
            // at "<type base>.detail.comment". SharedPreferences treats putString with a null
            // value as a remove, so a null comment deletes any earlier one.
            final String detailBaseKey =
                    DorvoLioSettingsStore.buildKey(detailSettingBaseKey, "detail");

            // DorvoLioDetailFreeComment.font
            {
                final DorvoLioFont hFont = hDorvoLioDetailFreeComment.getFont();
                final String fontKey = DorvoLioSettingsStore.buildKey(detailBaseKey, "font");

                DorvoLioSettingsStore.putEnumValue(hEditor,
                        fontKey, "style",
                        hFont.getStyle());
                DorvoLioSettingsStore.putEnumValue(hEditor,
                        fontKey, "size",
                        hFont.getSize());
                DorvoLioSettingsStore.putEnumValue(hEditor,
                        fontKey, "color",
                        hFont.getColor());
            }

            // DorvoLioDetailFreeComment.comment
            hEditor.putString(
                    DorvoLioSettingsStore.buildKey(detailBaseKey,"comment"),
                    hDorvoLioDetailFreeComment.getComment());
        }else if (detail instanceof DorvoLioDetailLogo)
        {
            final DorvoLioDetailLogo hDorvoLioDetailLogo
                    = (DorvoLioDetailLogo)detail;
            final String detailBaseKey =
                    DorvoLioSettingsStore.buildKey(detailSettingBaseKey, "detail");

            // Logo details store only the logo type name at "<type base>.detail.logotype"; there
            // are no font keys for them.
            DorvoLioSettingsStore.putEnumValue(hEditor,
                    detailBaseKey, "logotype",
                    hDorvoLioDetailLogo.getLogoType());
        }

        // The contains flag is kept per stamp type, so saving one type never sets the flag of
        // another.
        hEditor.putBoolean(
                DorvoLioSettingsStore.buildKey(detailSettingBaseKey, SHARED_PREF_CONTAINS_KEY), true);
        hEditor.apply();
    }

    @NonNull
    public static String buildKey(
            @NonNull final String baseKey, @NonNull final String additionalKey)
    {
        // Segments are not escaped, so a segment that itself contains '.' cannot be told apart
        // from two separate segments.
        return baseKey + "." + additionalKey;
    }

    public static void putEnumValue(
            @NonNull final SharedPreferences.Editor editor,
            @NonNull final String baseKey,
            @NonNull final String additionalKey,
            @NonNull final Enum<?> enumValue)
    {
        // Storing name() rather than ordinal() means reordering enum constants keeps saved values
        // valid, but renaming a constant breaks valueOf on load.
        editor.putString(
                DorvoLioSettingsStore.buildKey(baseKey, additionalKey), enumValue.name());
    }

// Private -------------------------------------------------------------------------------------

    @NonNull
    public final SharedPreferences preferences;

// Constants -----------------------------------------------------------------------------------

    private final static String PREFERENCE_FILE_NAME =
            "DorvoLioSettingsPreferences";

    /**
     * Suffix of the flag each save sets to true in the same batch as its other keys.
     */
    private final static String SHARED_PREF_CONTAINS_KEY = "contains";

    /**
     * Root segment for the single common-setting block.
     */
    private static final String SHARED_PREF_COMMON_SETTING_KEY =
            "DorvoLioCommonSettings";

    /**
     * Root segment for detail settings, followed by the stamp type name, so each type has its own
     * block.
     */
    private static final String SHARED_PREF_DETAIL_SETTING_KEY =
            "DorvoLioDetailSettings";
}
