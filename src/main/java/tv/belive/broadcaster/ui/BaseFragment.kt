package tv.belive.broadcaster.ui

import dagger.android.support.DaggerFragment

/**
 * A fragment injected on attach.
 */
abstract class BaseFragment : DaggerFragment()
