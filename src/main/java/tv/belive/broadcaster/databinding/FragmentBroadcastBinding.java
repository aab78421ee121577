/*
 * Gives typed access to the views of the fragment_broadcast layout and the BroadcastState bound to
 * it. The inflate and bind helpers all go through ViewDataBinding, which builds the concrete
 * binding for that layout, so callers get this abstract type back. A caller inflates or binds
 * once, then calls setState; the subclass marks the binding dirty so that the text view shows the
 * state's id on the next rebind. The two view fields are fixed at construction and never
 * reassigned.
 */
package tv.belive.broadcaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.belive.broadcaster.R;
import tv.belive.broadcaster.broadcast.BroadcastState;

public abstract class FragmentBroadcastBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootBroadcast;

  @NonNull
  public final TextView textView4;

  /**
   * Holds the last value passed to setState, and may be null; only the subclass writes it, and
   * getState just reads it back.
   */
  @Bindable
  protected BroadcastState mState;

  protected FragmentBroadcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootBroadcast, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootBroadcast = rootBroadcast;
    this.textView4 = textView4;
  }

  /**
   * Implemented by the generated subclass, which also has to flag the binding dirty so that the
   * new state reaches the views.
   */
  public abstract void setState(@Nullable BroadcastState state);

  @Nullable
  public BroadcastState getState() {
    return mState;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is tied to R.layout.fragment_broadcast, so a binding of the wrong layout cannot
    // come back from here.
    return ViewDataBinding.<FragmentBroadcastBinding>inflateInternal(inflater, R.layout.fragment_broadcast, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the views are created detached, so the caller must add
    // binding.getRoot() itself.
    return ViewDataBinding.<FragmentBroadcastBinding>inflateInternal(inflater, R.layout.fragment_broadcast, null, false, component);
  }

  public static FragmentBroadcastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBroadcastBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views that already exist, and the cast relies on the view having come from
    // fragment_broadcast.
    return (FragmentBroadcastBinding)bind(component, view, R.layout.fragment_broadcast);
  }
}
