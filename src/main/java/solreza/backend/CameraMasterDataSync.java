/*
 * Reads and maintains locally stored camera master data per language: category managements,
 * categories, pairing images and cameras. getCameraCategoryManagement and getCameraCategories only
 * query, and the latter assembles MasterCameraCategory objects for display. copyCameraManagement
 * writes a copy of a camera management and its cameras into a transaction, then calls
 * enableCameraManagement, which enables the copy, deletes older versions and calls
 * enableCameraCategory. That step in turn enables the category and sets the enable state of its
 * management and master managements. Every write goes through the TransactionData that the caller
 * passes in, so the caller decides when changes are committed.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.master.MasterCamera;
import com.belvelia.solreza.cmru.backend.data.entities.master.MasterCameraCategory;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCamera;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraCategories;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraCategoryManagement;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraManagement;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsMasterManagement;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsPairingInductionImages;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class CameraMasterDataSync implements ReportListener {

    /**
     * The logger is tagged with the ReportListener class, not with this class.
     */
    public static final BackendLogger logger = new BackendLogger(ReportListener.class);
    /**
     * The repository fields are mostly used through static methods; the getClass() calls on them
     * only dereference the field, so a null field throws NullPointerException.
     */
    public final NpnsCameraCategoryManagementRepository categoryManagementRepository;
    public final NpnsCameraCategoriesRepository categoryRepository;
    public final NpnsCameraManagementRepository cameraManagementRepository;
    public final NpnsCameraRepository cameraRepository;
    public final NpnsMasterManagementRepository masterManagementRepository;
    public final NpnsPairingInductionImagesRepository pairingImageRepository;

    public CameraMasterDataSync(NpnsMasterManagementRepository masterManagementRepository, NpnsCameraCategoriesRepository categoryRepository, NpnsCameraCategoryManagementRepository categoryManagementRepository, NpnsPairingInductionImagesRepository pairingImageRepository, NpnsCameraRepository cameraRepository, NpnsCameraManagementRepository cameraManagementRepository) {
        this.masterManagementRepository = masterManagementRepository;
        this.categoryRepository = categoryRepository;
        this.categoryManagementRepository = categoryManagementRepository;
        this.pairingImageRepository = pairingImageRepository;
        this.cameraRepository = cameraRepository;
        this.cameraManagementRepository = cameraManagementRepository;
    }

    /**
     * Queries image records for the converted language code with the version order flag set to
     * false, unlike the display-order queries below that pass true, and maps the single row
     * returned.
     */
    public final NpnsCameraCategoryManagement getCameraCategoryManagement(String str) {
        String ConvertLanguageCode = LanguageUtil.convertLanguageCode(str);
        this.categoryManagementRepository.getClass();
        ColumnSupport.ColumnDefinition[] columnDefinitionArr = new ColumnSupport.ColumnDefinition[0];
        QueryBuilders.QueryBuilderOptions queryBuilderOptions = new QueryBuilders.QueryBuilderOptions(columnDefinitionArr);
        QueryBuilders.QueryBuilderCondition condition = new QueryBuilders.QueryBuilder<>(queryBuilderOptions, ImageRecord.class).where(ImageRecordColumns.language.eq(ConvertLanguageCode));
        condition.orderBy(ImageRecordColumns.version, false);
        ImageRecord imageRecord = (ImageRecord) condition.querySingle();
        return NpnsCameraCategoryManagementRepository.fromRecord(imageRecord);
    }

    /**
     * Returns null when no category management exists for the converted code or for its
     * language-only form; otherwise returns one MasterCameraCategory per category of that
     * management, in display order.
     */
    public final ArrayList getCameraCategories(String str) {
        String ConvertLanguageCode = LanguageUtil.convertLanguageCode(str);
        this.categoryManagementRepository.getClass();
        NpnsCameraCategoryManagement itsCategoryManagement = NpnsCameraCategoryManagementRepository.findLatest(ConvertLanguageCode);
        if (itsCategoryManagement == null) {
            String languageOnly = LanguageUtil.getLanguageOnly(ConvertLanguageCode);
            // A code that is already language-only has no shorter form to fall back to, so the
            // method gives up at once.
            if (languageOnly.equals(ConvertLanguageCode)) {
                Object[] objArr = new Object[]{ConvertLanguageCode};
                BackendLogger backendLogger = logger;
                backendLogger.e("latestCameraCategoryManagement[%s] is null", objArr);
                return null;
            }
            this.categoryManagementRepository.getClass();
            itsCategoryManagement = NpnsCameraCategoryManagementRepository.findLatest(languageOnly);
            if (itsCategoryManagement == null) {
                Object[] objArr2 = new Object[]{languageOnly};
                BackendLogger backendLogger2 = logger;
                backendLogger2.e("latestCameraCategoryManagement[%s] is null", objArr2);
                return null;
            }
            // fall back to the language-only code for the rest of the lookup
            ConvertLanguageCode = languageOnly;
        }
        NpnsCameraCategoriesRepository categoryRepo = this.categoryRepository;
        long categoryManagementId = itsCategoryManagement.getId();
        categoryRepo.getClass();
        ColumnSupport.ColumnDefinition[] categoryColumns = new ColumnSupport.ColumnDefinition[0];
        QueryBuilders.QueryBuilderOptions categoryOptions = new QueryBuilders.QueryBuilderOptions(categoryColumns);
        QueryBuilders.QueryBuilderCondition categoryCondition = new QueryBuilders.QueryBuilder<>(categoryOptions, CameraCategoryTable.class).where(CameraCategoryTableColumns.cameraCategoryManagementId.eq(categoryManagementId));
        categoryCondition.orderBy(CameraCategoryTableColumns.displayOrder, true);
        List categoryTables = categoryCondition.queryList();
        ArrayList ret = new ArrayList<>();
        // A null query result gives an empty category list, so the method returns an empty list
        // rather than null.
        if (categoryTables != null) {
            for (CameraCategoryTable cameraCategoryTable : (List<CameraCategoryTable>) categoryTables) {
                ret.add(NpnsCameraCategoriesRepository.fromRecord(cameraCategoryTable));
            }
        }
        ArrayList arrayList = new ArrayList<>();
        for (NpnsCameraCategories itsCategories : (ArrayList<NpnsCameraCategories>) ret) {
            NpnsPairingInductionImagesRepository imageRepo = this.pairingImageRepository;
            long categoryId = itsCategories.getId();
            imageRepo.getClass();
            ColumnSupport.ColumnDefinition[] imageColumns = new ColumnSupport.ColumnDefinition[0];
            QueryBuilders.QueryBuilderOptions imageOptions = new QueryBuilders.QueryBuilderOptions(imageColumns);
            // Pairing images of each category are read in display order, and only their image
            // strings are kept.
            QueryBuilders.QueryBuilderCondition imageCondition = new QueryBuilders.QueryBuilder<>(imageOptions, ProductInfoEntity.class).where(ProductInfoEntityColumns.cameraCategoryId.eq(categoryId));
            imageCondition.orderBy(ProductInfoEntityColumns.displayOrder, true);
            List entities = imageCondition.queryList();
            ArrayList loadPairingInductionImages = new ArrayList<>();
            for (ProductInfoEntity productInfoEntity : (List<ProductInfoEntity>) entities) {
                loadPairingInductionImages.add(productInfoEntity == null ? null : new NpnsPairingInductionImages(productInfoEntity.id, productInfoEntity.cameraCategoryId, productInfoEntity.image, productInfoEntity.displayOrder, productInfoEntity.enable));
            }

            ArrayList<String> arrayList2 = new ArrayList<>();
            for (NpnsPairingInductionImages images : (ArrayList<NpnsPairingInductionImages>) loadPairingInductionImages) {
                arrayList2.add(images.getImage());
            }

            NpnsCameraRepository cameraRepo = this.cameraRepository;
            long cameraCategoryId = itsCategories.getId();
            cameraRepo.getClass();
            // Cameras are looked up with the same language code that found the management, so a
            // fallback applies to the cameras too.
            ArrayList loadCamera = NpnsCameraRepository.findCameras(cameraCategoryId, ConvertLanguageCode);
            ArrayList<MasterCamera> arrayList3 = new ArrayList<>();
            for (NpnsCamera next : (ArrayList<NpnsCamera>) loadCamera) {
                String name = next.getModelNumber();
                String nameImage = next.getNameImage();
                String bodyImage = next.getBodyImage();
                // A camera lacking a model number, name image or body image is left out; for
                // example, one with only a body image is skipped.
                if (name != null && nameImage != null && bodyImage != null) {
                    arrayList3.add(new MasterCamera(name, nameImage, bodyImage));
                }
            }

            arrayList.add(new MasterCameraCategory(itsCategories.getCategoryId(), itsCategories.getName(), itsCategories.getCamerasText(), itsCategories.getImage(), arrayList2, arrayList3));
        }
        return arrayList;
    }

    /**
     * Copies management j into a new record with id j2 and copies the cameras of j's category and
     * language into it; if j is not found, nothing happens.
     */
    public final void copyCameraManagement(long j, long j2, TransactionData transactionData) {
        NpnsCameraManagement orm;
        this.cameraManagementRepository.getClass();
        NpnsCameraManagement orm2 = NpnsCameraManagementRepository.find(j);
        if (orm2 != null) {
            String sourceLanguage = orm2.getLanguage();
            // With a null source language no record is written for j2, and the later lookup of j2
            // finds only what already existed.
            if (sourceLanguage != null) {
                NpnsCameraManagementRepository managementRepo = this.cameraManagementRepository;
                float version = orm2.getVersion();
                managementRepo.getClass();
                // Versions are stored as thousandths in a long; version 1.25 becomes 1250 and the
                // cast drops any finer fraction. The copy starts disabled.
                RegisteredCameraRecord registeredCameraRecord = new RegisteredCameraRecord(j2, orm2.getCameraCategoryId(), (long) (version * 1000.0F), sourceLanguage, false);
                registeredCameraRecord.save(TypedTransactionData.cast(transactionData).data);
            }
            this.cameraManagementRepository.getClass();
            orm = NpnsCameraManagementRepository.find(j2);
            NpnsCameraRepository cameraRepo = this.cameraRepository;
            long cameraCategoryId = orm2.getCameraCategoryId();
            String language = orm2.getLanguage();
            cameraRepo.getClass();
            ArrayList listCameras = NpnsCameraRepository.findCameras(cameraCategoryId, language);
            for (NpnsCamera ret : (ArrayList<NpnsCamera>) listCameras) {
                // If j2 still cannot be found, the loop runs but saves nothing.
                if (orm != null) {
                    long id = orm.getId();
                    int order = ret.getOrder();
                    BackendLogger backendLogger = logger;
                    Object[] objArr = new Object[]{id, ret.getCameraId(), ret.getVersion()};
                    backendLogger.t("Master Data: copyCamera [cameraManagementId=%d, cameraId=%d, cameraVersion=%f]", objArr);
                    String modelNumber = ret.getModelNumber();
                    // A camera without a model number is not saved, but the enable step below
                    // still runs for it.
                    if (modelNumber != null) {
                        NpnsCameraRepository cameraRepo2 = this.cameraRepository;
                        long cameraId = ret.getCameraId();
                        float version2 = ret.getVersion();
                        String nameImage = ret.getNameImage();
                        String bodyImage = ret.getBodyImage();
                        boolean isEnable = ret.isEnable();
                        cameraRepo2.getClass();
                        NpnsCameraRepository.saveCamera(transactionData, id, cameraId, modelNumber, version2, nameImage, bodyImage, order, isEnable);
                    }
                    // The enable cascade runs after each camera is copied, so it sees the cameras
                    // already saved.
                    enableCameraManagement(transactionData, id);
                    enableCameraManagement(transactionData, orm.getId());
                }
            }
        }
    }

    /**
     * Enables category j only when both count queries for j return zero or less, then recomputes
     * the enable state of the category's management.
     */
    public final void enableCameraCategory(TransactionData transactionData, long j) {
        this.cameraManagementRepository.getClass();
        if (new CameraManagementCountQuery().count(j) <= 0) {
            this.pairingImageRepository.getClass();
            if (new PairingImageCountQuery().count(j) <= 0) {
                this.categoryRepository.getClass();
                ColumnSupport.ColumnDefinition[] columnDefinitionArr = new ColumnSupport.ColumnDefinition[0];
                QueryBuilders.QueryBuilderOptions queryBuilderOptions = new QueryBuilders.QueryBuilderOptions(columnDefinitionArr);
                CameraCategoryTable cameraCategoryTable = (CameraCategoryTable) new QueryBuilders.QueryBuilder(queryBuilderOptions, CameraCategoryTable.class).where(CameraCategoryTableColumns.id.eq(j)).querySingle();
                NpnsCameraCategories appIdentifier = NpnsCameraCategoriesRepository.fromRecord(cameraCategoryTable);
                // A missing category, or one without an image, is left unchanged and the cascade
                // stops here.
                if (appIdentifier != null && appIdentifier.getImage() != null) {
                    appIdentifier.setEnable(true);
                    this.categoryRepository.getClass();
                    NpnsCameraCategoriesRepository.save(transactionData, appIdentifier);
                    long customerIdentifier = appIdentifier.getCameraCategoryManagementId();
                    this.categoryManagementRepository.getClass();
                    ColumnSupport.ColumnDefinition[] columnDefinitionArr2 = new ColumnSupport.ColumnDefinition[0];
                    QueryBuilders.QueryBuilderOptions queryBuilderOptions2 = new QueryBuilders.QueryBuilderOptions(columnDefinitionArr2);
                    ImageRecord imageRecord = (ImageRecord) new QueryBuilders.QueryBuilder(queryBuilderOptions2, ImageRecord.class).where(ImageRecordColumns.id.eq(customerIdentifier)).querySingle();
                    NpnsCameraCategoryManagement management = NpnsCameraCategoryManagementRepository.fromRecord(imageRecord);
                    if (management != null) {
                        this.categoryRepository.getClass();
                        // When the category count query for the management is positive, the
                        // management and all its master managements are disabled and their
                        // activation time is cleared; otherwise all are enabled and stamped with
                        // the current time.
                        if (CameraCategoryCountQuery.count(customerIdentifier) > 0) {
                            management.setEnable(false);
                            this.categoryManagementRepository.getClass();
                            NpnsCameraCategoryManagementRepository.save(transactionData, management);
                            long id = management.getId();
                            this.masterManagementRepository.getClass();
                            for (NpnsMasterManagement masterManagement : (ArrayList<NpnsMasterManagement>) NpnsMasterManagementRepository.findByCategoryManagementId(id)) {
                                masterManagement.setEnable(false);
                                masterManagement.setActivatedAt(null);
                                this.masterManagementRepository.getClass();
                                NpnsMasterManagementRepository.save(transactionData, masterManagement);
                            }
                        } else {
                            management.setEnable(true);
                            this.categoryManagementRepository.getClass();
                            NpnsCameraCategoryManagementRepository.save(transactionData, management);
                            long id = management.getId();
                            this.masterManagementRepository.getClass();
                            for (NpnsMasterManagement masterManagement : (ArrayList<NpnsMasterManagement>) NpnsMasterManagementRepository.findByCategoryManagementId(id)) {
                                masterManagement.setEnable(true);
                                masterManagement.setActivatedAt(new Date());
                                this.masterManagementRepository.getClass();
                                NpnsMasterManagementRepository.save(transactionData, masterManagement);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Enables management j only when the camera count query for j returns zero or less, then
     * prunes older versions and cascades to its category.
     */
    public final void enableCameraManagement(TransactionData transactionData, long j) {
        this.cameraRepository.getClass();
        if (CameraCountQuery.count(j) <= 0) {
            this.cameraManagementRepository.getClass();
            QueryBuilders.QueryBuilderOptions localIdentifier5 = new QueryBuilders.QueryBuilderOptions(new ColumnSupport.ColumnDefinition[0]);
            RegisteredCameraRecord registeredCameraRecord = (RegisteredCameraRecord) new QueryBuilders.QueryBuilder(localIdentifier5, RegisteredCameraRecord.class).where(CameraCategoryColumns.id.eq(j)).querySingle();
            NpnsCameraManagement orm = NpnsCameraManagementRepository.fromRecord(registeredCameraRecord);
            if (orm != null) {
                orm.setEnable(true);
                this.cameraManagementRepository.getClass();
                TypedTransactionData typedTransactionData = TypedTransactionData.cast(transactionData);
                // The record is rebuilt from the domain object with the version in thousandths and
                // saved with enable now true.
                new RegisteredCameraRecord(orm.getId(), orm.getCameraCategoryId(), (long) (orm.getVersion() * 1000.0F), orm.getLanguage(), orm.isEnable()).save(typedTransactionData.data);
                NpnsCameraManagementRepository ret = this.cameraManagementRepository;
                long cameraCategoryId = orm.getCameraCategoryId();
                ret.getClass();
                QueryBuilders.QueryBuilderOptions localIdentifier2 = new QueryBuilders.QueryBuilderOptions(new ColumnSupport.ColumnDefinition[0]);
                List beans = new QueryBuilders.QueryBuilder<>(localIdentifier2, RegisteredCameraRecord.class).where(CameraCategoryColumns.cameraCategoryId.eq(cameraCategoryId)).queryList();
                ArrayList managements = new ArrayList<>();
                for (RegisteredCameraRecord record : (List<RegisteredCameraRecord>) beans) {
                    managements.add(NpnsCameraManagementRepository.fromRecord(record));
                }

                // older versions of the same category and language are removed
                for (NpnsCameraManagement item : (ArrayList<NpnsCameraManagement>) managements) {
                    // Only strictly lower versions with the same language are deleted, so the
                    // management just enabled, with an equal version, survives; Objects.equals
                    // also treats two null languages as the same.
                    if (orm.getVersion() > item.getVersion() && Objects.equals(orm.getLanguage(), item.getLanguage())) {
                        this.cameraManagementRepository.getClass();
                        TypedTransactionData itemTransactionData = TypedTransactionData.cast(transactionData);
                        // Deletion goes through a record rebuilt from the item's fields, with its
                        // version converted to thousandths the same way as when saving.
                        RegisteredCameraRecord localIdentifierx = new RegisteredCameraRecord(item.getId(), item.getCameraCategoryId(), (long) (item.getVersion() * 1000.0F), item.getLanguage(), item.isEnable());
                        localIdentifierx.delete(itemTransactionData.data);
                    }
                }

                // The category is recomputed after pruning, so its count queries see the remaining
                // managements.
                enableCameraCategory(transactionData, orm.getCameraCategoryId());
            }
        }
    }
}
