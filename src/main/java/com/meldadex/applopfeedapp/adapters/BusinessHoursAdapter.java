/*
 * Shows one card per business day in a RecyclerView: a switch marks the day open and shows or
 * hides its times, and two text fields open time pickers for the opening and closing hours. Each
 * bind takes the BusinessHoursModel at that position and its listeners write every change straight
 * back into that same model object, so the caller's days list ends up holding the edited hours. A
 * tap on a whole card goes to the optional listener from setOnItemClickListener, together with the
 * adapter position.
 */
package com.meldadex.applopfeedapp.adapters;

import android.app.TimePickerDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.adapter.EventListAdapter;
import com.meldadex.ISTApp.models.BusinessHoursModel;
import com.meldadex.R;
import com.facebook.drawee.drawable.ProgressBarDrawable;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class BusinessHoursAdapter extends RecyclerView.Adapter<BusinessHoursAdapter.MyViewHolder> {

    /**
     * Holds the most recently opened picker; each tap on a time field replaces it with a new
     * dialog.
     */
    TimePickerDialog timePickerDialog;
    ProgressBarDrawable progressBar;
    public static HashMap<Integer, Integer> list = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> quantity_data;
    HashMap<Integer, HashMap<Integer, Integer>> products;
    Integer total = 0;
    Integer total_quantity = 0;
    private List<BusinessHoursModel> days;
    EventListAdapter.OnItemClickListener mItemClickListener;
    private Random mRandom = new Random();
    Context context;
    Integer count = 0;
    boolean layout = false;
    boolean ist = false;

    @DebugLog
    public BusinessHoursAdapter(Context context, List<BusinessHoursModel> days, boolean layout) {

        this.days = days;
        this.context = context;
        // Assigning through this replaces the static map, so the map is shared by, and reset for,
        // all instances.
        this.list = new HashMap<Integer, Integer>();
        this.products = new HashMap<Integer, HashMap<Integer, Integer>>();
        this.layout = layout;
        this.ist = ist;

    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(final EventListAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    @DebugLog
    public BusinessHoursAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_business_hour_card, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Returns a value from min to max inclusive: nextInt(max - min + 1) gives 0 to max - min, then
     * min is added, so max 5 and min 2 give nextInt(4) + 2, which is 2 to 5; max must be at least
     * min or nextInt gets a bound below one and throws.
     */
    protected int getRandomIntInRange(int max, int min) {
        return mRandom.nextInt(max - min + 1) + min;
    }

    @Override
    @DebugLog
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The listeners below capture this model object, so each edit goes to the day shown when
        // the holder was last bound.
        BusinessHoursModel day = days.get(position);

        // The old listener is removed before setChecked so that restoring the stored state on a
        // recycled holder does not fire the previous row's listener against its own day.
        holder.switch_compat.setOnCheckedChangeListener(null);
        holder.switch_compat.setChecked(day.isSelect());
        holder.timing_box.setVisibility(day.isSelect() ? View.VISIBLE : View.GONE);

        // Switching off also clears both stored hours in the model, while the time fields keep
        // their text until the row is bound again.
        holder.switch_compat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.timing_box.setVisibility(View.VISIBLE);
                    day.setSelect(isChecked);

                } else {
                    holder.timing_box.setVisibility(View.GONE);
                    day.setSelect(isChecked);
                    day.setOpenhours("");
                    day.setClosehours("");
                }
            }
        });

        //Can't change through keyboard
        holder.open_time.setKeyListener(null);
        holder.close_time.setKeyListener(null);

        holder.name.setText(day.getName());
        holder.open_time.setText(day.getOpenhours());
        holder.close_time.setText(day.getClosehours());

        holder.open_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at 00:00 in 24-hour mode, but the chosen time is stored and
                // shown as 12-hour text.
                timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        boolean isPM = (hourOfDay >= 12);


                        // Hours 0 and 12 show as 12 and the rest as hourOfDay % 12, with PM from
                        // hour 12 on, so 13:05 becomes "01:05 PM" and 0:30 becomes "12:30 AM"; the
                        // same string goes to the field and the model.
                        holder.open_time.setText(String.format("%02d:%02d %s", (hourOfDay == 12 || hourOfDay == 0) ? 12 : hourOfDay % 12, minute, isPM ? "PM" : "AM"));
                        day.setOpenhours(String.format("%02d:%02d %s", (hourOfDay == 12 || hourOfDay == 0) ? 12 : hourOfDay % 12, minute, isPM ? "PM" : "AM"));

                    }
                }, 0, 0, true);
                timePickerDialog.show();
            }
        });
        holder.close_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the opening-time picker but fills the closing field and the model's
                // closing hours.
                timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        boolean isPM = (hourOfDay >= 12);

                        holder.close_time.setText(String.format("%02d:%02d %s", (hourOfDay == 12 || hourOfDay == 0) ? 12 : hourOfDay % 12, minute, isPM ? "PM" : "AM"));
                        day.setClosehours(String.format("%02d:%02d %s", (hourOfDay == 12 || hourOfDay == 0) ? 12 : hourOfDay % 12, minute, isPM ? "PM" : "AM"));

                    }
                }, 0, 0, true);
                timePickerDialog.show();
            }
        });

    }

    @Override
    @DebugLog
    public int getItemCount() {
        // The count follows the days list, so the list must hold every day the adapter is asked to
        // bind.
        return days.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        protected TextView name;

        @BindView(R.id.open_time)
        protected TextView open_time;

        @BindView(R.id.timing_box)
        protected LinearLayout timing_box;

        @BindView(R.id.switch_compat)
        protected SwitchCompat switch_compat;

        @BindView(R.id.close_time)
        protected TextView close_time;

        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Clicks anywhere on the card go through onClick to the listener held by the outer
            // adapter.
            view.setOnClickListener(this::onClick);
        }

        /**
         * Does nothing while no listener is set; the position passed is the holder's current
         * adapter position.
         */
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
