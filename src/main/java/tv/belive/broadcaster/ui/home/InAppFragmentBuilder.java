/*
 * Collects InAppFragment arguments in a Bundle under fixed string keys, then either returns a copy
 * of that Bundle or attaches it to a new InAppFragment. injectArguments reads the same keys back
 * into the fragment through its setters, so the put and get key strings must match exactly or a
 * field is silently left unset.
 */
package tv.belive.broadcaster.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class InAppFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  @NonNull
  public InAppFragmentBuilder broadcastId(int broadcastId) {
    this.mArguments.putInt("broadcastId", broadcastId);
    return this;
  }

  /**
   * A null value stores nothing, so the key stays absent and injectArguments skips the setter,
   * leaving the fragment's own default.
   */
  @NonNull
  public InAppFragmentBuilder image(@Nullable String image) {
    if(image != null) this.mArguments.putString("image", image);

    return this;
  }

  @NonNull
  public InAppFragmentBuilder showHostName(@Nullable String showHostName) {
    if(showHostName != null) this.mArguments.putString("showHostName", showHostName);

    return this;
  }

  @NonNull
  public InAppFragmentBuilder title(@Nullable String title) {
    if(title != null) this.mArguments.putString("title", title);

    return this;
  }

  @NonNull
  public Bundle buildBundle() {
    // Returns a copy, so later builder calls do not alter a Bundle already handed out.
    return new Bundle(this.mArguments);
  }

  public static final void injectArguments(@NonNull final InAppFragment f) {
    Bundle args = f.getArguments();
    // Arguments are required: a fragment created without setArguments fails here instead of
    // keeping its default fields.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    } else {
      if(args != null && args.containsKey("image")) {
        f.setImage(args.getString("image"));
      }

      if(args != null && args.containsKey("broadcastId")) {
        f.setBroadcastId(args.getInt("broadcastId"));
      }

      if(args != null && args.containsKey("showHostName")) {
        f.setShowHostName(args.getString("showHostName"));
      }

      if(args != null && args.containsKey("title")) {
        f.setTitle(args.getString("title"));
      }

    }
  }

  @NonNull
  public final InAppFragment build() {
    InAppFragment fragment = new InAppFragment();
    fragment.setArguments(this.mArguments);
    return fragment;
  }
}
