/*
 * Two write operations: an insert that returns a long, and an update-or-delete that returns an
 * int.
 */
package statements;

public interface WritableStatement {
    long executeInsert();

    int executeUpdateDelete();
}
