/*
 * Lets the user mark business days and their hours, then hands the edited week back to the caller
 * as JSON. onCreate builds seven BusinessHoursModel entries, Sunday to Saturday, each starting
 * with empty strings and unselected. It gives that same list to the BusinessHoursAdapter shown in
 * the RecyclerView. Leaving by the toolbar navigation icon or by the back button runs the same
 * check: any selected day with an empty open time blocks the exit with a toast, and otherwise the
 * list is serialised with Gson into the "data" extra and returned with result code 1002. Status
 * bar and toolbar colours come from the "titlebg" preference.
 */
package com.meldadex.applopfeedapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.ISTApp.models.BusinessHoursModel;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.BusinessHoursAdapter;
import com.meldadex.utils.AppSharedPreference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BusinessHoursEditActivity extends AppCompatActivity {
    private Context context = this;
    @BindView(R.id.recyclerhours)
    protected RecyclerView recyclerhours;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    BusinessHoursAdapter businessHoursAdapter;
    /**
     * Shared by the adapter and both exit paths. It is created in onCreate after the navigation
     * listener is registered, which works because a click can only arrive once onCreate has
     * returned.
     */
    List<BusinessHoursModel> businessHoursModelList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_hours_edit);
        ButterKnife.bind(this);
        // Color.parseColor throws on an empty or malformed "titlebg" value, and the catch leaves
        // the default status bar colour.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            }
        }
        catch (Exception er)
        {
            er.printStackTrace();
        }
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(context,"titlebg")));
        }
        catch (Exception er)
        {
        // When "titlebg" cannot be parsed, the toolbar falls back to the gradientprimary colour
        // resource.
        toolbar.setBackgroundColor(getResources().getColor(R.color.gradientprimary));
            er.printStackTrace();
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first selected day with an empty open time, so only one toast is
                // shown even when several days are incomplete. For example, with Monday and Friday
                // selected and no times entered, only Monday is reported. Unselected days and the
                // other time field are not checked.
                for (int i=0;i<businessHoursModelList.size();i++)
                {
                    if (businessHoursModelList.get(i).isSelect() && (businessHoursModelList.get(i).getOpenhours().equalsIgnoreCase("")))
                    {
                        Toast.makeText(context,"Enter open time for "+businessHoursModelList.get(i).getName(),Toast.LENGTH_SHORT).show();
                        return;                    }
                }
                Intent intent = new Intent();
                // The TypeToken captures the generic List<BusinessHoursModel> type so Gson
                // serialises each element by its fields, and the caller must deserialise the
                // "data" string with a matching type.
                java.lang.reflect.Type t = new TypeToken<List<BusinessHoursModel>>() {}.getType();
                Gson gson = new Gson();
                intent.putExtra("data",gson.toJson(businessHoursModelList, t));
                // The caller tells this result apart by code 1002 rather than by RESULT_OK.
                setResult(1002,intent);
                finish();
            }
        });
        // Always starts from seven blank, unselected days, because no earlier hours are read from
        // the Intent.
        businessHoursModelList = new ArrayList<>();
        BusinessHoursModel businessHoursModel = new BusinessHoursModel("Sunday","","",false);
        BusinessHoursModel businessHoursModel1 = new BusinessHoursModel("Monday","","",false);
        BusinessHoursModel businessHoursModel2 = new BusinessHoursModel("Tuesday","","",false);
        BusinessHoursModel businessHoursModel3 = new BusinessHoursModel("Wednesday","","",false);
        BusinessHoursModel businessHoursModel4 = new BusinessHoursModel("Thursday","","",false);
        BusinessHoursModel businessHoursModel5 = new BusinessHoursModel("Friday","","",false);
        BusinessHoursModel businessHoursModel6 = new BusinessHoursModel("Saturday","","",false);

        businessHoursModelList.add(businessHoursModel);
        businessHoursModelList.add(businessHoursModel1);
        businessHoursModelList.add(businessHoursModel2);
        businessHoursModelList.add(businessHoursModel3);
        businessHoursModelList.add(businessHoursModel4);
        businessHoursModelList.add(businessHoursModel5);
        businessHoursModelList.add(businessHoursModel6);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The adapter receives this same list reference, and both exit paths serialise whatever
        // state the list holds at that moment.
        businessHoursAdapter = new BusinessHoursAdapter(context, businessHoursModelList, false);
        recyclerhours.setAdapter(businessHoursAdapter);
        recyclerhours.setLayoutManager(layoutManager);
        businessHoursAdapter.notifyDataSetChanged();
        // Turns off nested scrolling so the list does not scroll on its own inside a scrolling
        // parent.
        recyclerhours.setNestedScrollingEnabled(false);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Runs the same validation and returns the same result as the toolbar navigation listener.
        // super.onBackPressed is not called, so back only leaves through finish once the check
        // passes.
        for (int i=0;i<businessHoursModelList.size();i++)
        {
            if (businessHoursModelList.get(i).isSelect() && (businessHoursModelList.get(i).getOpenhours().equalsIgnoreCase("")))
            {
                Toast.makeText(context,"Enter open time for "+businessHoursModelList.get(i).getName(),Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Intent intent = new Intent();
        java.lang.reflect.Type t = new TypeToken<List<BusinessHoursModel>>() {}.getType();
        Gson gson = new Gson();
        intent.putExtra("data",gson.toJson(businessHoursModelList, t));
        setResult(1002,intent);
        finish();

    }
}
