/*
 * Saves a list of auto-transfer images through the repository's dao, one insert per image, passing
 * each image's object handle together with the transaction data it is given. It is built with the
 * repository and the image list, and execute runs the inserts.
 */
package solreza.backend;

import android.database.sqlite.SQLiteConstraintException;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoTransferImage;

import java.util.ArrayList;

/**
 * AutoTransferImageのリストを{@link AutoTransferRepository}へ保存するトランザクション<br>
 *
 */
public final class AutoTransferInsertTransaction implements Transaction {
  /** 保存するオブジェクトのリスト */
  public final ArrayList<AutoTransferImage> images;

  /** リポジトリクラスの参照 */
  public final AutoTransferRepository repository;

  /**
   * Constructor<br>
   * @param repository リポジトリクラスの参照
   * @param images 保存するオブジェクトのリスト
   */
  public AutoTransferInsertTransaction(AutoTransferRepository repository, ArrayList<AutoTransferImage> images) {
    // The repository supplies both the dao used for inserts and the shared logger used for
    // failures.
    this.repository = repository;
    this.images = images;
  }

  /**
   * トランザクション処理
   */
  @Override
  public Object execute(final TransactionData data) {
    // Images are inserted one at a time, so a failure on one image does not stop the rest; an
    // empty list makes no dao calls at all.
    for (AutoTransferImage image : images) {
      try {
        repository.dao.insert(image.getObjectHandle(), data); //画像ごとにINSERTする
      } catch (SQLiteConstraintException e) {
        // A constraint violation is only logged as a warning, and that image is skipped.
        AutoTransferRepository.logger.w("notify SQLiteConstraintException. Could not insert AutoTransferImageList.");
      } catch (Exception e) {
        // Any other exception is logged as an error and the loop goes on to the next image.
        AutoTransferRepository.logger.e(e, "failed insert AutoTransferImageList.");
      }
    }
    // The result is true even if some or all inserts failed, so a caller cannot use it to detect
    // lost rows.
    return true;
  }
}
