/*
 * Lists product categories by name for the menu fragment. A tap stores the row's position in
 * selected and redraws every row, so the highlight colour moves there when highlightSelected is
 * set. The tap also hands that category's products to MenuFragmentChild.showProducts. Before any
 * tap, the first row counts as selected.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.ISTApp.models.businessproducts.ProductsData;
import com.meldadex.R;
import com.meldadex.applopfeedapp.orderflow.MenuFragmentChild;

import java.util.List;

/**
 * Category rows of the product menu. Tapping one shows that category's products in the menu
 * fragment; the chosen row is highlighted.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    private Context context;
    private List<ProductsData> categories;
    private boolean highlightSelected;
    private MenuFragmentChild menuFragment;
    /**
     * Position of the highlighted row. The starting value 0 marks the first category, although its
     * products are only shown after a tap.
     */
    private int selected = 0;

    public CategoryAdapter(Context context, List<ProductsData> categories, boolean highlightSelected, MenuFragmentChild menuFragment) {
        this.context = context;
        this.categories = categories;
        this.highlightSelected = highlightSelected;
        this.menuFragment = menuFragment;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName;

        public MyViewHolder(View view) {
            super(view);
            categoryName = (TextView) view.findViewById(R.id.category_name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ProductsData category = categories.get(position);
        holder.categoryName.setText(category.getCategoryName());
        // Both branches set a colour because a recycled holder keeps whatever colour it was last
        // given.
        if (highlightSelected && position == selected) {
            holder.categoryName.setTextColor(context.getResources().getColor(R.color.tabgradient));
        } else {
            holder.categoryName.setTextColor(context.getResources().getColor(R.color.colorBlack));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time through getAdapterPosition, since the position
                // given at bind time can be stale after list changes.
                selected = holder.getAdapterPosition();
                // A full refresh repaints both the old and the new selected rows.
                notifyDataSetChanged();
                // The products come from the category captured when this row was bound.
                menuFragment.showProducts(category.getProducts());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
