package tv.belive.broadcaster.firebase_data_v2;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Mirrors the children of a database query into a RecyclerView, in the query's order: each child
 * added, changed, removed or moved becomes the matching notifyItem call.
 */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final String TAG = "FirebaseRecyclerAdapter";

    protected int mModelLayout;
    protected Class<VH> mViewHolderClass;

    private Class<T> mModelClass;
    private Query mQuery;
    private final List<DataSnapshot> mSnapshots = new ArrayList<>();

    private final ChildEventListener mListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            int index = indexAfter(previousChildName);
            mSnapshots.add(index, snapshot);
            notifyItemInserted(index);
        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
            int index = indexOf(snapshot.getKey());
            mSnapshots.set(index, snapshot);
            notifyItemChanged(index);
        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {
            int index = indexOf(snapshot.getKey());
            mSnapshots.remove(index);
            notifyItemRemoved(index);
        }

        @Override
        public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
            int oldIndex = indexOf(snapshot.getKey());
            mSnapshots.remove(oldIndex);
            int index = indexAfter(previousChildName);
            mSnapshots.add(index, snapshot);
            notifyItemMoved(oldIndex, index);
        }

        @Override
        public void onCancelled(DatabaseError error) {
            FirebaseRecyclerAdapter.this.onCancelled(error);
        }
    };

    /**
     * @param modelClass the class each child is read into
     * @param modelLayout the layout of one item
     * @param viewHolderClass holds the item's views; needs a public constructor taking the item's {@link View}
     * @param query the children to show, e.g. {@code limitToLast(100)} of a location
     */
    public FirebaseRecyclerAdapter(Class<T> modelClass, @LayoutRes int modelLayout, Class<VH> viewHolderClass,
                                   Query query) {
        mModelClass = modelClass;
        mModelLayout = modelLayout;
        mViewHolderClass = viewHolderClass;
        mQuery = query;
        mQuery.addChildEventListener(mListener);
    }

    /**
     * Stops the updates; the owner calls it when the list is torn down.
     */
    public void cleanup() {
        mQuery.removeEventListener(mListener);
    }

    @Override
    public int getItemCount() {
        return mSnapshots.size();
    }

    public T getItem(int position) {
        return mSnapshots.get(position).getValue(mModelClass);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        try {
            Constructor<VH> constructor = mViewHolderClass.getConstructor(View.class);
            return constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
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
        // The view type is the layout, so onCreateViewHolder inflates it directly
        return mModelLayout;
    }

    protected void onCancelled(DatabaseError error) {
        Log.w(TAG, error.toException());
    }

    private int indexOf(String key) {
        for (int i = 0; i < mSnapshots.size(); i++) {
            if (mSnapshots.get(i).getKey().equals(key)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Key not found: " + key);
    }

    private int indexAfter(String previousChildName) {
        return previousChildName == null ? 0 : indexOf(previousChildName) + 1;
    }
}
