package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

/**
  * DeviceStorageProvider<br>
  * <br>
  */
public final class DeviceStorageProvider implements Factory {

  /** コンテキストのProvider */
  public final Provider contextProvider;

  /**
    * コンストラクタ<br>
    * <br>
    * @param m Module
    * @param contextProvider コンテキストのProvider
    */
  public DeviceStorageProvider(final DependencyModule2 m, final Provider contextProvider) {

    // The check runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later in get().
    assert(contextProvider != null);

    this.contextProvider = contextProvider;
  }

  /**
    * インスタンスを生成して返す<br>
    * <br>
    * @return インスタンス<br>
    */
  @Override
  public final Object get() {

    // The context is fetched on every call, so each get() builds a new store from the current
    // context.
    Context context = (Context) contextProvider.get();

    return new ReleaseStatusStore2(context);
  }

}
