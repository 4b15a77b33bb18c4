/*
 * Builds the backend component when the Android application is created, then configures the DBFlow
 * database layer. onCreate wraps this Application in a BackendApplicationHolder, stores it in a
 * SessionHolder3, and passes that to ProviderBinding, which getBackendApplicationComponent
 * returns. It then installs a FlowConfig, loads the default generated database holder, and loads
 * any extra holders the config lists.
 */
package com.belvelia.solreza.cmru.backend.presentation;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Set;

import solreza.backend.BackendApplicationHolder;
import solreza.backend.SessionHolder3;
import solreza.backend.BackendComponentProvider;
import solreza.backend.BackendTag;
import solreza.backend.ProviderBinding;

public class BackendApplication extends Application implements BackendComponentProvider {

  /**
   * Null until onCreate runs, so getBackendApplicationComponent returns null if it is called
   * earlier.
   */
  public ProviderBinding backendComponent;

  @Override
  public BackendTag getBackendApplicationComponent() {
    return backendComponent;
  }

  @Override public void onCreate() {
    super.onCreate();
    // to load the BackendApplicationComponent instance.
    SessionHolder3 applicationHolderHolder = new SessionHolder3();
    applicationHolderHolder.session = new BackendApplicationHolder(this);
    backendComponent = new ProviderBinding(applicationHolderHolder);

    // FlowManagerの初期化
    FlowConfig.Builder configBuilder = new FlowConfig.Builder(this);
    FlowConfig flowConfig = new FlowConfig(configBuilder);
    // A missing holder class is logged at warning level and not rethrown, so startup continues
    // without it.
    FlowLog.Level level = FlowLog.Level.W;
    FlowManager.config = flowConfig;
    try {
      FlowManager.loadDatabaseHolder((Class) Class.forName(FlowManager.DEFAULT_DATABASE_HOLDER_CLASSNAME));
    } catch (FlowManager.ModuleNotFoundException e) {
      FlowLog.log(level, e.getMessage(), null);
    } catch (ClassNotFoundException e) {
      FlowLog.log(level, "Could not find the default GeneratedDatabaseHolder", null);
    }
    // Holders listed in the config load after the default one; a null or empty set skips this
    // step.
    Set holders = flowConfig.databaseHolders;
    if (holders != null && !holders.isEmpty()) {
      for (Class holder : (Set<Class>) holders) {
        FlowManager.loadDatabaseHolder(holder);
      }
    }
  }
}
