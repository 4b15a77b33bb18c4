/*
 * Event listener that keeps the Android Context passed at construction and a logger shared across
 * the class.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ContextBoundComponent implements BackendEventListener
{
  public static final BackendLogger logger;
  
  public final Context context;
  
  static
  {
    logger = new BackendLogger(ContextBoundComponent.class);
  }
  
  public ContextBoundComponent(Context context)
  {
    this.context = context;
  }
}
