package app.query.model;

import database.DatabaseHandle;
import sql.ConditionClause;

/**
 * Adapter base for query models.
 * It extends {@link ModelAdapterBase}, but throws exceptions
 * when methods which cannot be supported are called.
 * @param <TQueryModel> the query model type
 */
public abstract class QueryModelClause<TQueryModel extends QueryModelBase> extends ModelAdapterBase
{
  /**
   * The constructor hands null to the base adapter, so no base behaviour that needs that value may
   * be relied on from a query model.
   */
  protected QueryModelClause()
  {
    super(null);
  }

  /**
   * Because QueryModels cannot check for existence, any call to this method will raise a {@link UnsupportedOperationException}.
   * @param model the model
   * @return never returns
   * @throws UnsupportedOperationException always
   */
  @Override
  public final boolean exists(final ModelObject model)
  {
    // Declared final so a subclass cannot restore existence checks that query models do not
    // support.
    throw new UnsupportedOperationException("QueryModels cannot check for existence");
  }

  /**
   * Because QueryModels cannot check for existence, any call to this method will raise a {@link UnsupportedOperationException}.
   * @param model the model
   * @return never returns
   * @throws UnsupportedOperationException always
   */
  @Override
  public final ConditionClause getPrimaryConditionClause(final ModelObject model)
  {
    // Without an existence check there is no primary key condition to build, so this fails the
    // same way.
    throw new UnsupportedOperationException("QueryModels cannot check for existence");
  }

  /**
   * Because QueryModels cannot check for existence, any call to this method will raise a {@link UnsupportedOperationException}.
   * @param model the model
   * @param database the database handle
   * @return never returns
   * @throws UnsupportedOperationException always
   */
  @Override
  public final boolean exists(final ModelObject model, final DatabaseHandle database)
  {
    throw new UnsupportedOperationException("QueryModels cannot check for existence");
  }

}
