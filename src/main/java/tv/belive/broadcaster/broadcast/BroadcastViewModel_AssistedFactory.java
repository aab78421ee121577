/*
 * Builds a new BroadcastViewModel on each create call, from a BroadcastState supplied at call
 * time.
 */
package tv.belive.broadcaster.broadcast;

import javax.inject.Inject;

public final class BroadcastViewModel_AssistedFactory implements BroadcastViewModel.Factory {
  @Inject
  public BroadcastViewModel_AssistedFactory() {
  }

  @Override
  public BroadcastViewModel create(BroadcastState state) {
    return new BroadcastViewModel(state);
  }
}
