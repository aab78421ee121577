/*
 * Builds and wires the app's dependency graph for one BeliveApplication. Builder takes the
 * application, then build() hands fresh module objects to initialize(), which creates the provider
 * chains for HTTP (OkHttp, Retrofit v1 and v2), the Scarlet websocket behind the broadcast room,
 * Firebase, cookie auth, logging and audio. inject(BeliveApplication) then gives the application a
 * class-keyed dispatching injector, its set of initializers and the FacebookManager. That injector
 * creates one subcomponent per injected activity or BroadcastFragment, and each reaches back into
 * this component's providers through DaggerAppComponent.this. Providers wrapped in DoubleCheck
 * yield one shared instance per component; the others call their factory again on every get().
 */
package tv.belive.broadcaster.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.tinder.scarlet.Lifecycle;
import com.tinder.scarlet.Scarlet;
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter;
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory;
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import io.reactivex.disposables.CompositeDisposable;

import java.net.CookieManager;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.belive.broadcaster.AppNavigator;
import tv.belive.broadcaster.BeliveApplication;
import tv.belive.broadcaster.BeliveApplication_MembersInjector;
import tv.belive.broadcaster.api.BeliveApiServiceV1;
import tv.belive.broadcaster.api.BeliveApiServiceV2;
import tv.belive.broadcaster.api.BeliveAuthService;
import tv.belive.broadcaster.audio.AudioManager;
import tv.belive.broadcaster.broadcast.BroadcastFragment;
import tv.belive.broadcaster.broadcast.BroadcastFragment_MembersInjector;
import tv.belive.broadcaster.broadcast.BroadcastHostActivity;
import tv.belive.broadcaster.broadcast.BroadcastMessageService;
import tv.belive.broadcaster.broadcast.BroadcastRoomManager;
import tv.belive.broadcaster.broadcast.BroadcastViewModel_AssistedFactory;
import tv.belive.broadcaster.di.modules.app.AppModule;
import tv.belive.broadcaster.di.modules.app.AppModule_ProvideAndroidLifecycleFactory;
import tv.belive.broadcaster.di.modules.app.AppModule_ProvideAppPreferencesFactory;
import tv.belive.broadcaster.di.modules.app.AppModule_ProvideCompositeDisposableFactory;
import tv.belive.broadcaster.di.modules.app.AppModule_ProvideContextFactory;
import tv.belive.broadcaster.di.modules.app.AppModule_ProvideRxSchedulersFactory;
import tv.belive.broadcaster.di.modules.audio.AudioModule;
import tv.belive.broadcaster.di.modules.audio.AudioModule_ProvideAudioManagerFactory;
import tv.belive.broadcaster.di.modules.auth.AuthModule;
import tv.belive.broadcaster.di.modules.auth.AuthModule_ProvideAuthSharedPrefsFactory;
import tv.belive.broadcaster.di.modules.auth.AuthModule_ProvideCookieHelperFactory;
import tv.belive.broadcaster.di.modules.auth.AuthModule_ProvideCookieManagerFactory;
import tv.belive.broadcaster.di.modules.broadcast.BroadcastBuilder_BroadcastActivity$app_release;
import tv.belive.broadcaster.di.modules.broadcast.BroadcastFragmentBuilder_BroadcastFragment$app_release;
import tv.belive.broadcaster.di.modules.broadcast.BroadcastFragmentBuilder_BroadcastHostActivity$app_release;
import tv.belive.broadcaster.di.modules.broadcast.BroadcastRoomModule;
import tv.belive.broadcaster.di.modules.broadcast.BroadcastRoomModule_ProvideBroadcastMessageServiceFactory;
import tv.belive.broadcaster.di.modules.broadcast.BroadcastRoomModule_ProvideBroadcastRoomManagerFactory;
import tv.belive.broadcaster.di.modules.data.DataConverterModule;
import tv.belive.broadcaster.di.modules.data.DataConverterModule_ProvideGsonFactory;
import tv.belive.broadcaster.di.modules.facebook.FacebookBuilder_LoginActivity$app_release;
import tv.belive.broadcaster.di.modules.home.HomeBuilder_HomeActivity$app_release;
import tv.belive.broadcaster.di.modules.home.HomeModule;
import tv.belive.broadcaster.di.modules.home.HomeModule_ProvideAppNavigatorFactory;
import tv.belive.broadcaster.di.modules.network.NetworkModule;
import tv.belive.broadcaster.di.modules.network.NetworkModule_ProvideBasicAuthKeyFactory;
import tv.belive.broadcaster.di.modules.network.NetworkModule_ProvideDefaultHttpClientBuilderFactory;
import tv.belive.broadcaster.di.modules.network.NetworkModule_ProvideDefaultHttpClientFactory;
import tv.belive.broadcaster.di.modules.network.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import tv.belive.broadcaster.di.modules.network.RetrofitModule;
import tv.belive.broadcaster.di.modules.network.RetrofitModule_ProvideApiServiceV1Factory;
import tv.belive.broadcaster.di.modules.network.RetrofitModule_ProvideApiServiceV2Factory;
import tv.belive.broadcaster.di.modules.network.RetrofitModule_ProvideApiUrlV1Factory;
import tv.belive.broadcaster.di.modules.network.RetrofitModule_ProvideApiUrlV2Factory;
import tv.belive.broadcaster.di.modules.network.RetrofitModule_ProvideAuthServiceFactory;
import tv.belive.broadcaster.di.modules.network.RetrofitModule_ProvideCallAdapterFactoryFactory;
import tv.belive.broadcaster.di.modules.network.RetrofitModule_ProvideDefaultRetrofitBuilderFactory;
import tv.belive.broadcaster.di.modules.network.RetrofitModule_ProvideGsonConverterFactoryFactory;
import tv.belive.broadcaster.di.modules.network.RetrofitModule_ProvideHttpClientFactory;
import tv.belive.broadcaster.di.modules.network.RetrofitModule_ProvideRetrofitV1Factory;
import tv.belive.broadcaster.di.modules.network.RetrofitModule_ProvideRetrofitV2Factory;
import tv.belive.broadcaster.di.modules.network.ScarletModule;
import tv.belive.broadcaster.di.modules.network.ScarletModule_ProvideDefaultConfigurationFactory;
import tv.belive.broadcaster.di.modules.network.ScarletModule_ProvideDefaultProtocolFactory;
import tv.belive.broadcaster.di.modules.network.ScarletModule_ProvideGsonMessageAdapterFactoryFactory;
import tv.belive.broadcaster.di.modules.network.ScarletModule_ProvideRxStreamAdapterFactoryFactory;
import tv.belive.broadcaster.di.modules.network.ScarletModule_ProvideScarletFactory;
import tv.belive.broadcaster.di.modules.network.ScarletModule_ProvideSocketSharedPrefsFactory;
import tv.belive.broadcaster.di.modules.start.StartBuilder_StartActivity$app_release;
import tv.belive.broadcaster.di.modules.start.StartModule;
import tv.belive.broadcaster.di.modules.start.StartModule_ProvideAppNavigatorFactory;
import tv.belive.broadcaster.facebook.FacebookManager;
import tv.belive.broadcaster.facebook.FacebookManager_Factory;
import tv.belive.broadcaster.firebase_data_v1.FirebaseDatabaseManagerV1;
import tv.belive.broadcaster.firebase_data_v1.FirebaseDatabaseManagerV1_Factory;
import tv.belive.broadcaster.firebase_data_v1.di.FirebaseDatabaseModuleV1;
import tv.belive.broadcaster.firebase_data_v1.di.FirebaseDatabaseModuleV1_ProvideFirebaseDatabaseUrlV1Factory;
import tv.belive.broadcaster.firebase_data_v2.FirebaseDatabaseManagerV2;
import tv.belive.broadcaster.firebase_data_v2.FirebaseDatabaseManagerV2_Factory;
import tv.belive.broadcaster.firebase_data_v2.di.FirebaseDatabaseModuleV2;
import tv.belive.broadcaster.firebase_data_v2.di.FirebaseDatabaseModuleV2_ProvideFirebaseDatabaseUrlV2Factory;
import tv.belive.broadcaster.initializers.AppInitializer;
import tv.belive.broadcaster.initializers.AppInitializers;
import tv.belive.broadcaster.initializers.BranchInitializer;
import tv.belive.broadcaster.initializers.FabricInitializer;
import tv.belive.broadcaster.initializers.FacebookInitializer;
import tv.belive.broadcaster.initializers.PrefsInitializer;
import tv.belive.broadcaster.initializers.RxAndroidInitializer;
import tv.belive.broadcaster.initializers.TimberInitializer;
import tv.belive.broadcaster.ui.BaseActivity_MembersInjector;
import tv.belive.broadcaster.ui.broadcast.BroadcastActivity;
import tv.belive.broadcaster.ui.broadcast.BroadcastActivity_MembersInjector;
import tv.belive.broadcaster.ui.broadcast.BroadcastPresenter_AssistedFactory;
import tv.belive.broadcaster.ui.home.HomeActivity;
import tv.belive.broadcaster.ui.home.HomeActivity_MembersInjector;
import tv.belive.broadcaster.ui.home.HomeViewModel_AssistedFactory;
import tv.belive.broadcaster.ui.login.LoginActivity;
import tv.belive.broadcaster.ui.login.LoginActivity_MembersInjector;
import tv.belive.broadcaster.ui.login.LoginViewModel_AssistedFactory;
import tv.belive.broadcaster.ui.start.StartActivity;
import tv.belive.broadcaster.ui.start.StartActivity_MembersInjector;
import tv.belive.broadcaster.ui.start.StartViewModel_AssistedFactory;
import tv.belive.broadcaster.util.AppRxSchedulers;
import tv.belive.broadcaster.util.BeliveLogger;
import tv.belive.broadcaster.util.BeliveLogger_Factory;
import tv.belive.broadcaster.util.CookieHelper;
import tv.belive.broadcaster.util.Logger;
import tv.belive.broadcaster.util.PermissionsManager;
import tv.belive.broadcaster.util.PermissionsManager_Factory;

/**
 * Root component: the Builder must receive the application before build(), and initialize() must
 * have set every provider field before inject() or any subcomponent reads them.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the exact application passed to the Builder; Context, app preferences and the Android
   * lifecycle bindings are all derived from it.
   */
  private Provider<BeliveApplication> applicationProvider;

  private Provider<Context> provideContextProvider;

  /**
   * One of three SharedPreferences bindings held apart by field: socket prefs here, auth prefs
   * below, and app preferences further down; each comes from its own module method.
   */
  private Provider<SharedPreferences> provideSocketSharedPrefsProvider;

  private Provider<OkHttpClient> provideDefaultHttpClientProvider;

  private Provider<OkHttpWebSocket> provideDefaultProtocolProvider;

  private Provider<Lifecycle> provideAndroidLifecycleProvider;

  /**
   * Typed as Logger but filled from the BeliveLogger factory, and cached, so every consumer that
   * takes it shares one instance.
   */
  private Provider<Logger> provideLoggerProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<GsonMessageAdapter.Factory> provideGsonMessageAdapterFactoryProvider;

  private Provider<RxJava2StreamAdapterFactory> provideRxStreamAdapterFactoryProvider;

  private Provider<Scarlet.Configuration> provideDefaultConfigurationProvider;

  /**
   * Cached, so the single Scarlet instance and its protocol and configuration are built only on
   * the first get().
   */
  private Provider<Scarlet> provideScarletProvider;

  private Provider<BroadcastMessageService> provideBroadcastMessageServiceProvider;

  private Provider<AppRxSchedulers> provideRxSchedulersProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() returns what the module method gives at that call;
   * each view model, presenter or room manager that resolves it gets its own call.
   */
  private Provider<CompositeDisposable> provideCompositeDisposableProvider;

  /**
   * Unscoped: each get() builds a new room manager, but on the shared cached
   * BroadcastMessageService and socket prefs.
   */
  private Provider<BroadcastRoomManager> provideBroadcastRoomManagerProvider;

  private Provider<PermissionsManager> permissionsManagerProvider;

  private Provider<FirebaseDatabaseManagerV1> firebaseDatabaseManagerV1Provider;

  private Provider<FirebaseDatabaseManagerV2> firebaseDatabaseManagerV2Provider;

  private Provider<AudioManager> provideAudioManagerProvider;

  private Provider<CookieManager> provideCookieManagerProvider;

  private Provider<SharedPreferences> provideAuthSharedPrefsProvider;

  private Provider<CookieHelper> provideCookieHelperProvider;

  private Provider<FacebookManager> facebookManagerProvider;

  private Provider<BeliveApiServiceV1> provideApiServiceV1Provider;

  private Provider<BeliveApiServiceV2> provideApiServiceV2Provider;

  private Provider<BeliveAuthService> provideAuthServiceProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  /**
   * Unscoped, so the cached HTTP client and the default HTTP client each get their own builder
   * from separate calls, though both share the cached logging interceptor.
   */
  private Provider<OkHttpClient.Builder> provideDefaultHttpClientBuilderProvider;

  /**
   * Plain String binding read by the HTTP client factory and handed to the Home view model
   * factory.
   */
  private Provider<String> provideBasicAuthKeyProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private Provider<RxJava2CallAdapterFactory> provideCallAdapterFactoryProvider;

  private Provider<Retrofit.Builder> provideDefaultRetrofitBuilderProvider;

  /**
   * Both URL strings are unscoped and read when the matching cached Retrofit is first built.
   */
  private Provider<String> provideApiUrlV1Provider;

  private Provider<String> provideApiUrlV2Provider;

  private Provider<Retrofit> provideRetrofitV1Provider;

  private Provider<Retrofit> provideRetrofitV2Provider;

  private Provider<String> provideFirebaseDatabaseUrlV1Provider;

  private Provider<String> provideFirebaseDatabaseUrlV2Provider;

  private Provider<SharedPreferences> provideAppPreferencesProvider;

  /**
   * These six providers are the values of the class-keyed injector map; each get() returns a new
   * subcomponent factory.
   */
  private Provider<StartBuilder_StartActivity$app_release.StartActivitySubcomponent.Factory> startActivitySubcomponentFactoryProvider;

  private Provider<FacebookBuilder_LoginActivity$app_release.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<HomeBuilder_HomeActivity$app_release.HomeActivitySubcomponent.Factory> homeActivitySubcomponentFactoryProvider;

  private Provider<BroadcastBuilder_BroadcastActivity$app_release.BroadcastActivitySubcomponent.Factory>
      broadcastActivitySubcomponentFactoryProvider;

  private Provider<BroadcastFragmentBuilder_BroadcastHostActivity$app_release.BroadcastHostActivitySubcomponent.Factory>
      broadcastHostActivitySubcomponentFactoryProvider;

  private Provider<BroadcastFragmentBuilder_BroadcastFragment$app_release.BroadcastFragmentSubcomponent.Factory>
      broadcastFragmentSubcomponentFactoryProvider;

  /**
   * Private: instances come only from Builder.build(), which supplies every module and the
   * application.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      NetworkModule networkModuleParam,
      DataConverterModule dataConverterModuleParam,
      ScarletModule scarletModuleParam,
      RetrofitModule retrofitModuleParam,
      AuthModule authModuleParam,
      FirebaseDatabaseModuleV1 firebaseDatabaseModuleV1Param,
      FirebaseDatabaseModuleV2 firebaseDatabaseModuleV2Param,
      AudioModule audioModuleParam,
      BroadcastRoomModule broadcastRoomModuleParam,
      BeliveApplication applicationParam) {
    // All wiring happens here, so a finished component already holds every provider before any
    // inject call.
    initialize(
        appModuleParam,
        networkModuleParam,
        dataConverterModuleParam,
        scarletModuleParam,
        retrofitModuleParam,
        authModuleParam,
        firebaseDatabaseModuleV1Param,
        firebaseDatabaseModuleV2Param,
        audioModuleParam,
        broadcastRoomModuleParam,
        applicationParam);
  }

  /**
   * Callers must call seedInstance with a non-null application before build(), or build() throws.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Only these five activity classes and BroadcastFragment have injector factories. Any other
   * Android type passed to a DispatchingAndroidInjector built from this map finds no factory.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The expected size of 6 matches the six put calls. The raw casts let each typed subcomponent
    // factory provider go into the map's wildcard value type.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(6)
        .put(StartActivity.class, (Provider) startActivitySubcomponentFactoryProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
        .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
        .put(BroadcastActivity.class, (Provider) broadcastActivitySubcomponentFactoryProvider)
        .put(BroadcastHostActivity.class, (Provider) broadcastHostActivitySubcomponentFactoryProvider)
        .put(BroadcastFragment.class, (Provider) broadcastFragmentSubcomponentFactoryProvider)
        .build();
  }

  /**
   * Builds a new dispatching injector on each call, from a newly built class map and an empty
   * string-keyed map; the application and BroadcastFragment both receive one.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Builds its own BeliveLogger instead of taking provideLoggerProvider, so this instance is
   * separate from the cached Logger that other consumers share.
   */
  @SuppressWarnings("unchecked")
  private TimberInitializer getTimberInitializer() {
    return new TimberInitializer(new BeliveLogger());
  }

  /**
   * Calls get() right away, so building the initializer set creates the socket SharedPreferences
   * if it does not exist yet.
   */
  @SuppressWarnings("unchecked")
  private PrefsInitializer getPrefsInitializer() {
    return new PrefsInitializer(provideSocketSharedPrefsProvider.get());
  }

  /**
   * Calls get() right away, which on first use builds FacebookManager together with the cookie
   * manager, auth prefs, cookie helper and logger it depends on.
   */
  @SuppressWarnings("unchecked")
  private FacebookInitializer getFacebookInitializer() {
    return new FacebookInitializer(facebookManagerProvider.get());
  }

  /**
   * Six initializers go into a Set, so nothing here promises AppInitializers will see them in the
   * order they are added.
   */
  private Set<AppInitializer> getSetOfAppInitializer() {
    return SetBuilder.<AppInitializer>newSetBuilder(6)
        .add(new RxAndroidInitializer())
        .add(getTimberInitializer())
        .add(getPrefsInitializer())
        .add(new BranchInitializer())
        .add(getFacebookInitializer())
        .add(new FabricInitializer())
        .build();
  }

  /**
   * A new AppInitializers and a new set on each call; injectBeliveApplication calls it once per
   * application injection.
   */
  private AppInitializers getAppInitializers() {
    return new AppInitializers(getSetOfAppInitializer());
  }

  /**
   * Passes providers rather than instances, so the view model factory resolves each dependency
   * only when it creates a view model; cached bindings come back shared, unscoped ones such as
   * CompositeDisposable come back fresh.
   */
  private StartViewModel_AssistedFactory getStartViewModel_AssistedFactory() {
    return new StartViewModel_AssistedFactory(
        provideRxSchedulersProvider,
        provideCompositeDisposableProvider,
        facebookManagerProvider,
        permissionsManagerProvider,
        provideApiServiceV1Provider,
        provideAuthServiceProvider,
        provideLoggerProvider,
        provideAppPreferencesProvider);
  }

  /**
   * Same shape as the Start factory but adds the v2 API service, basic auth key and cookie helper;
   * a new factory is built each time a HomeActivity is injected.
   */
  private HomeViewModel_AssistedFactory getHomeViewModel_AssistedFactory() {
    return new HomeViewModel_AssistedFactory(
        provideRxSchedulersProvider,
        provideCompositeDisposableProvider,
        facebookManagerProvider,
        permissionsManagerProvider,
        provideApiServiceV1Provider,
        provideApiServiceV2Provider,
        provideAuthServiceProvider,
        provideLoggerProvider,
        provideBasicAuthKeyProvider,
        provideAppPreferencesProvider,
        provideCookieHelperProvider);
  }

  /**
   * The raw cast lets the Provider of BeliveApplication stand where the presenter factory declares
   * another provider type; the room manager and audio manager providers are unscoped, so each
   * resolution builds new ones.
   */
  private BroadcastPresenter_AssistedFactory getBroadcastPresenter_AssistedFactory() {
    return new BroadcastPresenter_AssistedFactory(
        provideContextProvider,
        (Provider) applicationProvider,
        provideApiServiceV1Provider,
        provideApiServiceV2Provider,
        provideBroadcastRoomManagerProvider,
        firebaseDatabaseManagerV1Provider,
        firebaseDatabaseManagerV2Provider,
        provideAudioManagerProvider,
        provideCompositeDisposableProvider,
        provideRxSchedulersProvider,
        provideLoggerProvider,
        provideSocketSharedPrefsProvider);
  }

  /**
   * Each factory's create() keeps the provider references passed to it, so every provider must be
   * assigned before it appears as an argument; moving a line above one of its inputs would hand
   * that factory an unset field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final AppModule appModuleParam,
      final NetworkModule networkModuleParam,
      final DataConverterModule dataConverterModuleParam,
      final ScarletModule scarletModuleParam,
      final RetrofitModule retrofitModuleParam,
      final AuthModule authModuleParam,
      final FirebaseDatabaseModuleV1 firebaseDatabaseModuleV1Param,
      final FirebaseDatabaseModuleV2 firebaseDatabaseModuleV2Param,
      final AudioModule audioModuleParam,
      final BroadcastRoomModule broadcastRoomModuleParam,
      final BeliveApplication applicationParam) {
    // None of these six providers is wrapped in DoubleCheck: each get() makes a new subcomponent
    // factory that captures this component through its inner-class reference.
    this.startActivitySubcomponentFactoryProvider =
        new Provider<StartBuilder_StartActivity$app_release.StartActivitySubcomponent.Factory>() {
          @Override
          public StartBuilder_StartActivity$app_release.StartActivitySubcomponent.Factory get() {
            return new StartActivitySubcomponentFactory();
          }
        };
    this.loginActivitySubcomponentFactoryProvider =
        new Provider<FacebookBuilder_LoginActivity$app_release.LoginActivitySubcomponent.Factory>() {
          @Override
          public FacebookBuilder_LoginActivity$app_release.LoginActivitySubcomponent.Factory get() {
            return new LoginActivitySubcomponentFactory();
          }
        };
    this.homeActivitySubcomponentFactoryProvider =
        new Provider<HomeBuilder_HomeActivity$app_release.HomeActivitySubcomponent.Factory>() {
          @Override
          public HomeBuilder_HomeActivity$app_release.HomeActivitySubcomponent.Factory get() {
            return new HomeActivitySubcomponentFactory();
          }
        };
    this.broadcastActivitySubcomponentFactoryProvider =
        new Provider<BroadcastBuilder_BroadcastActivity$app_release.BroadcastActivitySubcomponent.Factory>() {
          @Override
          public BroadcastBuilder_BroadcastActivity$app_release.BroadcastActivitySubcomponent.Factory
              get() {
            return new BroadcastActivitySubcomponentFactory();
          }
        };
    this.broadcastHostActivitySubcomponentFactoryProvider =
        new Provider<BroadcastFragmentBuilder_BroadcastHostActivity$app_release.BroadcastHostActivitySubcomponent.Factory>() {
          @Override
          public BroadcastFragmentBuilder_BroadcastHostActivity$app_release.BroadcastHostActivitySubcomponent.Factory
              get() {
            return new BroadcastHostActivitySubcomponentFactory();
          }
        };
    this.broadcastFragmentSubcomponentFactoryProvider =
        new Provider<BroadcastFragmentBuilder_BroadcastFragment$app_release.BroadcastFragmentSubcomponent.Factory>() {
          @Override
          public BroadcastFragmentBuilder_BroadcastFragment$app_release.BroadcastFragmentSubcomponent.Factory
              get() {
            return new BroadcastFragmentSubcomponentFactory();
          }
        };
    // InstanceFactory always returns the same object it was given, the application passed to the
    // Builder.
    this.applicationProvider = InstanceFactory.<BeliveApplication>create(applicationParam);
    // Unscoped, but it only calls the module with the single application, so repeated get() calls
    // still go back to that one application.
    this.provideContextProvider =
        AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider);
    // Must come after provideContextProvider, since the factory reads that field when it is
    // created here.
    this.provideSocketSharedPrefsProvider =
        DoubleCheck.provider(
            ScarletModule_ProvideSocketSharedPrefsFactory.create(
                scarletModuleParam, provideContextProvider));
    this.provideCookieManagerProvider =
        DoubleCheck.provider(
            AuthModule_ProvideCookieManagerFactory.create(authModuleParam));
    this.provideAuthSharedPrefsProvider =
        DoubleCheck.provider(
            AuthModule_ProvideAuthSharedPrefsFactory.create(
                authModuleParam, provideContextProvider));
    // Depends on provideAuthSharedPrefsProvider, which is why the auth prefs are assigned on the
    // line above.
    this.provideCookieHelperProvider =
        DoubleCheck.provider(
            AuthModule_ProvideCookieHelperFactory.create(
                authModuleParam, provideAuthSharedPrefsProvider));
    // The raw cast binds the BeliveLogger factory as a Provider of Logger; DoubleCheck then makes
    // it one shared logger.
    this.provideLoggerProvider =
        DoubleCheck.provider((Provider) BeliveLogger_Factory.create());
    // Needs the cookie manager, cookie helper and logger to be set already; cached, so the
    // application initializer and the direct injection into the application receive the same
    // manager.
    this.facebookManagerProvider =
        DoubleCheck.provider(
            FacebookManager_Factory.create(
                provideCookieManagerProvider, provideCookieHelperProvider, provideLoggerProvider));
    this.provideRxSchedulersProvider =
        DoubleCheck.provider(
            AppModule_ProvideRxSchedulersFactory.create(appModuleParam));
    // Left uncached so holders of separate CompositeDisposables can dispose theirs without
    // clearing another's subscriptions.
    this.provideCompositeDisposableProvider =
        AppModule_ProvideCompositeDisposableFactory.create(appModuleParam);
    this.permissionsManagerProvider =
        DoubleCheck.provider(PermissionsManager_Factory.create());
    this.provideApiUrlV1Provider =
        RetrofitModule_ProvideApiUrlV1Factory.create(retrofitModuleParam);
    // Cached, so both HTTP client builders built from the unscoped builder provider attach this
    // same interceptor.
    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModuleParam));
    this.provideDefaultHttpClientBuilderProvider =
        NetworkModule_ProvideDefaultHttpClientBuilderFactory.create(
            networkModuleParam, provideHttpLoggingInterceptorProvider);
    this.provideBasicAuthKeyProvider =
        NetworkModule_ProvideBasicAuthKeyFactory.create(networkModuleParam);
    // Cached client built from a fresh default builder plus the cookie helper and basic auth key;
    // both Retrofit instances below share it.
    this.provideHttpClientProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideHttpClientFactory.create(
                retrofitModuleParam,
                provideDefaultHttpClientBuilderProvider,
                provideCookieHelperProvider,
                provideBasicAuthKeyProvider));
    this.provideGsonProvider =
        DoubleCheck.provider(
            DataConverterModule_ProvideGsonFactory.create(dataConverterModuleParam));
    this.gsonConverterFactoryProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideGsonConverterFactoryFactory.create(
                retrofitModuleParam, provideGsonProvider));
    this.provideCallAdapterFactoryProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideCallAdapterFactoryFactory.create(
                retrofitModuleParam, provideRxSchedulersProvider));
    // One cached Retrofit.Builder, holding the Gson converter and Rx call adapter, is shared by
    // both the v1 and v2 Retrofit providers.
    this.provideDefaultRetrofitBuilderProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideDefaultRetrofitBuilderFactory.create(
                retrofitModuleParam, gsonConverterFactoryProvider, provideCallAdapterFactoryProvider));
    // Combines the unscoped v1 URL with the shared client and builder; cached, so the URL is read
    // only once, on first use.
    this.provideRetrofitV1Provider =
        DoubleCheck.provider(
            RetrofitModule_ProvideRetrofitV1Factory.create(
                retrofitModuleParam,
                provideApiUrlV1Provider,
                provideHttpClientProvider,
                provideDefaultRetrofitBuilderProvider));
    this.provideApiServiceV1Provider =
        DoubleCheck.provider(
            RetrofitModule_ProvideApiServiceV1Factory.create(
                retrofitModuleParam, provideRetrofitV1Provider));
    this.provideApiUrlV2Provider =
        RetrofitModule_ProvideApiUrlV2Factory.create(retrofitModuleParam);
    // Same client and builder as v1 with the v2 URL; both the auth service and the v2 API service
    // are created from this Retrofit.
    this.provideRetrofitV2Provider =
        DoubleCheck.provider(
            RetrofitModule_ProvideRetrofitV2Factory.create(
                retrofitModuleParam,
                provideApiUrlV2Provider,
                provideHttpClientProvider,
                provideDefaultRetrofitBuilderProvider));
    // Comes from the v2 Retrofit, so it shares that base URL and HTTP client.
    this.provideAuthServiceProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideAuthServiceFactory.create(
                retrofitModuleParam, provideRetrofitV2Provider));
    // Derived from the application instance rather than from provideContextProvider, and cached.
    this.provideAppPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppPreferencesFactory.create(appModuleParam, applicationProvider));
    this.provideApiServiceV2Provider =
        DoubleCheck.provider(
            RetrofitModule_ProvideApiServiceV2Factory.create(
                retrofitModuleParam, provideRetrofitV2Provider));
    // A second client separate from the cached provideHttpClientProvider: built from its own
    // builder call without the cookie helper or basic auth key, and it feeds only the websocket
    // protocol.
    this.provideDefaultHttpClientProvider =
        NetworkModule_ProvideDefaultHttpClientFactory.create(
            networkModuleParam, provideDefaultHttpClientBuilderProvider);
    // Unscoped, but its only reader is the cached Scarlet provider, so it is resolved once, when
    // Scarlet is first built.
    this.provideDefaultProtocolProvider =
        ScarletModule_ProvideDefaultProtocolFactory.create(
            scarletModuleParam, provideDefaultHttpClientProvider);
    this.provideAndroidLifecycleProvider =
        DoubleCheck.provider(
            AppModule_ProvideAndroidLifecycleFactory.create(appModuleParam, applicationProvider));
    this.provideGsonMessageAdapterFactoryProvider =
        DoubleCheck.provider(
            ScarletModule_ProvideGsonMessageAdapterFactoryFactory.create(
                scarletModuleParam, provideGsonProvider));
    this.provideRxStreamAdapterFactoryProvider =
        DoubleCheck.provider(
            ScarletModule_ProvideRxStreamAdapterFactoryFactory.create(scarletModuleParam));
    // Joins the cached lifecycle, Gson message adapter and Rx stream adapter; unscoped, yet read
    // only while the single Scarlet is built.
    this.provideDefaultConfigurationProvider =
        ScarletModule_ProvideDefaultConfigurationFactory.create(
            scarletModuleParam,
            provideAndroidLifecycleProvider,
            provideGsonMessageAdapterFactoryProvider,
            provideRxStreamAdapterFactoryProvider);
    this.provideScarletProvider =
        DoubleCheck.provider(
            ScarletModule_ProvideScarletFactory.create(
                scarletModuleParam,
                provideDefaultProtocolProvider,
                provideDefaultConfigurationProvider));
    // Cached, so every room manager from the unscoped provider below talks through this one
    // service.
    this.provideBroadcastMessageServiceProvider =
        DoubleCheck.provider(
            BroadcastRoomModule_ProvideBroadcastMessageServiceFactory.create(
                broadcastRoomModuleParam, provideScarletProvider));
    // Not cached: each get(), for example one per presenter resolution, returns a new manager with
    // its own CompositeDisposable from the unscoped provider.
    this.provideBroadcastRoomManagerProvider =
        BroadcastRoomModule_ProvideBroadcastRoomManagerFactory.create(
            broadcastRoomModuleParam,
            provideBroadcastMessageServiceProvider,
            provideSocketSharedPrefsProvider,
            provideCompositeDisposableProvider,
            provideRxSchedulersProvider,
            provideLoggerProvider);
    // Both Firebase URL strings are unscoped and read only when the cached manager that uses them
    // is first built.
    this.provideFirebaseDatabaseUrlV1Provider =
        FirebaseDatabaseModuleV1_ProvideFirebaseDatabaseUrlV1Factory.create(
            firebaseDatabaseModuleV1Param);
    this.firebaseDatabaseManagerV1Provider =
        DoubleCheck.provider(
            FirebaseDatabaseManagerV1_Factory.create(
                provideContextProvider,
                provideLoggerProvider,
                provideFirebaseDatabaseUrlV1Provider));
    this.provideFirebaseDatabaseUrlV2Provider =
        FirebaseDatabaseModuleV2_ProvideFirebaseDatabaseUrlV2Factory.create(
            firebaseDatabaseModuleV2Param);
    this.firebaseDatabaseManagerV2Provider =
        DoubleCheck.provider(
            FirebaseDatabaseManagerV2_Factory.create(
                provideFirebaseDatabaseUrlV2Provider, provideLoggerProvider));
    // Unscoped: each get() asks the module for an AudioManager built from the application context.
    this.provideAudioManagerProvider =
        AudioModule_ProvideAudioManagerFactory.create(audioModuleParam, provideContextProvider);
  }

  /**
   * Entry point for the application itself; must be called before the application dispatches
   * injection to any activity or fragment.
   */
  @Override
  public void inject(BeliveApplication application) {
    injectBeliveApplication(application);
  }

  /**
   * Order shown: the dispatching injector first, then the initializer set, then FacebookManager;
   * building the set already resolves FacebookManager, so the last get() returns that cached
   * instance.
   */
  private BeliveApplication injectBeliveApplication(BeliveApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(
        instance, getDispatchingAndroidInjectorOfObject());
    BeliveApplication_MembersInjector.injectInitializers(instance, getAppInitializers());
    BeliveApplication_MembersInjector.injectFacebookManager(instance, facebookManagerProvider.get());
    return instance;
  }

  /**
   * Holds only the application; modules are not configurable and are created fresh in build().
   */
  private static final class Builder extends AppComponent.Builder {
    private BeliveApplication seedInstance;

    @Override
    public void seedInstance(BeliveApplication instance) {
      // A null application fails here with a NullPointerException instead of surfacing later
      // inside the graph.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppComponent build() {
      // If seedInstance was never called, this throws an IllegalStateException naming
      // BeliveApplication.
      Preconditions.checkBuilderRequirement(seedInstance, BeliveApplication.class);
      // Every build() makes new modules and a new component, so two builds share no cached
      // instances.
      return new DaggerAppComponent(
          new AppModule(),
          new NetworkModule(),
          new DataConverterModule(),
          new ScarletModule(),
          new RetrofitModule(),
          new AuthModule(),
          new FirebaseDatabaseModuleV1(),
          new FirebaseDatabaseModuleV2(),
          new AudioModule(),
          new BroadcastRoomModule(),
          seedInstance);
    }
  }

  /**
   * Each create() makes a new subcomponent with a new StartModule bound to the given activity; a
   * null activity throws a NullPointerException.
   */
  private final class StartActivitySubcomponentFactory
      implements StartBuilder_StartActivity$app_release.StartActivitySubcomponent.Factory {
    @Override
    public StartBuilder_StartActivity$app_release.StartActivitySubcomponent create(
        StartActivity activity) {
      Preconditions.checkNotNull(activity);
      return new StartActivitySubcomponentImpl(new StartModule(), activity);
    }
  }

  /**
   * The activity is null-checked, but the subcomponent built from it keeps no activity-bound
   * bindings.
   */
  private final class LoginActivitySubcomponentFactory
      implements FacebookBuilder_LoginActivity$app_release.LoginActivitySubcomponent.Factory {
    @Override
    public FacebookBuilder_LoginActivity$app_release.LoginActivitySubcomponent create(
        LoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Like the Start factory: a new HomeModule and subcomponent for each create(), failing fast on a
   * null activity.
   */
  private final class HomeActivitySubcomponentFactory
      implements HomeBuilder_HomeActivity$app_release.HomeActivitySubcomponent.Factory {
    @Override
    public HomeBuilder_HomeActivity$app_release.HomeActivitySubcomponent create(HomeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new HomeActivitySubcomponentImpl(new HomeModule(), activity);
    }
  }

  /**
   * Null-checks the activity and builds a subcomponent that only supplies the presenter factory.
   */
  private final class BroadcastActivitySubcomponentFactory
      implements BroadcastBuilder_BroadcastActivity$app_release.BroadcastActivitySubcomponent.Factory {
    @Override
    public BroadcastBuilder_BroadcastActivity$app_release.BroadcastActivitySubcomponent create(
        BroadcastActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BroadcastActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Per-StartActivity graph: its only own bindings are the activity and an AppNavigator built from
   * it; everything else is read from the root component.
   */
  private final class StartActivitySubcomponentImpl
      implements StartBuilder_StartActivity$app_release.StartActivitySubcomponent {
    private Provider<AppNavigator> provideAppNavigatorProvider;

    private Provider<StartActivity> activityProvider;

    private StartActivitySubcomponentImpl(StartModule startModuleParam, StartActivity activity) {
      initialize(startModuleParam, activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StartModule startModuleParam, final StartActivity activity) {
      // Binds this exact activity so the navigator factory can build against it.
      this.activityProvider = InstanceFactory.<StartActivity>create(activity);
      // Unscoped, so each get() on the injected provider asks StartModule for a navigator again.
      this.provideAppNavigatorProvider =
          StartModule_ProvideAppNavigatorFactory.create(startModuleParam, activityProvider);
    }

    @Override
    public void inject(StartActivity startActivity) {
      injectStartActivity(startActivity);
    }

    /**
     * Injects a new fragment injector and a new view model factory each time; the navigator goes
     * in as a provider, so it is resolved later, only when the activity calls get().
     */
    private StartActivity injectStartActivity(StartActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      StartActivity_MembersInjector.injectStartViewModelFactory(
          instance, getStartViewModel_AssistedFactory());
      StartActivity_MembersInjector.injectAppNavigatorProvider(instance, provideAppNavigatorProvider);
      return instance;
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf();
    }

    /**
     * This reuses the root map, so the fragment injector holds only the fragment installed there
     * (BroadcastFragment).
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Delegates to the root so the view model factory is built from the root component's
     * providers.
     */
    private StartViewModel_AssistedFactory getStartViewModel_AssistedFactory() {
      return DaggerAppComponent.this.getStartViewModel_AssistedFactory();
    }
  }

  /**
   * Login graph without its own bindings; the constructor ignores the activity it receives.
   */
  private final class LoginActivitySubcomponentImpl
      implements FacebookBuilder_LoginActivity$app_release.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity activity) {}

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // The login view model factory is built with no arguments, so it draws nothing from this
      // graph.
      LoginActivity_MembersInjector.injectLoginViewModelFactory(
          instance, new LoginViewModel_AssistedFactory());
      return instance;
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }
  }

  /**
   * Per-HomeActivity graph: binds the activity and an AppNavigator factory from HomeModule; the
   * rest comes from the root.
   */
  private final class HomeActivitySubcomponentImpl
      implements HomeBuilder_HomeActivity$app_release.HomeActivitySubcomponent {
    private Provider<AppNavigator> provideAppNavigatorProvider;

    private Provider<HomeActivity> activityProvider;

    private HomeActivitySubcomponentImpl(HomeModule homeModuleParam, HomeActivity activity) {
      initialize(homeModuleParam, activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomeModule homeModuleParam, final HomeActivity activity) {
      this.activityProvider = InstanceFactory.<HomeActivity>create(activity);
      this.provideAppNavigatorProvider =
          HomeModule_ProvideAppNavigatorFactory.create(homeModuleParam, activityProvider);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    /**
     * Same pattern as StartActivity: fragment injector, then the view model factory from the root,
     * then the navigator provider.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      HomeActivity_MembersInjector.injectHomeViewModelFactory(instance, getHomeViewModel_AssistedFactory());
      HomeActivity_MembersInjector.injectAppNavigatorProvider(instance, provideAppNavigatorProvider);
      return instance;
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf();
    }

    /**
     * Built over the root map, so only BroadcastFragment can be injected through it.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    private HomeViewModel_AssistedFactory getHomeViewModel_AssistedFactory() {
      return DaggerAppComponent.this.getHomeViewModel_AssistedFactory();
    }
  }

  /**
   * Unlike the other activity graphs, this one injects no fragment injector, only the presenter
   * factory.
   */
  private final class BroadcastActivitySubcomponentImpl
      implements BroadcastBuilder_BroadcastActivity$app_release.BroadcastActivitySubcomponent {
    private BroadcastActivitySubcomponentImpl(BroadcastActivity activity) {}

    @Override
    public void inject(BroadcastActivity broadcastActivity) {
      injectBroadcastActivity(broadcastActivity);
    }

    /**
     * A new presenter factory for each injection, holding the root's providers, including unscoped
     * ones such as the room and audio managers.
     */
    private BroadcastActivity injectBroadcastActivity(BroadcastActivity instance) {
      BroadcastActivity_MembersInjector.injectBroadcastPresenterFactory(
          instance, getBroadcastPresenter_AssistedFactory());
      return instance;
    }

    private BroadcastPresenter_AssistedFactory getBroadcastPresenter_AssistedFactory() {
      return DaggerAppComponent.this.getBroadcastPresenter_AssistedFactory();
    }
  }

  /**
   * Null-checks the host activity and returns a new subcomponent that keeps no reference to it.
   */
  private final class BroadcastHostActivitySubcomponentFactory
      implements BroadcastFragmentBuilder_BroadcastHostActivity$app_release.BroadcastHostActivitySubcomponent.Factory {
    @Override
    public BroadcastFragmentBuilder_BroadcastHostActivity$app_release.BroadcastHostActivitySubcomponent create(
        BroadcastHostActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BroadcastHostActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Null-checks the fragment; the subcomponent built from it ignores the fragment itself.
   */
  private final class BroadcastFragmentSubcomponentFactory
      implements BroadcastFragmentBuilder_BroadcastFragment$app_release.BroadcastFragmentSubcomponent.Factory {
    @Override
    public BroadcastFragmentBuilder_BroadcastFragment$app_release.BroadcastFragmentSubcomponent create(
        BroadcastFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BroadcastFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Host activity graph whose only job is supplying the fragment injector, so its
   * BroadcastFragment can be injected.
   */
  private final class BroadcastHostActivitySubcomponentImpl
      implements BroadcastFragmentBuilder_BroadcastHostActivity$app_release.BroadcastHostActivitySubcomponent {
    private BroadcastHostActivitySubcomponentImpl(BroadcastHostActivity activity) {}

    @Override
    public void inject(BroadcastHostActivity broadcastHostActivity) {
      injectBroadcastHostActivity(broadcastHostActivity);
    }

    /**
     * The injected dispatcher holds the root map, where BroadcastFragment is the only fragment
     * class.
     */
    private BroadcastHostActivity injectBroadcastHostActivity(BroadcastHostActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return DaggerAppComponent.this.getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }
  }

  /**
   * Fragment graph with no bindings of its own; injection reads from the root component.
   */
  private final class BroadcastFragmentSubcomponentImpl
      implements BroadcastFragmentBuilder_BroadcastFragment$app_release.BroadcastFragmentSubcomponent {
    private BroadcastFragmentSubcomponentImpl(BroadcastFragment fragment) {}

    @Override
    public void inject(BroadcastFragment broadcastFragment) {
      injectBroadcastFragment(broadcastFragment);
    }

    private BroadcastFragment injectBroadcastFragment(BroadcastFragment instance) {
      // Takes the root's Object injector, the same kind the application receives, so the fragment
      // dispatches through the same six class entries.
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      // BroadcastViewModel_AssistedFactory takes no dependencies from this component.
      BroadcastFragment_MembersInjector.injectBroadcastViewModelFactory(
          instance, new BroadcastViewModel_AssistedFactory());
      return instance;
    }
  }
}
