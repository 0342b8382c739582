/*
 * Binds the views, gives vasList to a four-column grid adapter and requests the service list each
 * time the view is created. onResponse replaces the list's contents with the reply's data and
 * shows the empty message only when nothing is left. A failure keeps whatever the list holds and
 * shows the message only if it is empty.
 */
package com.meldadex.applopfeedapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.VasAppFragmentAdapterPost;
import com.meldadex.applopfeedapp.models.customer.model.DatumPost;
import com.meldadex.applopfeedapp.models.customer.model.VasModelPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.networkserverAPI.VasServicesApiPost;

import java.util.ArrayList;
import java.util.List;

/**
 * "More" app settings: every value-added service offered for the user's app, as tiles that open
 * their screens. Opened from the "More" tile of the home grid.
 */
public class AppSettingsMoreFragments extends Fragment implements NetworkCallInterfacePost {

    /**
     * Request code passed to the service call and matched in both callbacks to pick out its reply.
     */
    private static final int VAS_LIST = 1023;

    @BindView(R.id.relative_main_content)
    protected RelativeLayout relative_main_content;
    @BindView(R.id.rv_vas_list)
    protected RecyclerView rv_vas_list;
    @BindView(R.id.empty_message_text)
    protected TextView empty_message_text;

    private Activity mActivity;
    View mView;
    /**
     * Handed to the adapter and refilled in place by each reply.
     */
    List<DatumPost> vasList = new ArrayList<>();
    VasAppFragmentAdapterPost adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_app_settings_more, container, false);
        ButterKnife.bind(this, mView);
        adapter = new VasAppFragmentAdapterPost(mActivity, this, vasList);
        rv_vas_list.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rv_vas_list.setAdapter(adapter);
        // Hidden until a reply arrives, so the message does not show while the list is loading.
        empty_message_text.setVisibility(View.GONE);
        new VasServicesApiPost(mActivity, this, this, VAS_LIST).vasServicesOnServer();
        return mView;
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case VAS_LIST:
                // The cast relies on the service call handing back a VasModelPost for this code.
                VasModelPost vasModel = (VasModelPost) response;
                // Cleared before the checks, so an unsuccessful or dataless reply empties the grid
                // and shows the message.
                vasList.clear();
                if (vasModel != null && vasModel.getSuccess() && vasModel.getData() != null) {
                    vasList.addAll(vasModel.getData());
                }
                adapter.notifyDataSetChanged();
                empty_message_text.setVisibility(vasList.isEmpty() ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            case VAS_LIST:
                // On a failure before any reply, the list is still empty, so the message shows.
                empty_message_text.setVisibility(vasList.isEmpty() ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
