package com.meldadex.applopfeedapp.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.utils.AppSharedPreference;

import java.util.List;

class TrendingFragmentPost$7$1 extends Handler {
    final TrendingFragmentPost$7 outerTask;

    TrendingFragmentPost$7$1(TrendingFragmentPost$7 outerTask) {
        this.outerTask = outerTask;
    }

    @Override
    public void handleMessage(Message msg) {
        List<PostModelPost> aResponse = (List) msg.getData().getSerializable("message");
        if (aResponse != null) {
            Log.d("sizenews", "" + this.outerTask.this$0.postsshuffle.size());
            this.outerTask.this$0.posts.addAll(aResponse);
            if (this.outerTask.this$0.page == 1) {
                this.outerTask.this$0.postAdapter.notifyDataSetChanged();
            } else if (this.outerTask.this$0.k == this.outerTask.this$0.mFeedModelList.size() - 1) {
                this.outerTask.this$0.postAdapter.notifyItemRangeInserted(this.outerTask.this$0.postAdapter.getItemCount(), 10);
            } else {
                this.outerTask.this$0.postAdapter.notifyItemRangeInserted(this.outerTask.this$0.postAdapter.getItemCount(), 12);
            }
            AppSharedPreference.setBooleanPreferences(this.outerTask.this$0.getActivity(), "loading", this.outerTask.val$postResponse.isHasNext());
            if (this.outerTask.val$postResponse.isHasNext()) {
                this.outerTask.this$0.isLoading = false;
            } else {
                this.outerTask.this$0.isLoading = true;
            }
        }
    }
}
