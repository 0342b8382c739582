/*
 * Lists language names as rows; tapping any row asks the hosting MeldadexActivityPost to bring up
 * a new OnBoardingFragmentPost, passing true and "language". The rows use
 * PostAdapterPost.MainViewHolder, the type named in this adapter's type parameter, so title comes
 * from that class. The context must be both a MeldadexActivityPost and an AppCompatActivity,
 * because a tap casts it to each.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.boardingscreens.OnBoardingFragmentPost;
import com.meldadex.applopfeedapp.models.languagemodel.LanguagePost;

import java.util.List;

public class TagsAdapterPost extends RecyclerView.Adapter<PostAdapterPost.MainViewHolder> {

    List <LanguagePost> languages;
    Context context;

    public TagsAdapterPost(Context context, List<LanguagePost> languages) {
        this.languages = languages;
         this.context = context;
    }

    @Override
    public PostAdapterPost.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to parent itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_languagepost, parent, false);
        return new PostAdapterPost.MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PostAdapterPost.MainViewHolder holder, int position) {
        // position comes straight from RecyclerView and stays within 0..languages.size()-1.
        final LanguagePost language = languages.get(position);
        holder.title.setText(language.getLanguageName());

        // The listener does not read the tapped language, so every row opens the same fragment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MeldadexActivityPost)context).bringFragment((AppCompatActivity)context,new OnBoardingFragmentPost(),true,"language");

            }
        });

    }


    @Override
    public int getItemCount() {
        // Reads languages at call time; the list is the caller's own object, so changes to it need
        // a notify call.
        return languages.size();
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        TextView title;


        MainViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);

        }

    }
}
