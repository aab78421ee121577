/*
 * Supplies the presenter's view state by creating a new BroadcastView$$State on each request.
 */
package tv.belive.broadcaster.ui.broadcast;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BroadcastPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new BroadcastView$$State();
	}
}
