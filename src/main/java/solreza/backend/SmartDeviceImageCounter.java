package solreza.backend;

import android.database.Cursor;

import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageConditions;

import java.util.ArrayList;
import java.util.Date;

public abstract class SmartDeviceImageCounter extends AbstractMarker {

    /**
     * スマートデバイスに転送された画像の枚数を取得する。
     *
     * @param conditions SmartDeviceImageConditions
     * @return 画像枚数（取得できない場合は -1）
     */
    public static int countImages(SmartDeviceImageConditions conditions) {
        int count;
        QueryColumns.Column transferredAtColumn = ImageRecordColumns.transferredAtColumn;
        QueryBuilders.Select selectQuery = QuerySupport.Sql.select(transferredAtColumn);
        QueryBuilders.From request = new QueryBuilders.From<>(selectQuery, SmartDeviceImageInfo.class);
        // A null start date falls back to the epoch, so the lower bound always applies. The upper
        // bound is added only when an end date is given.
        Date startDate = conditions.getStartDate() != null ? conditions.getStartDate() : new Date(0L);
        ArrayList criteria = new ArrayList<>();
        criteria.add(transferredAtColumn.lowerBound(startDate));
        if (null != conditions.getEndDate()) {
            criteria.add(transferredAtColumn.upperBound(conditions.getEndDate()));
        }

        // try-with-resources closes the cursor even if reading fails.
        try (Cursor cursor = request.where((QueryBuilders.Condition[]) criteria.toArray(new QueryBuilders.Condition[criteria.size()])).query()) {
            if (null != cursor) {
                // Each row is one image, so the number of rows is the count.
                count = cursor.getCount();
            } else {
                // -1 means no cursor, which is different from a real count of zero.
                count = -1;
            }
        }

        return count;
    }
}
