/*
 * Supplies a wheel's views from item texts that a subclass provides through getItemText. getItem
 * reuses the view passed in or makes one, either a bare TextView when itemResource is 0 or an
 * inflated layout. It then finds the TextView inside, fills it and styles it in configureTextView;
 * getEmptyItem styles a blank TextView the same way for padding slots. Every text view filled is
 * kept in a list that getTestViews returns. Data set observers are only added to and removed from
 * a list here.
 */
package com.melritra.zailuliang.view.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Wheel adapter whose items are texts. Each item is a TextView made here, or a layout
 * (itemResource) holding the TextView itemTextResource. The item at currentItem may be shown in a
 * larger size and another colour than the rest.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** Default text size of an item, in sp. */
    private static final int DEFAULT_TEXT_SIZE = 18;
    /**
     * Starting value for both the selected and unselected colours; the longest constructor
     * replaces them.
     */
    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;

    protected Context context;
    protected LayoutInflater inflater;
    private int itemResource;
    private int itemTextResource;
    private int textSize = DEFAULT_TEXT_SIZE;
    /**
     * -1 means no item is styled as selected, because configureTextView matches only non-negative
     * indexes.
     */
    private int currentItem = -1;
    /**
     * Both stay 0 unless the longest constructor sets them, and the two sizes apply only when both
     * are positive.
     */
    private int maxTextSize;
    private int minTextSize;
    private int selColor = DEFAULT_TEXT_COLOR;
    private int unSelColor = DEFAULT_TEXT_COLOR;
    /** Every item text view made so far, for callers that restyle them. */
    private final ArrayList<View> arrayList = new ArrayList<View>();
    private List<DataSetObserver> datasetObservers;

    protected AbstractWheelTextAdapter(Context context) {
        // Resource ids of 0 make each item a plain TextView styled entirely by this class.
        this(context, 0, 0, -1);
    }

    protected AbstractWheelTextAdapter(Context context, int currentItem) {
        this(context, 0, 0, currentItem);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        // The inflater is used only when itemResource is not 0.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * @param maxsize text size (sp) of the item at currentItem
     * @param minsize text size (sp) of the other items
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                                       int maxsize, int minsize, int selColor, int unSelColor) {
        this(context, itemResource, itemTextResource, currentItem);
        this.maxTextSize = maxsize;
        this.minTextSize = minsize;
        this.selColor = selColor;
        this.unSelColor = unSelColor;
    }

    /** The text of the item at index. */
    protected abstract CharSequence getItemText(int index);

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public ArrayList<View> getTestViews() {
        return arrayList;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index yields null; WheelView then puts a bare View in that row.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = getView(itemResource, parent);
        }
        TextView textView = getTextView(convertView, itemTextResource);
        if (textView != null) {
            // The contains check keeps each view once, so refilling recycled views does not grow
            // the list.
            if (!arrayList.contains(textView)) {
                arrayList.add(textView);
            }
            CharSequence text = getItemText(index);
            // A null text is shown as empty.
            textView.setText(text == null ? "" : text);
            configureTextView(textView, index);
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new TextView(context);
        }
        if (convertView instanceof TextView) {
            configureTextView((TextView) convertView, -1);
        }
        return convertView;
    }

    private void configureTextView(TextView view, int index) {
        // Index -1 from getEmptyItem is never selected, even when currentItem is -1.
        boolean selected = index >= 0 && index == currentItem;
        // With both sizes set, the selected item gets the max size and the others the min, in any
        // layout; otherwise only bare TextViews get textSize, and inflated layouts keep their own
        // size and colour.
        if (maxTextSize > 0 && minTextSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? maxTextSize : minTextSize);
            view.setTextColor(selected ? selColor : unSelColor);
        } else if (itemResource == 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            view.setTextColor(selected ? selColor : unSelColor);
        }
        // Gravity, one line, typeface and padding are forced only on bare TextViews; 8 dp above
        // and below is 24 px at density 3.
        if (itemResource == 0) {
            view.setGravity(Gravity.CENTER);
            view.setLines(1);
            view.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(0, pad, 0, pad);
        }
    }

    private TextView getTextView(View view, int textResource) {
        // Resource 0 means the item view is itself the text.
        if (textResource == 0 && view instanceof TextView) {
            return (TextView) view;
        }
        // A missing id, or a view that is not a TextView, gives null, and getItem then returns the
        // view unfilled.
        View text = textResource != 0 ? view.findViewById(textResource) : null;
        return text instanceof TextView ? (TextView) text : null;
    }

    private View getView(int resource, ViewGroup parent) {
        if (resource == 0) {
            return new TextView(context);
        }
        // Inflated against the parent for layout params but not attached to it; WheelView adds it
        // to its items layout itself.
        return inflater.inflate(resource, parent, false);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new LinkedList<DataSetObserver>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }
}
