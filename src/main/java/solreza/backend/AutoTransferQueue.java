/*
 * Keeps an in-memory list of AutoTransferImage entries, each addressed by an id this queue
 * assigns. setObjectHandles must come first, because every other method reads the images field.
 * Ids come from a counter that keeps growing across calls, so a new list never reuses an id from
 * an earlier one. Lookups are linear scans by id, and an unknown id is ignored. After
 * clearObjects, setObjectHandles must be called again before any lookup or paging.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoTransferImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class AutoTransferQueue implements TransferController {
    public ArrayList images;
    /**
     * Starts at 1 and is not reset by clearObjects. Handing two lists of three images gives ids 1
     * to 3 and then 4 to 6.
     */
    public long nextId = 1;

    @Override
    public final void setObjectHandles(ArrayList list) {
        this.images = list;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((AutoTransferImage) it.next()).setId(this.nextId++);
        }
    }

    @Override
    public final void releaseObject(long id) {
        Iterator it = this.images.iterator();
        while (it.hasNext()) {
            AutoTransferImage autoTransferImage = (AutoTransferImage) it.next();
            if (autoTransferImage.getId() == id) {
                // Returning straight after removing through the list, not the iterator, keeps the
                // loop from advancing on a modified list.
                this.images.remove(autoTransferImage);
                return;
            }
        }
    }

    @Override
    public final void deleteObject(long id) {
        Date date = new Date();
        Iterator it = this.images.iterator();
        while (it.hasNext()) {
            AutoTransferImage autoTransferImage = (AutoTransferImage) it.next();
            if (autoTransferImage.getId() == id) {
                // A failed delete leaves the image in the list and only stamps it with the time
                // this call began.
                autoTransferImage.setLastFailedAt(date);
                return;
            }
        }
    }

    @Override
    public final void setObjectStatus(long id, int failedCount) {
        Iterator it = this.images.iterator();
        while (it.hasNext()) {
            AutoTransferImage autoTransferImage = (AutoTransferImage) it.next();
            if (autoTransferImage.getId() == id) {
                autoTransferImage.setFailedCount(failedCount);
                return;
            }
        }
    }

    @Override
    public final List getObjectHandles(int offset) {
        // returns a page of at most 10 images starting at offset
        int fromIndex = Math.min(Math.max(0, offset), this.images.size());
        // Both bounds are clamped to 0..size. With 25 images and offset 20, the page is indices 20
        // to 25, which is five images. Offset 30 gives 25 and 25, so an empty list is returned.
        int toIndex = Math.min(Math.max(0, offset + 10), this.images.size());
        if (fromIndex >= toIndex) {
            return new ArrayList();
        }
        // subList is a view backed by images, so a later releaseObject that removes an entry
        // changes what this returned page shows.
        return this.images.subList(fromIndex, toIndex);
    }

    @Override
    public final void clearObjects() {
        this.images = null;
    }
}
