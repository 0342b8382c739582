/*
 * Shows the first onboarding screen. It is a three-page swipeable gallery with dot tabs and a
 * button that moves on to the email step. onCreateView builds parallel lists of captions and
 * pictures and hands them to a pager adapter. It then links the TabLayout to the pager. The button
 * relies on the Activity stored in onAttach, so onAttach must have run before a click.
 */
package com.meldadex.applopfeedapp.boardingscreens;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldadex.R;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.adapters.PhotosAdapterPost;
import com.meldadex.applopfeedapp.fragment.EmailFragmentPost;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingFragmentPost extends Fragment {
    View view;
    List<Drawable> images;
    List<String> features;
    FloatingActionButton next;
    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity. The click handler later casts it to MeldadexActivityPost and
        // AppCompatActivity, so any other host throws on click.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.onboardingfragmentpost, container, false);
        next = (FloatingActionButton) view.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new email fragment is created on each click. The host activity swaps it in
                // under the tag "email".
                EmailFragmentPost emailFragmentPost = new EmailFragmentPost();
                ((MeldadexActivityPost) activity).bringFragment((AppCompatActivity) activity, emailFragmentPost, true, "email");
            }
        });


        images = new ArrayList<>();
        features = new ArrayList<>();


        // Captions and pictures are added in the same order, so index i pairs caption i with
        // picture i across the three pages; reordering one list alone would mismatch them.
        features.add(getString(R.string.create));
        features.add(getString(R.string.discover));
        features.add(getString(R.string.share));

        images.add(getResources().getDrawable(R.drawable.addyourlop));
        images.add(getResources().getDrawable(R.drawable.discover));
        images.add(getResources().getDrawable(R.drawable.shareapp));

        ViewPager mViewPager = (ViewPager) view.findViewById(R.id.photos_viewpager);

        PagerAdapter adapter = new PhotosAdapterPost(getActivity(), images, features);

        mViewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);

        // Passing true makes the tabs rebuild whenever the adapter's data changes, so the
        // indicator stays in step with the page count.
        tabLayout.setupWithViewPager(mViewPager, true);

        return view;
    }
}
