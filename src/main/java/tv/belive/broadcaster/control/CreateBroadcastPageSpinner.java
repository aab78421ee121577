/*
 * A compound view that inflates a spinner offering four broadcast destinations and reports the
 * choice as a Type value. init inflates the layout, binds the spinner field through ButterKnife
 * and installs a PageAdapter wrapped in a NothingSelectedSpinnerAdapter. The item-selected
 * callback then turns a row position into a Type and hands it to the listener given to
 * setListener. In the layout editor only an empty placeholder is added, so the spinner and adapter
 * stay unset.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.belive.broadcaster.R;

/**
 * Page selection spinner
 */
public class CreateBroadcastPageSpinner extends RelativeLayout {
    /**
     * Assigned by ButterKnife.bind in init; it stays null in edit mode.
     */
    @BindView(R.id.spinner_cb_page) Spinner spinner;

    public interface PageSpinnerListener {
        void onSelected(Type type);
    }
    /**
     * Ordinals double as row positions: UNDEFINED takes ordinal 0, so DEFAULT through EVENT are
     * positions 1 to 4.
     */
    public enum Type {
        UNDEFINED,
        DEFAULT,
        PAGE,
        GROUP,
        EVENT
    }


    /**
     * Labels in the order DEFAULT, PAGE, GROUP, EVENT; this order must match Type from DEFAULT
     * onward, because the selected position is turned into a Type by ordinal.
     */
    private final String[] typeStrings= {
            "On your own timeline",
            "On a page you manage",
            "On a group you manage",
            "On an event"
    };
    private PageSpinnerListener listener;
    private PageAdapter adapter;


    public CreateBroadcastPageSpinner(Context context) {
        super(context);
        init(context);
    }

    public CreateBroadcastPageSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreateBroadcastPageSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("CutPasteId")
    private void init(Context context) {
        if (isInEditMode()) {
            loadInEditorPreview();
        }
        else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.layout_create_broadcast_page, this, true);
            ButterKnife.bind(this);

            adapter = new PageAdapter(context);
            spinner.setAdapter(
                    new NothingSelectedSpinnerAdapter(adapter,
                            R.layout.layout_create_broadcast_spinner_row_nothing_selected,
                            -1,
                            getResources().getString(R.string.cb_page_def_text),
                            null,
                            context));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 never reaches the listener; any other position is used as the
                    // enum ordinal, e.g. position 3 gives Type.values()[3], which is GROUP.
                    if (listener != null && position > 0) {
                        listener.onSelected(Type.values()[position]);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Editor preview path: adds an empty full-width FrameLayout instead of inflating the real
     * layout.
     */
    private void loadInEditorPreview() {
        View view = new FrameLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, params);
    }

    public void setListener(PageSpinnerListener listener) {
        this.listener = listener;
    }

    private class PageAdapter extends ArrayAdapter<String> {
        private LayoutInflater layoutInflater;

        public PageAdapter(Context context) {
            super(context, R.layout.layout_create_broadcast_page_item, typeStrings);
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent){
            // Inflates a new row on every call and ignores convertView, so no recycled row state
            // carries over.
            View view = layoutInflater.inflate(R.layout.layout_create_broadcast_page_item, parent, false);
            setCustomView(position, view, parent);
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            // The collapsed spinner uses a different layout from the dropdown rows but fills it
            // through the same setCustomView.
            View view = layoutInflater.inflate(R.layout.layout_create_broadcast_page_button, parent, false);
            setCustomView(position, view, parent);
            return view;
        }

        public void setCustomView(int position, View view, ViewGroup parent){
            // Both layouts must contain text_cb_page, or findViewById returns null and setText
            // throws.
            TextView textView = view.findViewById(R.id.text_cb_page);
            textView.setText(typeStrings[position]);
        }

    }
}
