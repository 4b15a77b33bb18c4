/*
 * Abstract DatabaseAdapter that hands its definition to the superclass; subclasses supply
 * newInstance to create fresh models.
 */
package app.query.model;

public abstract class ModelAdapter<TModel extends Saveable, TTable extends Saveable> extends DatabaseAdapter<TModel, TTable> {
    public ModelAdapter(com.raizlabs.android.dbflow.config.b_2 definition) {
        super(definition);
    }

    public abstract TModel newInstance();
}
