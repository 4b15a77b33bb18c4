/*
 * Reads one page of image summaries stored for the smart device and notifies registered callbacks
 * about images. getImageSummaries builds a query on SmartDeviceImageInfo with transfer-date
 * conditions, passes the transfer-date and id columns with the order flag taken from the
 * conditions, sets the page limit and offset, and copies each returned row into a
 * SmartDeviceImageSummary. notifyListeners hands a long value and an image type to every listener
 * while holding the set's lock.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.common.SortOrder;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageConditions;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public final class SmartDeviceImageSummaryRepository
	implements ConnectionMarker
{
	public static final BackendLogger LOGGER = new BackendLogger(SmartDeviceImageSummaryRepository.class);

	public final HashSet listeners = new HashSet();

	public final ArrayList getImageSummaries(SmartDeviceImageConditions conditions, int pageIndex, int pageSize)
	{
		ArrayList result = new ArrayList();

		// Any date order other than ASC, including null, sets ascending to false.
		boolean ascending = (SortOrder.ASC == conditions.getDateOrder());
		B3.m_2 select = new B3.m_2(new C3.c_2[0]);
		B3.g_2 from = new B3.g_2<>(select, SmartDeviceImageInfo.class);
		ArrayList conditionList = new ArrayList();
		// Without a start date the lower bound falls back to the epoch.
		Date startDate = conditions.getStartDate() == null ? new Date(0L) : conditions.getStartDate();
		C3.f_2 transferredAt = ImageRecordColumns.transferredAtColumn;
		conditionList.add(transferredAt.d(startDate));
		// An end date adds a second condition on the same column; with no dates given, only the
		// epoch bound applies.
		if (conditions.getEndDate() != null) {
			conditionList.add(transferredAt.e(conditions.getEndDate()));
		}
		B3.p_2 query = from.f((B3.l_2[]) conditionList.toArray(new B3.l_2[conditionList.size()]));
		query.e(transferredAt, ascending);
		// Both columns get the same ascending flag, with the id column added after the date
		// column.
		query.e(ImageRecordColumns.idColumn, ascending);
		// h is the row limit, i the row offset of the query.
		query.h = pageSize;
		query.i = pageIndex;
		// Each row is copied field by field; an empty page gives an empty list, never null.
		for (SmartDeviceImageInfo imageInfo : (List<SmartDeviceImageInfo>) query.b()) {
			SmartDeviceImageSummary summary = new SmartDeviceImageSummary(
				imageInfo.id,
				imageInfo.imageType,
				imageInfo.imageSize,
				imageInfo.uri,
				imageInfo.dateCreated,
				imageInfo.dateTaken,
				imageInfo.dateModified,
				imageInfo.sequenceNumber
			);
			result.add(summary);
		}
		return result;
	}

	public final void notifyListeners(long data, SmartDeviceImageType type)
	{
		// Holding the set's lock during the callbacks stops the set from changing while it is
		// iterated, as long as other code also locks on it; a listener that blocks holds up every
		// listener after it.
		synchronized (listeners) {
			for (SmartDeviceImageCallback listener : (HashSet<SmartDeviceImageCallback>) listeners) {
				listener.onImage(data, type);
			}
		}
	}
}
