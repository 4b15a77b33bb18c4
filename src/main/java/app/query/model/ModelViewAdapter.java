/*
 * Adapter for model views: subclasses give the view's table name and the SQL that creates it, and
 * the superclass receives a null definition.
 */
package app.query.model;

public abstract class ModelViewAdapter<TModel extends Saveable, TModelView extends ModelView<TModel>> extends ModelAdapter<TModelView, TModelView> {
    public abstract String getCreationQuery();

    public abstract String getTableName();

    protected ModelViewAdapter() {
        super(null);
    }
}
