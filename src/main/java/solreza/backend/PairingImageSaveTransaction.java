/*
 * Transaction that saves a pairing induction image. execute copies the image string into the
 * images entity and marks it enabled. It then saves a record built from that entity to the
 * transaction's database and enables the entity's camera category. The images and image fields
 * must be set before execute runs, because execute reads both without a null check.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsPairingInductionImages;

public final class PairingImageSaveTransaction implements Transaction {

    public NpnsPairingInductionImages images;
    public String image;
    public final CameraMasterResourceDownloader downloader;

    public PairingImageSaveTransaction(CameraMasterResourceDownloader cameraMasterResourceDownloader) {
        this.downloader = cameraMasterResourceDownloader;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        // Set before the record is built, so the saved record carries the new image and the
        // enabled flag.
        this.images.setImage(this.image);
        this.images.setEable(true);
        NpnsPairingInductionImagesQuery npnsPairingInductionImagesQuery = this.downloader.clock;
        NpnsPairingInductionImages npnsPairingInductionImages = this.images;
        // Has no effect except throwing if the downloader's clock query is null.
        npnsPairingInductionImagesQuery.getClass();
        // Cast to the typed form to reach the database the record is saved into.
        TypedTransactionData typedData = TypedTransactionData.cast(transactionData);
        new NpnsPairingInductionImageRecord(npnsPairingInductionImages.getId(), npnsPairingInductionImages.getCameraCategoryId(), npnsPairingInductionImages.getImage(), npnsPairingInductionImages.getNumber(), npnsPairingInductionImages.isEable()).save(typedData.database);
        CameraCategoryStorage storage = this.downloader.cameraCategoryStorage;
        // Category enabling receives the same transactionData as the save above.
        long cameraCategoryId = this.images.getCameraCategoryId();
        ((CameraCategoryStorageImpl) storage).enableCameraCategory(transactionData, cameraCategoryId);
        return null;
    }
}
