/*
 * Abstract base for views over a Saveable model type; because it extends NonSaveableView, save
 * always throws.
 */
package app.query.model;

public abstract class ModelView<TModel extends Saveable> extends NonSaveableView {
}
