/*
 * Supplies GetCurrentLocale objects for dependency injection; create returns one shared factory,
 * and each get call builds a fresh instance.
 */
package cloud.priravo.sdk.locale;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCurrentLocale_Factory implements Factory<GetCurrentLocale> {
  @Override
  public GetCurrentLocale get() {
    return newInstance();
  }

  public static GetCurrentLocale_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetCurrentLocale newInstance() {
    return new GetCurrentLocale();
  }

  /**
   * The JVM builds the shared factory once, when create first loads this class.
   */
  private static final class InstanceHolder {
    static final GetCurrentLocale_Factory INSTANCE = new GetCurrentLocale_Factory();
  }
}
