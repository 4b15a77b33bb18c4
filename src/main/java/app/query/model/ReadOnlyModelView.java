/*
 * Concrete view with no members of its own; calling save throws NotSaveableException.
 */
package app.query.model;

public final class ReadOnlyModelView extends NonSaveableView {
}
