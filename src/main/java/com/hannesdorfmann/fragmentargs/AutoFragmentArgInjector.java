package com.hannesdorfmann.fragmentargs;

/**
 * The injector FragmentArgs.inject looks up by name. It hands each fragment annotated with
 * FragmentWithArgs to its builder's injectArguments; any other target gets nothing.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

  @Override
  public void inject(Object target) {
    Class<?> targetClass = target.getClass();
    String targetName = targetClass.getCanonicalName();

    if (tv.belive.broadcaster.ui.home.InAppFragment.class.getName().equals(targetName)) {
      tv.belive.broadcaster.ui.home.InAppFragmentBuilder.injectArguments((tv.belive.broadcaster.ui.home.InAppFragment) target);
      return;
    }
  }
}
