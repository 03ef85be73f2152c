/*
 * Builds NotificationCreator objects for Dagger from two providers, one for the Application and
 * one for MetaDataParser. The constructor and the static create only store the providers and call
 * neither. Each get() pulls both providers and hands the values to newInstance, which calls the
 * NotificationCreator constructor directly.
 */
package cloud.priravo.sdk.notification;

import android.app.Application;

import cloud.priravo.sdk.utils.MetaDataParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NotificationCreator_Factory implements Factory<NotificationCreator> {
  private final Provider<Application> applicationProvider;

  private final Provider<MetaDataParser> metaDataParserProvider;

  public NotificationCreator_Factory(Provider<Application> applicationProvider,
      Provider<MetaDataParser> metaDataParserProvider) {
    this.applicationProvider = applicationProvider;
    this.metaDataParserProvider = metaDataParserProvider;
  }

  /**
   * Keeps no instance. Every call asks both providers again, Application first and then
   * MetaDataParser, and returns a new NotificationCreator. The Singleton scope named above is
   * therefore not enforced by this method.
   */
  @Override
  public NotificationCreator get() {
    return newInstance(applicationProvider.get(), metaDataParserProvider.get());
  }

  public static NotificationCreator_Factory create(Provider<Application> applicationProvider,
      Provider<MetaDataParser> metaDataParserProvider) {
    return new NotificationCreator_Factory(applicationProvider, metaDataParserProvider);
  }

  public static NotificationCreator newInstance(Application application,
      MetaDataParser metaDataParser) {
    return new NotificationCreator(application, metaDataParser);
  }
}
