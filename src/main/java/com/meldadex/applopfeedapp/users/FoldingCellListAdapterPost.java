/*
 * Binds a list of ItemPost objects to FoldingCell rows, each with a folded summary face and an
 * unfolded detail face that repeat some of the same values. Which positions are unfolded is kept
 * in a set: the hosting list calls registerToggle after it toggles a cell, and getView re-applies
 * the stored state without animation whenever a recycled cell is reused. Each bound row gets a
 * call area that opens the dialer, an email area that opens a mail chooser, and a notification
 * area that starts SendNotificationActivityPost with the item's id. Each of these three logs an
 * analytics event before it acts.
 */
package com.meldadex.applopfeedapp.users;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldadex.R;
import com.meldadex.applopfeedapp.AnalyticsManagerPost;
import com.meldadex.applopfeedapp.SendNotificationActivityPost;
import com.meldadex.applopfeedapp.users.model.ItemPost;
import com.meldadex.utils.AppSharedPreference;
import com.ramotion.foldingcell.FoldingCell;

import java.util.HashSet;
import java.util.List;

/**
 * ListAdapter for use with Folding Cell
 */
public class FoldingCellListAdapterPost extends ArrayAdapter<ItemPost> {

    /**
     * Used for toasts, starting activities, reaching the package manager and reading preferences;
     * in the fragment shown it is the hosting activity.
     */
    Context mContext;
    private static final String LOG_TAG = "FoldingCellListAdapterPost";
    Fragment fragment;

    /**
     * Holds list positions rather than item ids, so the fold state belongs to a row position and a
     * set ignores repeats.
     */
    private HashSet<Integer> unfoldedIndexes = new HashSet<>();
    /**
     * Used for the content request button of any item that carries no listener of its own.
     */
    private View.OnClickListener defaultRequestBtnClickListener;

    public FoldingCellListAdapterPost(Context context, Fragment fragment, List<ItemPost> objects) {
        // Resource 0 is passed because getView inflates R.layout.cellpost itself and never relies
        // on ArrayAdapter's default view creation.
        super(context, 0, objects);
        this.mContext = context;
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // get item for selected view

        final ItemPost item = getItem(position);


        final ViewHolder viewHolder;
        // if cell is exists - reuse it, if not - create the new one from resource
        FoldingCell cell = (FoldingCell) convertView;


        // Only a new cell is inflated and has its child views looked up; it gets no fold or unfold
        // call and starts in its layout's own state.
        if (cell == null) {
            viewHolder = new ViewHolder();
            LayoutInflater vi = LayoutInflater.from(getContext());
            // attachToRoot false lets the parent supply layout params without adding the view,
            // which the ListView does itself.
            cell = (FoldingCell) vi.inflate(R.layout.cellpost, parent, false);
            // binding view parts to view holder
            viewHolder.price = (TextView) cell.findViewById(R.id.title_price);
            viewHolder.visited = (TextView) cell.findViewById(R.id.visited);
            viewHolder.visitedUnfolded = (TextView) cell.findViewById(R.id.visited_unfolded);
            viewHolder.time = (TextView) cell.findViewById(R.id.title_time_label);
            viewHolder.date = (TextView) cell.findViewById(R.id.title_date_label);
            viewHolder.fromAddress = (TextView) cell.findViewById(R.id.title_from_address);
            viewHolder.toAddress = (TextView) cell.findViewById(R.id.title_to_address);
            viewHolder.requestsCount = (TextView) cell.findViewById(R.id.title_requests_count);
            viewHolder.requestsCountUnfolded = (TextView) cell.findViewById(R.id.title_requests_count_unfolded);
            viewHolder.pledgePrice = (TextView) cell.findViewById(R.id.title_pledge);
            viewHolder.contentRequestBtn = (TextView) cell.findViewById(R.id.content_request_btn);
            viewHolder.unfoldedUserName = (TextView) cell.findViewById(R.id.content_name_view);
            viewHolder.callFab = (LinearLayout) cell.findViewById(R.id.ll_call);
            viewHolder.emailFab = (LinearLayout) cell.findViewById(R.id.ll_email);
            viewHolder.notificationFab = (LinearLayout) cell.findViewById(R.id.ll_notification);
            viewHolder.unfoldedEmail = (TextView) cell.findViewById(R.id.content_from_address_1);
            // The holder is kept as the tag so a reused cell skips every findViewById lookup.
            cell.setTag(viewHolder);
        } else {
            // for existing cell set valid state (without animation)
            if (unfoldedIndexes.contains(position)) {
                // The argument true skips the animation. Without this branch a recycled cell would
                // keep the fold state of the row it showed before.
                cell.unfold(true);
            } else {
                cell.fold(true);
            }
            viewHolder = (ViewHolder) cell.getTag();
        }

        // A null item returns the cell without binding, so its views keep whatever they last
        // showed.
        if (null == item) {
            return cell;
        }

        // bind data from selected element to view through view holder


        if (item.getPrice() != null) {
            // Each text is written only when the item's value is non-null; a null value leaves the
            // view's earlier text in place.
            viewHolder.price.setText(item.getPrice());
        }

        if (item.getTime() != null) {
            viewHolder.time.setText(item.getTime());
        }
        if (item.getDate() != null) {
            viewHolder.date.setText(item.getDate());
        }
        if (item.getFromAddress() != null) {
            viewHolder.fromAddress.setText(item.getFromAddress());
        }
        if (item.getEmail() != null) {
            // The email fills both the folded toAddress view and the unfolded email view.
            viewHolder.toAddress.setText(item.getEmail());
            viewHolder.unfoldedEmail.setText(item.getEmail());
        }
        // The view count is shown on both faces, turned into text with String.valueOf.
        viewHolder.requestsCount.setText(String.valueOf(item.getViews()));
        viewHolder.requestsCountUnfolded.setText(String.valueOf(item.getViews()));

        if (item.getPledgePrice() != null) {
            viewHolder.pledgePrice.setText(item.getPledgePrice());
        }

        if (item.getLastvisited() != null) {
            viewHolder.visited.setText(item.getLastvisited());
            viewHolder.visitedUnfolded.setText(item.getLastvisited());
        }

        // The unfolded name view shows the mobile number when it is non-null and non-empty; with a
        // null or empty mobile it falls back to the email.
        if (item.getMobile() != null && !item.getMobile().isEmpty()) {
            viewHolder.unfoldedUserName.setText(item.getMobile());
        } else {
            viewHolder.unfoldedUserName.setText(item.getEmail());
        }

        // set custom btn handler for list item from that item
        if (item.getCallButtonClickListener() != null) {
            // A listener carried by the item takes priority over the adapter-wide default; the
            // fragment shown attaches one only to the first item.
            viewHolder.contentRequestBtn.setOnClickListener(item.getCallButtonClickListener());
        } else {
            // (optionally) add "default" handler if no handler found in item
            viewHolder.contentRequestBtn.setOnClickListener(defaultRequestBtnClickListener);
        }

        // New listeners are made on every bind because each captures the current item; a recycled
        // cell reusing its old listener would act on the row it showed before.
        viewHolder.callFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //analytic log for call action
                AnalyticsManagerPost.getInstance().logCustomEvent(
                        "Call",
                        "Action Taken",
                        "click-action-call");
                //starting phone call activity
                if (item.getMobile() != null && !item.getMobile().isEmpty()) {
                    // The dialer opens only for a non-empty mobile; otherwise a short toast is
                    // shown instead.
                    dialPhoneNumber(item.getMobile());
                } else {
                    //toast msg
                    Toast.makeText(mContext, "Can't make the phone call right now"
                            , Toast.LENGTH_SHORT).show();
                }
            }
        });

        viewHolder.emailFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //analytic log for email action
                AnalyticsManagerPost.getInstance().logCustomEvent(
                        "Email",
                        "Action Taken",
                        "click-action-email");
                //starting email activity
                if (item.getEmail() != null && !item.getEmail().isEmpty()) {
                    // Mail starts only for a non-empty email; otherwise a short toast is shown
                    // instead.
                    sendMail(item.getEmail());
                } else {
                    //toast msg
                    Toast.makeText(mContext, "Can't send email right now"
                            , Toast.LENGTH_SHORT).show();
                }

            }
        });

        viewHolder.notificationFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //analytic logs for notification action
                AnalyticsManagerPost.getInstance().logCustomEvent(
                        "Notification",
                        "Action Taken",
                        "click-action-notification");

                //opening the notification screen for the selected user
                Intent i = new Intent(mContext, SendNotificationActivityPost.class);
                // The "onetoone" extra carries item.getId(), which the fragment shown fills with
                // the user's id as a string.
                i.putExtra("onetoone", item.getId());
                mContext.startActivity(i);
            }
        });

        return cell;
    }

    // simple methods for register cell state changes
    public void registerToggle(int position) {
        // Flips the position's membership, for example 3 absent becomes present and 3 present
        // becomes absent, and should follow each cell toggle in the list.
        if (unfoldedIndexes.contains(position)) {
            registerFold(position);
        } else {
            registerUnfold(position);
        }
    }

    public void registerFold(int position) {
        // HashSet has only remove(Object), so position is boxed and removed as a value; removing
        // an absent position does nothing.
        unfoldedIndexes.remove(position);
    }

    public void registerUnfold(int position) {
        // Adding a position that is already present leaves the set unchanged.
        unfoldedIndexes.add(position);
    }

    public View.OnClickListener getDefaultRequestBtnClickListener() {
        return defaultRequestBtnClickListener;
    }


    // View lookup cache
    private static class ViewHolder {
        TextView price;
        TextView visited;
        TextView time;
        TextView date;
        TextView fromAddress;
        TextView toAddress;
        TextView requestsCount;
        TextView requestsCountUnfolded;
        TextView visitedUnfolded;
        TextView pledgePrice;
        TextView contentRequestBtn;
        TextView unfoldedUserName;
        LinearLayout callFab;
        LinearLayout emailFab;
        LinearLayout notificationFab;
        TextView unfoldedEmail;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, for example "tel:12345", and does
     * not place the call. The resolveActivity check makes the method do nothing when no dialer app
     * exists, rather than throwing ActivityNotFoundException.
     */
    public void dialPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * Builds an ACTION_VIEW intent on a mailto URI for one recipient, puts that recipient into
     * EXTRA_EMAIL as a one-element array, adds a subject, and shows a chooser.
     */
    public void sendMail(String to) {
        Log.i("Send email", "");
        String[] TO = {to};
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        // The mailto: URI matches apps that handle mail links and carries the recipient, which
        // is also put in EXTRA_EMAIL.
        emailIntent.setData(Uri.fromParts("mailto", to, null));

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        String app_name = "my app!";
        // A non-empty "APP_NAME" preference replaces the fallback name, so a stored "Demo" gives
        // the subject "Thanks for downloading Demo".
        if (!AppSharedPreference.getPreferences(mContext, "APP_NAME").isEmpty()) {
            app_name = AppSharedPreference.getPreferences(mContext, "APP_NAME");
        }
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Thanks for downloading " + app_name);

        try {
            // The chooser lets the user pick an app even when a default handler is set; if no app
            // can take the intent, the catch shows a toast.
            mContext.startActivity(Intent.createChooser(emailIntent, "Send email via"));

            Log.i("Finished ", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mContext,
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
