/*
 * Looks up spinner_cb_selector in the source view and assigns it to
 * CreateBroadcastSelectorSpinner.spinner; the source defaults to the target itself. unbind clears
 * that field and the stored target.
 */
package tv.belive.broadcaster.control;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.belive.broadcaster.R;

public class CreateBroadcastSelectorSpinner_ViewBinding implements Unbinder {
    private CreateBroadcastSelectorSpinner target;

    @UiThread
    public CreateBroadcastSelectorSpinner_ViewBinding(CreateBroadcastSelectorSpinner target) {
        this(target, target);
    }

    @UiThread
    public CreateBroadcastSelectorSpinner_ViewBinding(CreateBroadcastSelectorSpinner target, View source) {
        this.target = target;

        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_cb_selector, "field 'spinner'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateBroadcastSelectorSpinner target = this.target;
        // Calling unbind twice throws instead of clearing again, since target is nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinner = null;
    }
}
