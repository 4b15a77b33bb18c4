/*
 * Wraps a single GetClmUserTask in a final field for other code to reach it through.
 */
package solreza.backend;

public final class RepositoryHolder2 {
    public final GetClmUserTask delegate;

    public RepositoryHolder2(GetClmUserTask getClmUserTask) {
        delegate = getClmUserTask;
    }
}
