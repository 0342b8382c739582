/*
 * Fills the about tab's views from the shared ServerManager singleton. onCreateView only inflates
 * the layout and binds the views, and onResume reads every value and passes each one through show,
 * which hides a view when its text is null or empty and shows it otherwise. The heading falls back
 * from the business name to the app name, and the address line joins only its non-empty parts. The
 * logo loads through Picasso with a placeholder, but only when an image value is present.
 */
package com.meldadex.ISTApp.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.ISTApp.ServerManager;
import com.meldadex.R;
import com.squareup.picasso.Picasso;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * The "About" tab of a business app: its logo, name, address, about text and contact details, as
 * the host screen loaded them into ServerManager (the business home, or the app detail screen of
 * another user's app). They are read again each time the tab comes back.
 */
public class AboutUsFragment extends Fragment {
    /**
     * Bound in onCreateView and read in onResume, which the fragment lifecycle runs after the view
     * exists.
     */
    View view;
    ImageView image;
    TextView name, address, description, mobile, email;

    public AboutUsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_about_us, container, false);
        image = (ImageView) view.findViewById(R.id.image);
        name = (TextView) view.findViewById(R.id.name);
        address = (TextView) view.findViewById(R.id.address);
        description = (TextView) view.findViewById(R.id.description);
        mobile = (TextView) view.findViewById(R.id.mobile);
        email = (TextView) view.findViewById(R.id.email);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ServerManager serverManager = ServerManager.getInstance();
        String title = serverManager.getBusiness_name();
        // Example: an empty business name with app name "Shop" gives the heading "Shop"; if both
        // are empty, show hides the heading view.
        if (isEmpty(title))
            title = serverManager.getApp_name();
        show(name, title);

        // Joins address, city, state and pincode with ", " and skips null or empty parts, so "12
        // Main St", null, "KA", "560001" becomes "12 Main St, KA, 560001". If every part is empty
        // the result is "" and the view is hidden.
        StringBuilder place = new StringBuilder();
        for (String part : new String[]{serverManager.getBusiness_address(), serverManager.getCity(),
                serverManager.getState(), serverManager.getPincode()}) {
            if (!isEmpty(part)) {
                if (place.length() > 0)
                    place.append(", ");
                place.append(part);
            }
        }
        show(address, place.toString());

        String about = serverManager.getAboutus();
        // Turns Java escape sequences in the stored about text, such as \n, into real characters;
        // null or empty text skips that step and just hides the view.
        show(description, isEmpty(about) ? about : StringEscapeUtils.unescapeJava(about));
        show(mobile, serverManager.getMobile());
        show(email, serverManager.getBusiness_email());

        // With no image value the ImageView keeps whatever it showed before.
        if (!isEmpty(serverManager.getImage())) {
            Picasso.with(getActivity()).load(serverManager.getImage())
                    .placeholder(ContextCompat.getDrawable(getActivity(), R.drawable.placeholder2)).into(image);
        }
    }

    /**
     * The views live across resumes, so VISIBLE has to be set again: otherwise a view hidden on an
     * earlier resume would stay hidden once its value returns.
     */
    private void show(TextView textView, String text) {
        if (isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    private boolean isEmpty(String text) {
        // Text made only of whitespace counts as non-empty and is shown.
        return text == null || text.equals("");
    }
}
