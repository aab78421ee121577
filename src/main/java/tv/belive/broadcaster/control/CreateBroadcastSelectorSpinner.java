/*
 * A compound view whose spinner lists PageModel entries and reports the chosen model to a
 * listener. setData supplies the list and refreshes SelectorAdapter, which sizes itself from that
 * list and draws each row's name and photo. reset records the current Type and moves the selection
 * back to the first row. That Type decides the prompt text returned by
 * CustomNothingSelectedSpinnerAdapter. The adapter chain is built only in init's non-editor path,
 * so setData and reset rely on that path having run.
 */
package tv.belive.broadcaster.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

import tv.belive.broadcaster.R;
import tv.belive.broadcaster.models.v1.PageModel;

/**
 * Page, Group, or Event selection spinner
 */
public class CreateBroadcastSelectorSpinner extends RelativeLayout {
    @BindView(R.id.spinner_cb_selector) Spinner spinner;

    public interface SelectorSpinnerListener {
        void onSelected(PageModel model);
    }

    private SelectorAdapter adapter;
    private SelectorSpinnerListener listener;
    private Context context;
    /**
     * Empty backing array handed to ArrayAdapter; the rows come from data through the getCount and
     * setCustomView overrides.
     */
    private String[] arrayStrings = {};
    /**
     * Null until setData; getCount reports 0 while it is null.
     */
    private List<PageModel> data = null;
    /**
     * Read by getNothingSelectedText on each call; set only through reset.
     */
    private CreateBroadcastPageSpinner.Type type;


    public CreateBroadcastSelectorSpinner(Context context) {
        super(context);
        init(context);
    }

    public CreateBroadcastSelectorSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreateBroadcastSelectorSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("CutPasteId")
    private void init(Context context) {
        this.context = context;
        if (isInEditMode()) {
            loadInEditorPreview();
        }
        else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.layout_create_broadcast_selector, this, true);
            ButterKnife.bind(this);

            adapter = new SelectorAdapter(context);
            spinner.setAdapter(
                    new CustomNothingSelectedSpinnerAdapter(adapter,
                            R.layout.layout_create_broadcast_spinner_row_nothing_selected,
                            context));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is skipped, and position n maps to data entry n - 1, e.g.
                    // position 1 gives data.get(0).
                    if (listener != null && position > 0) {
                        listener.onSelected(data.get(position - 1));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    private void loadInEditorPreview() {
        View view = new FrameLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, params);
    }

    public void setListener(SelectorSpinnerListener listener) {
        this.listener = listener;
    }

    /**
     * Arrays.asList wraps the given array without copying it, so writes to the array's elements
     * show through the list; a null array throws NullPointerException.
     */
    public void setData(PageModel[] data) {
        this.data = Arrays.asList(data);
        this.adapter.notifyDataSetChanged();
    }

    public void reset(CreateBroadcastPageSpinner.Type type) {
        this.type = type;
        // Passing false turns off the animation. Row 0 is ignored by the item listener, so a reset
        // never reports a model.
        spinner.setSelection(0, false);
    }

    /**
     * Non-static inner class so getNothingSelectedText can read the outer type field.
     */
    class CustomNothingSelectedSpinnerAdapter extends NothingSelectedSpinnerAdapter {
        CustomNothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context) {
            this(spinnerAdapter, nothingSelectedLayout, null, context);
        }

        CustomNothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, String defPrompt, Context context) {
            super(spinnerAdapter, nothingSelectedLayout, -1, defPrompt, null, context);
        }

        @Override
        protected String getNothingSelectedText() {
            // Picks the prompt for the current type; DEFAULT, UNDEFINED or a null type give an
            // empty string.
            if (type == CreateBroadcastPageSpinner.Type.PAGE) {
                return CreateBroadcastSelectorSpinner.this.getResources().getString(R.string.cb_selector_pages_def_text);
            }
            else if (type == CreateBroadcastPageSpinner.Type.GROUP) {
                return CreateBroadcastSelectorSpinner.this.getResources().getString(R.string.cb_selector_groups_def_text);
            }
            else if (type == CreateBroadcastPageSpinner.Type.EVENT) {
                return CreateBroadcastSelectorSpinner.this.getResources().getString(R.string.cb_selector_events_def_text);
            }
            return "";
        }
    }

    private class SelectorAdapter extends ArrayAdapter<String> {
        private LayoutInflater layoutInflater;

        SelectorAdapter(Context context) {
            super(context, R.layout.layout_create_broadcast_selector_item, arrayStrings);
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Replaces ArrayAdapter's count, which would be 0 from the empty arrayStrings, so the
            // row count follows data.
            if (data == null) return 0;
            return data.size();
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent){
            View view = layoutInflater.inflate(R.layout.layout_create_broadcast_selector_item, parent, false);
            setCustomView(position, view, parent);
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            View view = layoutInflater.inflate(R.layout.layout_create_broadcast_selector_button, parent, false);
            setCustomView(position, view, parent);
            return view;
        }

        void setCustomView(int position, View view, ViewGroup parent) {
            // With no data the inflated layout keeps its default contents.
            if (data == null) return;

            PageModel model = data.get(position);
            TextView textView = view.findViewById(R.id.text_cb_selector);
            textView.setText(model.getName());

            ImageView imageView = view.findViewById(R.id.icon_cb_selector);
            // Picasso loads the photo into the row's icon. Both the item and button layouts need
            // text_cb_selector and icon_cb_selector.
            Picasso.get()
                    .load(model.getPhoto())
                    .into(imageView);
        }

    }
}
