package com.meldadex.applopfeedapp.adapters;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.models.languagemodel.LanguagePost;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.utils.AppSharedPreference;

import java.util.List;

/**
 * Rows of the server's languages; the stored one ("languageid") carries a tick. Tapping a row
 * stores its id and name, makes the id the locale value (an index into
 * ConstantsPost.LANGUAGES_ARRAY) and restarts MeldadexActivityPost, so every screen is inflated
 * again in that language. "selected" sends the restarted hub's router straight to the home. The
 * list's own fragment is not needed for that.
 */
public class LanguageAdapterPost extends RecyclerView.Adapter<LanguageAdapterPost.MyViewHolder> {

    private FragmentActivity mActivity;
    private List<LanguagePost> languages;

    public LanguageAdapterPost(FragmentActivity mActivity, List<LanguagePost> languages, Fragment fragment) {
        this.mActivity = mActivity;
        this.languages = languages;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_language_post, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final LanguagePost language = languages.get(position);
        holder.language_name.setText(language.getLanguageName());
        if (language.getLanguage_id() != null && language.getLanguage_id().equals(AppSharedPreference.getPreferences(mActivity, "languageid"))) {
            holder.language_selected.setVisibility(View.VISIBLE);
        } else {
            holder.language_selected.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage(language);
            }
        });
    }

    private void selectLanguage(LanguagePost language) {
        AppSharedPreference.setPreferences(mActivity, "languageid", language.getLanguage_id());
        AppSharedPreference.setPreferences(mActivity, "language", language.getLanguageName());
        int localeValue = -1;
        try {
            localeValue = Integer.parseInt(language.getLanguage_id());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Only an id that names an entry of the language table changes the texts; any other id
        // is kept for the language's posts alone.
        if (localeValue >= 0 && localeValue < ConstantsPost.LANGUAGES_ARRAY.length) {
            AppPreferencePost.getInstance().setLocaleValue(mActivity, localeValue);
            AppPreferencePost.getInstance().setLocale(mActivity, localeValue);
        }
        notifyDataSetChanged();

        AppSharedPreference.setBooleanPreferences(mActivity, "selected", true);
        Intent intent = new Intent(mActivity, MeldadexActivityPost.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView language_name;
        ImageView language_selected;

        MyViewHolder(View itemView) {
            super(itemView);
            language_name = (TextView) itemView.findViewById(R.id.language_name);
            language_selected = (ImageView) itemView.findViewById(R.id.language_selected);
        }
    }
}
