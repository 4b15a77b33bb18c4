/*
 * Carries one ClmExistsAccountTask, fixed at construction and never reassigned.
 */
package solreza.backend;

public final class ClmExistsAccountTaskHolder {
    public final ClmExistsAccountTask data;

    public ClmExistsAccountTaskHolder(ClmExistsAccountTask data) {
        this.data = data;
    }
}
