/*
 * Column descriptors for the DateRecord table: id, object handle, registration time, last failure
 * time and failure count.
 */
package solreza.backend;

public abstract class RegisteredObjectColumns
{
  public static final TableColumns.IdColumn idColumn;
  public static final TableColumns.IntColumn objectHandleColumn;
  public static final TableColumns.ValueColumn registeredAtColumn;
  public static final TableColumns.ValueColumn lastFailedAtColumn;
  public static final TableColumns.IntColumn failedCountColumn;

  static
  {
     // Each descriptor is bound to DateRecord. Handle and count use the int column type, and the
     // two timestamps use the generic value type.
     idColumn = new TableColumns.IdColumn(DateRecord.class, "id");
     objectHandleColumn = new TableColumns.IntColumn(DateRecord.class, "objectHandle");
     registeredAtColumn = new TableColumns.ValueColumn<>(DateRecord.class, "registeredAt");
     lastFailedAtColumn = new TableColumns.ValueColumn<>(DateRecord.class, "lastFailedAt");
     failedCountColumn = new TableColumns.IntColumn(DateRecord.class, "failedCount");
  }
}
