/*
 * Adds a stamp to saved images when the common stamp setting is enabled, and deletes the preview
 * and temporary files kept for each stamp type. appendDorvoLio moves the image to a backup,
 * composes the stamped result back at the original path, and strips C2PA data from still JPEG and
 * RAW results. On any failure it removes the partial output and restores the backup. The injected
 * collaborators are cast at use to concrete types: settings to DorvoLioDetailProvider, the stamp
 * settings provider to DorvoLioLogoRepository, the clock to VersionProvider and the preview source
 * to DorvoLioGenerator.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioCommonSetting;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;
import com.belvelia.solreza.cmru.backend.data.repositories.settings.SettingsRepositoryMarker;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.image.c2pautils.C2PAUtils;
import com.belvelia.solreza.cmru.image.stamp.StampComposer;
import com.belvelia.solreza.cmru.image.stamp.settings.StampSetting;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class DorvoLioManager implements DorvoLioHolder {
    public static final BackendLogger LOGGER = new BackendLogger(DorvoLioManager.class);
    /**
     * Maps four stamp types to fixed template texts built from X characters.
     */
    public static final HashMap STAMP_TEXT_BY_TYPE = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(DorvoLioType.CAPTURE_INFORMATION, "Acme XXXXX, XXXXmm, f/X.X, 1/XXXXs"), MapUtil.newEntry(DorvoLioType.COPYRIGHT, "XXXXXXXXXXXXXXXX"), MapUtil.newEntry(DorvoLioType.CAPTURE_DATE, "XXXX/XX/XX XX:XX:XX"), MapUtil.newEntry(DorvoLioType.EXIF_COMMENT, "XXXXXXXXXXXXXXXX")}));
    public final DorvoLioSource previewFileRepository;
    public final SolreZaMarkerC clock;
    public final DorvoLioSettingsProvider stampSettingsProvider;
    public final SettingsRepositoryMarker settingsRepository;
    public final PlaceholderClass c2paRemover;

    public DorvoLioManager(SettingsRepositoryMarker settingsRepositoryMarker, DorvoLioSettingsProvider dorvoLioSettingsProvider, DorvoLioSource dorvoLioSource, SolreZaMarkerC solreZaMarkerC, PlaceholderClass placeholderClass) {
        this.settingsRepository = settingsRepositoryMarker;
        this.stampSettingsProvider = dorvoLioSettingsProvider;
        this.previewFileRepository = dorvoLioSource;
        this.clock = solreZaMarkerC;
        this.c2paRemover = placeholderClass;
    }

    /**
     * A null type clears the files of every DorvoLioType value; otherwise it clears only that
     * type's files. Each type has two names: the preview_%s.jpg pattern and the
     * resourceTemp_%s.jpg pattern.
     */
    @Override // solreza.backend.DorvoLioHolder
    public final void deletePreviewFiles(DorvoLioType dorvoLioType) {
        DorvoLioGenerator dorvoLioGenerator = (DorvoLioGenerator) this.previewFileRepository;
        dorvoLioGenerator.getClass();
        ArrayList files = new ArrayList();
        if (dorvoLioType != null) {
            files.add(dorvoLioGenerator.createOutputFile("preview_%s.jpg", dorvoLioType));
            files.add(dorvoLioGenerator.createOutputFile("resourceTemp_%s.jpg", dorvoLioType));
        } else {
            for (DorvoLioType eachType : DorvoLioType.values()) {
                files.add(dorvoLioGenerator.createOutputFile("preview_%s.jpg", eachType));
                files.add(dorvoLioGenerator.createOutputFile("resourceTemp_%s.jpg", eachType));
            }
        }
        Iterator it = files.iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            // Missing paths and non-files are skipped. A failed delete is only logged and the loop
            // goes on with the next file.
            if (file != null && file.isFile()) {
                if (file.delete()) {
                    continue;
                } else {
                    DorvoLioGenerator.logger.e("%s delete Failed...", file.getAbsolutePath());
                }
            }
        }
    }

    @Override // solreza.backend.DorvoLioHolder
    public final boolean appendDorvoLio(String path, SmartDeviceImageType smartDeviceImageType) {
        // When stamping is disabled there is nothing to do, and the image counts as handled.
        if (!((DorvoLioDetailProvider) this.settingsRepository).getCommonSetting().isEnabled()) {
            return true;
        }
        File sourceFile = new File(path);
        // The backup goes in the same directory with "backup" prefixed, so /d/IMG.jpg becomes
        // /d/backupIMG.jpg. sourceFile and outputFile name the same path.
        File backupFile = new File(sourceFile.getParent(), "backup" + sourceFile.getName());
        File outputFile = new File(path);
        // The rename must happen first, because compose reads the backup and writes a new file at
        // the original path. If it fails, the original is left untouched and false is returned.
        if (!sourceFile.renameTo(backupFile)) {
            LOGGER.d("%s renameTo %s failed...", sourceFile.getAbsolutePath(), backupFile.getAbsolutePath());
            return false;
        }
        try {
            String softwareText = MessageFormat.format("SolreZa {0} A", ((VersionProvider) this.clock).getVersionNumber());
            DorvoLioCommonSetting commonSetting = ((DorvoLioDetailProvider) this.settingsRepository).getCommonSetting();
            DorvoLioSettingsProvider dorvoLioSettingsProvider = this.stampSettingsProvider;
            DorvoLioType type = commonSetting.getType();
            DorvoLioLogoRepository dorvoLioLogoRepository = (DorvoLioLogoRepository) dorvoLioSettingsProvider;
            StampSetting createStampSetting = dorvoLioLogoRepository.createStampSetting(type, ((DorvoLioDetailProvider) dorvoLioLogoRepository.settingsRepository).getDetailSetting(type).getDetail());
            String backupPath = backupFile.getAbsolutePath();
            String outputPath = outputFile.getAbsolutePath();
            Context context = dorvoLioLogoRepository.context;
            // The software text puts the version number into "SolreZa {0} A". The type's detail
            // setting comes through the logo repository's own settings repository.
            boolean compose = new StampComposer().compose(createStampSetting, backupPath, outputPath, softwareText, context);
            if (!compose) {
                DorvoLioLogoRepository.LOGGER.e("StampComposer.compose return false. ");
            }
            // The partial output is deleted before the backup is renamed back, so the original
            // path ends up holding the unstamped image.
            if (!compose) {
                if (outputFile.exists() && !outputFile.delete()) {
                    LOGGER.d("%s delete failed...", outputFile.getAbsolutePath());
                }
                if (!backupFile.renameTo(outputFile)) {
                    LOGGER.d("%s renameTo %s failed...", backupFile.getAbsolutePath(), outputFile.getAbsolutePath());
                }
                return false;
            }
            String resultPath = outputFile.getAbsolutePath();
            // Only still JPEG and still RAW results have C2PA info removed; other image types keep
            // it.
            if (smartDeviceImageType == SmartDeviceImageType.STILL_JPEG) {
                this.c2paRemover.getClass();
                C2PAUtils.removeC2paInfo(resultPath);
            } else if (smartDeviceImageType == SmartDeviceImageType.STILL_RAW) {
                this.c2paRemover.getClass();
                C2PAUtils.removeC2paInfo(resultPath);
            }
            // A backup that cannot be deleted is only logged; the stamped result stays in place
            // and true is still returned.
            if (!backupFile.delete()) {
                LOGGER.d("%s delete failed...", backupFile.getAbsolutePath());
            }
            return true;
        } catch (Exception e) {
            LOGGER.e(e, "appendDorvoLio failed...");
            if (outputFile.exists() && !outputFile.delete()) {
                LOGGER.d("%s delete failed...", outputFile.getAbsolutePath());
            }
            // The restore is tried only if the backup still exists. Both branches return false.
            if (!backupFile.exists() || backupFile.renameTo(outputFile)) {
                return false;
            }
            LOGGER.d("%s renameTo %s failed...", backupFile.getAbsolutePath(), outputFile.getAbsolutePath());
            return false;
        }
    }
}
