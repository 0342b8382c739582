/*
 * Serves mList row by row and gives the AutoCompleteTextView a filter that ignores the typed text.
 * getCount, getItem and the filter all read the same list, so changes to it show after the next
 * filtering pass or notifyDataSetChanged.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.languagemodel.LanguagePost;

import java.util.List;

/**
 * Dropdown of the languages for SelectPrimaryLanguageFragment's AutoCompleteTextView. Each row
 * shows a language name; a pick puts that name in the field and getItem returns the LanguagePost.
 * The field cannot be typed into, so the filter always offers the whole list.
 */
public class LanguageTypeAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    private Fragment mFragment;
    private List<LanguagePost> mList;
    private LayoutInflater layoutInflater;

    public LanguageTypeAdapter(Context context, Fragment fragment, List<LanguagePost> list) {
        this.mContext = context;
        this.mFragment = fragment;
        this.mList = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public LanguagePost getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id holds only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView needs inflating; a recycled row already holds language_name and
        // only gets new text.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.row_language_type, parent, false);
        }
        TextView name = convertView.findViewById(R.id.language_name);
        name.setText(mList.get(position).getLanguageName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // results.values is the adapter's own list, so there is nothing to copy back when
                // results are published.
                results.values = mList;
                results.count = mList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The views read mList directly, so a refresh is all that publishing needs.
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // resultValue is an item handed out by getItem, so the cast holds; the returned
                // name is the text placed in the field.
                return ((LanguagePost) resultValue).getLanguageName();
            }
        };
    }
}
