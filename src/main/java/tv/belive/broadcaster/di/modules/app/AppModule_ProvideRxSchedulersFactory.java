package tv.belive.broadcaster.di.modules.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.belive.broadcaster.util.AppRxSchedulers;

public final class AppModule_ProvideRxSchedulersFactory implements Factory<AppRxSchedulers> {
  private final AppModule module;

  public AppModule_ProvideRxSchedulersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppRxSchedulers get() {
    return provideRxSchedulers(module);
  }

  public static AppModule_ProvideRxSchedulersFactory create(AppModule module) {
    return new AppModule_ProvideRxSchedulersFactory(module);
  }

  public static AppRxSchedulers provideRxSchedulers(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRxSchedulers(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
