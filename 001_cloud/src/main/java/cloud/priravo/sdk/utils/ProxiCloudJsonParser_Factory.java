/*
 * Creates ProxiCloudJsonParser objects, which need no dependencies. create() returns one shared
 * factory kept in a lazily initialized holder class. get() and newInstance() build a new parser on
 * every call.
 */
package cloud.priravo.sdk.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProxiCloudJsonParser_Factory implements Factory<ProxiCloudJsonParser> {
  @Override
  public ProxiCloudJsonParser get() {
    return newInstance();
  }

  public static ProxiCloudJsonParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProxiCloudJsonParser newInstance() {
    return new ProxiCloudJsonParser();
  }

  /**
   * The JVM initializes the holder's static field on first access to InstanceHolder, and that
   * initialization is thread-safe without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ProxiCloudJsonParser_Factory INSTANCE = new ProxiCloudJsonParser_Factory();
  }
}
