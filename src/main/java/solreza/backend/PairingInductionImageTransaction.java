/*
 * Transaction that enables a pairing induction image record with a new image and saves it as a
 * PairingInductionImageEntity through the transaction's database. It then activates the record's
 * camera category on the parent PresetManager. pairingImages and image must be set before execute
 * is called.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsPairingInductionImages;

public final class PairingInductionImageTransaction implements Transaction {
  public final PresetManager parent;
  public NpnsPairingInductionImages pairingImages;
  public String image;

  public PairingInductionImageTransaction(PresetManager parent) {
    this.parent = parent;
  }

  @Override
  public final Object execute(TransactionData transactionData) {
    // Updates the record first, so the entity built below copies the new image and the enabled
    // flag.
    pairingImages.setImage(image);
    pairingImages.setEable(true);
    TransactionDatabase database = TransactionDatabase.from(transactionData);
    new PairingInductionImageEntity(
        pairingImages.getId(),
        pairingImages.getCameraCategoryId(),
        pairingImages.getImage(),
        pairingImages.getNumber(),
        pairingImages.isEable()
    ).save(database.wrapper);
    // Runs with the same transaction data, after the save.
    parent.activateCameraCategories(transactionData, pairingImages.getCameraCategoryId());
    return null;
  }
}
