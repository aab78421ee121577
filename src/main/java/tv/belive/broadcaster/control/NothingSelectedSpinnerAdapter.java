package tv.belive.broadcaster.control;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * Wraps a SpinnerAdapter and puts a "nothing selected" row at position 0, so a spinner starts on a
 * prompt instead of the first item. The wrapped item at index i shows at position i + 1.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    protected static final int EXTRA = 1;
    protected SpinnerAdapter adapter;
    protected Context context;
    protected int nothingSelectedLayout;
    protected int nothingSelectedDropdownLayout;
    protected LayoutInflater layoutInflater;
    private String prompt;
    private String dropdownPrompt;

    /**
     * @param spinnerAdapter the items
     * @param nothingSelectedLayout row shown while nothing is selected; its text1 shows the prompt
     * @param nothingSelectedDropdownLayout prompt row of the drop-down list, or -1 for an empty row
     * @param prompt text of the nothing-selected row (see {@link #getNothingSelectedText()})
     * @param dropdownPrompt text of the drop-down prompt row
     */
    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout,
                                         int nothingSelectedDropdownLayout, String prompt,
                                         String dropdownPrompt, Context context) {
        this.adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        this.prompt = prompt;
        this.dropdownPrompt = dropdownPrompt;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The prompt shown at position 0; subclasses may pick it when the row is drawn.
     */
    protected String getNothingSelectedText() {
        return prompt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The prompt row and the item rows are different views, so none is converted.
        if (position == 0) {
            return getNothingSelectedView(parent);
        }
        return adapter.getView(position - EXTRA, null, parent);
    }

    protected View getNothingSelectedView(ViewGroup parent) {
        View view = layoutInflater.inflate(nothingSelectedLayout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getNothingSelectedText());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return nothingSelectedDropdownLayout == -1 ?
                    new View(context) :
                    getNothingSelectedDropdownView(parent);
        }
        return adapter.getDropDownView(position - EXTRA, null, parent);
    }

    protected View getNothingSelectedDropdownView(ViewGroup parent) {
        View view = layoutInflater.inflate(nothingSelectedDropdownLayout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(dropdownPrompt);
        return view;
    }

    @Override
    public int getCount() {
        // The prompt row is there even before the wrapped adapter has items.
        return adapter.getCount() + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // The prompt row can't be picked from the list.
        return position != 0;
    }
}
