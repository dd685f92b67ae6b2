// The other part of VideoMetadataLoader: library code that builds the Play services registry.
package unnamed;

public final class VideoMetadataLoader implements ServiceProvider {

  /**
   * Returns whether the caller is this app and has access, or, where supported, a trusted
   * package.
   */
  public boolean isCallerTrusted() {
    // When the binder caller runs under this app's own uid, access alone decides; any other caller
    // is judged by its package name.
    int callingUID = Binder.getCallingUid();
    int contextUID = android.os.Process.myUid();

    if (callingUID == contextUID) {
      return AccessChecks.hasAccess(context);
    }

    if (CursorUtil.isSupported()) {
      // The name is looked up only where CursorUtil.isSupported() holds; an unknown uid yields
      // null and falls through to false.
      String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
      if (packageName != null) {
        return PlatformCompat.isTrustedPackage(context.getPackageManager(), packageName);
      }
    }

    return false;
  }

  public PackageInfo getPackageInfo2(int flags, String packageName)
          throws PackageManager.NameNotFoundException {
    PackageManager pm = context.getPackageManager();

    // Throws NameNotFoundException when no package of that name is installed.
    return pm.getPackageInfo(packageName, flags);
  }

  @Override
  public Object get() {
    Object shared = ServiceRegistry.SHARED;
    RegistryBuilder builder = new RegistryBuilder();
    (builder.context = this.context).getClass();
    // Each provider slot gets a default only while it is still null; a slot already filled on the
    // builder is kept.
    if (builder.baseProvider == null) {
      builder.baseProvider = ServiceRegistry.DEFAULT_PROVIDER;
    }
    if (builder.contextProvider == null) {
      Context appContext = (Context) builder.context;
      builder.contextProvider = CachingProvider.wrap(new ContextSource(appContext, false));
    }
    if (builder.dependentProvider == null) {
      builder.dependentProvider = new KeyedProvider(3, builder);
    }
    if (builder.loadersProvider == null) {
      Context appContext = (Context) builder.context;
      ArrayList list = new ArrayList<>();
      VideoMetadataLoader loader = new VideoMetadataLoader(appContext);
      ResolverLoader resolverLoader = new ResolverLoader(loader);
      new ConcurrentHashMap<>();
      // The chain's list holds the resolver-backed loader first, then the default loader.
      Collections.addAll(list, new MediaLoader[]{resolverLoader, new DefaultLoader()});
      builder.loadersProvider = CachingProvider.wrap(new LoaderChain(list));
    }
    if (builder.lateProvider == null) {
      builder.lateProvider = new KeyedFactory(1, builder);
    }
    // The casts below throw ClassCastException if a slot holds a provider of another type.
    Context appContext = (Context) builder.context;
    ServiceProvider baseProvider = (ServiceProvider) builder.baseProvider;
    ServiceProvider contextProvider = (ServiceProvider) builder.contextProvider;
    KeyedProvider dependentProvider = (KeyedProvider) builder.dependentProvider;
    ServiceProvider loadersProvider = (ServiceProvider) builder.loadersProvider;
    KeyedFactory lateProvider = (KeyedFactory) builder.lateProvider;
    return new ServiceRegistry(appContext, baseProvider, contextProvider, dependentProvider, loadersProvider, lateProvider);
  }
}
