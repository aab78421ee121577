/*
 * Maps a layout id and its root view's tag to the binding class of this module's one data-binding
 * layout, fragment_broadcast. It also maps that tag back to the layout id, and the bindable ids
 * back to their names.
 */
package tv.belive.broadcaster;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import tv.belive.broadcaster.databinding.FragmentBroadcastBindingImpl;

/**
 * Finds the binding class of each data-binding layout of this module from the layout id and the
 * tag the root view carries ("layout/fragment_broadcast_0").
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal number of the layout. It must not be 0, because SparseIntArray.get returns 0 for an
   * absent key, and a 0 below means the layout is not this module's.
   */
  private static final int LAYOUT_FRAGMENTBROADCAST = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.belive.broadcaster.R.layout.fragment_broadcast, LAYOUT_FRAGMENTBROADCAST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTBROADCAST: {
          // Any other tag on the root view is refused with an exception rather than a null result.
          if ("layout/fragment_broadcast_0".equals(tag)) {
            return new FragmentBroadcastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_broadcast is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  /**
   * No layout of this module has a merge root, so no binding spans several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same value as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 give null, since SparseArray.get returns null for an absent key.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "state");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_broadcast_0", tv.belive.broadcaster.R.layout.fragment_broadcast);
    }
  }
}
