/*
 * Hosts MyLopFragmentPost in the framelayout container, passing it a "profile" argument of "user".
 * It forwards runtime permission results to that fragment so the fragment can finish the request
 * it started.
 */
package com.meldadex.applopfeedapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.MyLopFragmentPost;
import com.meldadex.utils.AppSharedPreference;

public class MyPostActivity extends AppCompatActivity {
    private Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        try{
            // A missing or unparsable "titlebg" colour throws inside the try and leaves the
            // default status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context,"titlebg")));
            }
        }catch (Exception er){
            er.printStackTrace();
        }
        Fragment fragment = new MyLopFragmentPost();
        Bundle bundle = new Bundle();
        bundle.putString("profile","user");
        fragment.setArguments(bundle);
        // The fragment is added without a back stack entry, so Back leaves the activity instead of
        // emptying the container.
        bringFragment((AppCompatActivity) context, fragment, false, "MyLopFragmentPost");
    }
    /**
     * The fragment asks for storage before it shares a post; its answer goes on to the fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // findFragmentById returns whatever currently fills the container; when that is null or
        // another fragment, instanceof fails and the result is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.framelayout);
        if (fragment instanceof MyLopFragmentPost) {
            ((MyLopFragmentPost) fragment).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        }
    }

    /**
     * replace removes any fragment already in framelayout; with addTOBackStack true, the
     * transaction is recorded so Back restores the previous fragment. Exceptions from the
     * transaction, such as committing after the state is saved, are printed rather than rethrown.
     */
    public void bringFragment(AppCompatActivity context, Fragment fragment, boolean addTOBackStack, String TAG) {
        try {
            if (addTOBackStack) {
                context.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.framelayout, fragment, TAG)
                        .addToBackStack(null)
                        .commit();
            } else {
                context.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment, TAG).commit();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
