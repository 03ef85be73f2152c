/*
 * Creates MetaDataParser objects from a provider of the Application, which is stored at
 * construction and resolved only when get() runs. get() and the static newInstance both end in the
 * MetaDataParser constructor.
 */
package cloud.priravo.sdk.utils;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MetaDataParser_Factory implements Factory<MetaDataParser> {
  private final Provider<Application> contextProvider;

  public MetaDataParser_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MetaDataParser get() {
    return newInstance(contextProvider.get());
  }

  public static MetaDataParser_Factory create(Provider<Application> contextProvider) {
    return new MetaDataParser_Factory(contextProvider);
  }

  /**
   * Lets callers that already hold an Application build a parser without any provider, passing
   * that Application on as the parser's context.
   */
  public static MetaDataParser newInstance(Application context) {
    return new MetaDataParser(context);
  }
}
