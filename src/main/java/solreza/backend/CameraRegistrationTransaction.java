/*
 * Transaction that copies one shared body image onto each camera in the list, enables those that
 * now have both a name image and a body image, saves every camera, and turns on camera management
 * for enabled ones, all within the same transaction. cameras and bodyImage must be set before
 * execute runs; a null cameras list throws at the iterator.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCamera;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class CameraRegistrationTransaction implements Transaction {

  public ArrayList<NpnsCamera> cameras;
  public final CameraMasterResourceDownloader downloader;

  public String bodyImage;

  public CameraRegistrationTransaction(CameraMasterResourceDownloader cameraMasterResourceDownloader) {
    this.downloader = cameraMasterResourceDownloader;
  }

  @Override // com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction
  public final Object execute(TransactionData transactionData) {
    Iterator<NpnsCamera> it = this.cameras.iterator();
    while (it.hasNext()) {
      NpnsCamera next = it.next();
      next.setBodyImage(this.bodyImage);
      // A camera with no name image, or a null bodyImage, keeps its earlier enable flag and
      // timestamp; nothing here sets the flag back to false.
      if (!(next.getNameImage() == null || next.getBodyImage() == null)) {
        next.setEnable(true);
        next.setUpdatedAt(new Date());
      }
      this.downloader.cameraMasterRepository.getClass();
      NpnsCameraQueries.saveCamera(transactionData, next);
      if (next.isEnable()) {
        ((ReportListenerImpl) this.downloader.cameraManagementRepository).enableCameraManagement(transactionData, next.getCameraDataManagementId());
      }
    }
    return null;
  }
}
