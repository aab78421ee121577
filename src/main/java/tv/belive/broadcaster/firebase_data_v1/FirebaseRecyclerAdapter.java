package tv.belive.broadcaster.firebase_data_v1;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.Query;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Mirrors a FirebaseArray of snapshots into a RecyclerView. Every change the array reports becomes
 * the matching notifyItem call, so adapter positions always follow the array's order.
 */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final String TAG = "FirebaseRecyclerAdapter";

    protected int mModelLayout;
    protected Class<VH> mViewHolderClass;

    private Class<T> mModelClass;
    private FirebaseArray mSnapshots;

    /**
     * Binds the snapshots of a Firebase query to a RecyclerView; viewHolderClass must have a
     * public constructor taking the item's {@link View}.
     * @param modelClass Firebase will marshall the data at a location into
     * an instance of a class that you provide
     * @param modelLayout This is the layout used to represent a single item in the list.
     * @param viewHolderClass The class that hold references to all sub-views in an instance modelLayout.
     * @param query The Firebase location to watch for data changes. Can also be a slice of a location,
     * using some combination of {@code limit()}, {@code startAt()}, and {@code endAt()}.
     */
    public FirebaseRecyclerAdapter(Class<T> modelClass, int modelLayout, Class<VH> viewHolderClass,
                                   Query query) {
        // Wraps the query in a FirebaseArray of its own, which this adapter then owns and releases
        // in cleanup().
        this(modelClass, modelLayout, viewHolderClass, new FirebaseArray(query));
    }

    FirebaseRecyclerAdapter(Class<T> modelClass, @LayoutRes int modelLayout,
                            Class<VH> viewHolderClass, FirebaseArray snapshots) {
        mModelClass = modelClass;
        mModelLayout = modelLayout;
        mViewHolderClass = viewHolderClass;
        mSnapshots = snapshots;
        // Translates array events into RecyclerView notifications. Here index is the new position,
        // and oldIndex is used only for MOVED.
        mSnapshots.setOnChangedListener(new FirebaseArray.OnChangedListener() {
            @Override
            public void onChanged(EventType type, int index, int oldIndex) {
                switch (type) {
                    case ADDED:
                        notifyItemInserted(index);
                        break;
                    case CHANGED:
                        notifyItemChanged(index);
                        break;
                    case REMOVED:
                        notifyItemRemoved(index);
                        break;
                    case MOVED:
                        // A move is reported from the old position to the new one, in that order.
                        notifyItemMoved(oldIndex, index);
                        break;
                    default:
                        // Reached only if EventType has a value that this switch does not handle.
                        throw new IllegalStateException("Incomplete case statement");
                }
            }

            @Override
            public void onCancelled(FirebaseError error) {
                FirebaseRecyclerAdapter.this.onCancelled(error);
            }
        });
    }

    /**
     * Stops the FirebaseArray's updates. The adapter never calls this itself, so the owner must
     * call it when the list is torn down.
     */
    public void cleanup() {
        mSnapshots.cleanup();
    }

    @Override
    public int getItemCount() {
        return mSnapshots.getCount();
    }

    public T getItem(int position) {
        return parseSnapshot(mSnapshots.getItem(position));
    }

    /**
     * Override this to build T from a snapshot some other way. The default maps the snapshot onto
     * mModelClass.
     */
    protected T parseSnapshot(DataSnapshot snapshot) {
        return snapshot.getValue(mModelClass);
    }

    public Firebase getRef(int position) {
        return mSnapshots.getItem(position).getRef();
    }

    @Override
    public long getItemId(int position) {
        // Stable ids come from the key's hashCode, so two different keys can collide and share an
        // id.
        return mSnapshots.getItem(position).getKey().hashCode();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type is the layout resource id (see getItemViewType), so it can be inflated
        // directly.
        View view = inflater.inflate(viewType, parent, false);
        try {
            // The view holder needs a public constructor that takes a View. Any reflection failure
            // is rethrown unchecked and crashes view creation.
            Constructor<VH> constructor = mViewHolderClass.getConstructor(View.class);
            return constructor.newInstance(view);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        populateViewHolder(viewHolder, getItem(position), position);
    }

    protected abstract void populateViewHolder(VH viewHolder, T model, int position);

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, and returning its id lets onCreateViewHolder inflate it
        // without a lookup.
        return mModelLayout;
    }

    /**
     * The default only logs the cancellation; override this to react to it.
     */
    protected void onCancelled(FirebaseError error) {
        Log.w(TAG, error.toException());
    }
}
