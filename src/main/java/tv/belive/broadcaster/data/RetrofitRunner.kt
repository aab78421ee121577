package tv.belive.broadcaster.data

import javax.inject.Inject

/**
 * Injectable with no dependencies; nothing in the app calls it yet.
 */
class RetrofitRunner @Inject constructor()
