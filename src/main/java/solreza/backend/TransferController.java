/*
 * Contract for tracking transfer objects by long handle. It covers storing handles, reading them
 * from an offset, setting each handle's status, and releasing, deleting or clearing them.
 */
package solreza.backend;

import java.util.ArrayList;
import java.util.List;

public interface TransferController {

    void clearObjects();

    void deleteObject(long objectHandle);

    List getObjectHandles(int offset);

    void releaseObject(long objectHandle);

    void setObjectHandles(ArrayList objectHandles);

    void setObjectStatus(long objectHandle, int status);
}
