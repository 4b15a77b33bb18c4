package solreza.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * Object handles are longs and counts or statuses are ints throughout this interface.
 */
public interface TransferController {

    void clearObjects();

    void deleteObject(long j);

    List getObjectHandles(int i);

    void releaseObject(long j);

    void setObjectHandles(ArrayList arrayList);

    void setObjectStatus(long j, int i);
}
