/*
 * Concrete binding that keeps textView4's text in sync with the id of the current BroadcastState.
 * setState and invalidateAll set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later reads and clears those bits in one step and writes the text only if a
 * relevant bit was set. No observable fields are tracked, so only explicit calls drive updates.
 */
package tv.belive.broadcaster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.belive.broadcaster.broadcast.BroadcastState;

public class FragmentBroadcastBindingImpl extends FragmentBroadcastBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentBroadcastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two tagged views from the inflated tree into an array, which
        // the private constructor then casts into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentBroadcastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags on the child views so that only the root keeps a tag, set just
        // below, linking it back to this binding.
        this.rootBroadcast.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind, so the text is written once even before any state
                // has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the generated id of the state variable, and any other id is reported as not handled
        // by returning false.
        if (1 == variableId) {
            setState((tv.belive.broadcaster.broadcast.BroadcastState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable tv.belive.broadcaster.broadcast.BroadcastState State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x1 marks the state as changed, and the notify call then tells listeners of the
            // id-1 property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as there are no observed local fields, matching the count of 0 passed to
        // the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a setState racing with this
            // binding pass sets a fresh bit and causes a later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateId = null;
        tv.belive.broadcaster.broadcast.BroadcastState state = mState;

        // The 0x3 mask covers both the state bit and the invalidate bit; for example, after only
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the text is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (state != null) {
                    // read state.id
                    stateId = state.getId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When the state is null, stateId stays null and the text view gets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, stateId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
