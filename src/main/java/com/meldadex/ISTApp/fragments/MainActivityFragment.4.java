package com.meldadex.ISTApp.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.EventBus.DigitalDukaan;
import com.meldadex.ISTApp.ServerManager;
import com.meldadex.ISTApp.adapters.ProductAdapterMainActivity;
import com.meldadex.ISTApp.models.aboutus.AboutUs;
import com.meldadex.ISTApp.models.aboutus.Payment;
import com.meldadex.ISTApp.productList.model.MyProductList;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LogUtils;
import com.meldadex.volley.RequestCallback;

import hugo.weaving.DebugLog;
import java.util.ArrayList;
import java.util.List;

public class MainActivityFragment extends Fragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {
    @BindView(R.id.jiocontactnumber)
    protected TextView jiocontactnumber;
    @BindView(R.id.brandsCardView)
    protected CardView brandsCardView;
    RecyclerView recyclerView;
    ProductAdapterMainActivity productAdapter;
    TextView noproduct, viewall, businessAddress, description, paytm, productText;
    ImageView productstatus;
    CardView productsCard;
    MyProductList myProductList;
    ProgressBar progressBar;
    boolean load = false;
    boolean product_status = false;
    int add = 0;
    @BindView(R.id.payment_layout)
    protected View payment_layout;
    @BindView(R.id.contact_layout)
    protected View contact_layout;
    @BindView(R.id.timimgs_layout)
    protected View timimgs_layout;
    @BindView(R.id.charge)
    protected TextView charge;
    @BindView(R.id.swipemachine)
    protected TextView swipemachine;
    @BindView(R.id.deliveryradiusfree)
    protected TextView deliveryradiusfree;
    @BindView(R.id.deliveryradiuspay)
    protected TextView deliveryradiuspay;
    @BindView(R.id.contactnumber)
    protected TextView contactnumber;
    @BindView(R.id.sales_contact_number)
    protected TextView sales_contact_number;
    @BindView(R.id.delivery_contact_number)
    protected TextView delivery_contact_number;
    @BindView(R.id.whatsappnumber)
    protected TextView whatsappnumber;
    @BindView(R.id.email)
    protected TextView email;
    FrameLayout framelayout;
    FrameLayout ordersframe;
    @BindView(R.id.closingTime)
    protected TextView closingtime;
    @BindView(R.id.openingTime)
    protected TextView openingTime;

    @DebugLog
    private void getAppDataFromServer() {
        String url = "https://a-pp.vendor.example/v4/aboutus";

        Log.d("appdata", "appdata");
        MeldadexApplication.restClient.mGetAppData(getActivity(), url, new RequestCallback<AboutUs>() {
            @Override
            @DebugLog
            public void onSuccessRestResponse(Exception e, AboutUs aboutUs) {
                try {
                    // An unsuccessful response leaves ServerManager and every view exactly as they
                    // were.
                    if (!aboutUs.getSuccess()) {
                        return;
                    } else {
                        try {
                            ServerManager.getInstance().setData(aboutUs.getData());
                        } catch (Exception short_description) {
                            // without the data object nothing else is applied
                            short_description.printStackTrace();
                            return;
                        }
                        try {
                            ServerManager.getInstance().setApp_name(aboutUs.getData().getAppName());
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            // The value is stored before the emptiness check. A null address is
                            // still stored, then equals throws and the view keeps its previous
                            // visibility.
                            ServerManager.getInstance().setBusiness_address(aboutUs.getData().getBusinessAddress());
                            if (aboutUs.getData().getBusinessAddress().equals("")) {
                                businessAddress.setVisibility(View.GONE);
                            } else {
                                businessAddress.setVisibility(View.VISIBLE);
                            }
                            Log.d("businessaddress", aboutUs.getData().getBusinessAddress());
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setBusiness_email(aboutUs.getData().getBusinessEmail());
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setBusiness_name(aboutUs.getData().getBusinessName());
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setBusiness_registration(aboutUs.getData().getBusinessRegistration());
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setBusiness_registration_number(aboutUs.getData().getBusinessRegistrationNumber());
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setCity(aboutUs.getData().getCity());
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setCountry(aboutUs.getData().getCountry());
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setFull_description(aboutUs.getData().getLongDescription());
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setImage(aboutUs.getData().getIcon());
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setLatitutde(aboutUs.getData().getLatitude());
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setLongitude(aboutUs.getData().getLongitude());

                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setMobile(aboutUs.getData().getMobile());

                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setPackage_name(aboutUs.getData().getPackageName());

                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setPincode(aboutUs.getData().getPincode());

                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setAboutus(aboutUs.getData().getAboutUs());
                            // The check reads the value back from ServerManager rather than from
                            // aboutUs, so it depends on setAboutus having run first.
                            if (ServerManager.getInstance().getAboutus().equals("")) {
                                description.setVisibility(View.GONE);
                            } else {
                                Log.d("descriptiondev666", ServerManager.getInstance().getAboutus());
                                description.setVisibility(View.VISIBLE);
                                description.setText(ServerManager.getInstance().getAboutus());
                            }

                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            // Stored first, then shown with a fixed label. For example
                            // "9876543210" is displayed as "PayTM Number :- 9876543210".
                            ServerManager.getInstance().setPaytm(aboutUs.getData().getPaytmNumber());
                            if (ServerManager.getInstance().getPaytm().equals("")) {
                                paytm.setVisibility(View.GONE);
                            } else {
                                paytm.setVisibility(View.VISIBLE);
                                paytm.setText("PayTM Number :- " + ServerManager.getInstance().getPaytm());
                            }
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setShort_description(aboutUs.getData().getShortDescription());
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setState(aboutUs.getData().getState());
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setName(aboutUs.getData().getName());
                        } catch (Exception short_description) {
                            short_description.printStackTrace();
                        }
                        // The payment, brands, contact and timings sections are filled only while
                        // the "user_app_place_id" preference is empty. When it is set, only
                        // ServerManager, the address, the description and the PayTM row are
                        // updated.
                        if (AppSharedPreference.getPreferences(getActivity(), "user_app_place_id").equalsIgnoreCase("")) {
                            load();
                            // Runs after load(). A null latitude throws here, and the outer catch
                            // then skips every section below.
                            Log.d("dataload", aboutUs.getData().getLatitude().toString());
                            Log.d("dataaboutus", aboutUs.getData().getJioContactNo() + "");
                            try {
                                // Each string field is compared to "" after toString(), so a null
                                // field goes to the catch below, which hides the payment section.
                                if (aboutUs.getData().getSwipeMachine() == false && aboutUs.getData().getCharge().toString().equalsIgnoreCase("") && aboutUs.getData().getRadius().toString().equalsIgnoreCase("") && aboutUs.getData().getMaxRadius().toString().equalsIgnoreCase("")) {
                                    payment_layout.setVisibility(View.GONE);
                                } else {
                                    payment_layout.setVisibility(View.GONE);
                                    if (!aboutUs.getData().getCharge().equalsIgnoreCase("")) {
                                        charge.setVisibility(View.VISIBLE);
                                        // The rupee sign comes from a string resource. For example
                                        // a charge of "30" shows as "Delivery Charge : " + rupee
                                        // sign + "30".
                                        charge.setText("Delivery Charge : " + getActivity().getResources().getString(R.string.rupee_text) + aboutUs.getData().getCharge());
                                    } else {
                                        charge.setVisibility(View.GONE);
                                    }
                                    if (aboutUs.getData().getSwipeMachine() == false) {
                                        swipemachine.setVisibility(View.VISIBLE);
                                        swipemachine.setText("Payment through swipe machine : No");
                                    } else {
                                        swipemachine.setText("Payment through swipe machine : Yes");
                                    }

                                    if (!aboutUs.getData().getRadius().equalsIgnoreCase("")) {
                                        deliveryradiusfree.setVisibility(View.VISIBLE);
                                        // No space is inserted before the unit. A radius of "5"
                                        // shows as "Delivery Radius(Free) : 5Km".
                                        deliveryradiusfree.setText("Delivery Radius(Free) : " + aboutUs.getData().getRadius() + "Km");
                                    } else {
                                        deliveryradiusfree.setVisibility(View.GONE);
                                    }
                                    if (!aboutUs.getData().getRadius().equalsIgnoreCase("")) {
                                        deliveryradiuspay.setVisibility(View.VISIBLE);
                                        deliveryradiuspay.setText("Delivery Radius(Pay) : " + aboutUs.getData().getMaxRadius() + "Km");
                                    } else {
                                        deliveryradiuspay.setVisibility(View.GONE);
                                    }

                                }
                                if (aboutUs.getData().getPayment().size() > 0) {
                                    payment_layout.setVisibility(View.GONE);
                                    List<Payment> payments = new ArrayList<Payment>();
                                    for (int i = 0; i < aboutUs.getData().getPayment().size(); i++) {
                                        // The match ignores case. The profile with this exact name
                                        // is left out of the list passed to recyclerPayment,
                                        // because swipe-machine status has its own row above.
                                        // Every other profile is kept in server order.
                                        if (!aboutUs.getData().getPayment().get(i).getPaymentProfileName().equalsIgnoreCase("Do you have swipe machine")) {
                                            payments.add((aboutUs.getData().getPayment().get(i)));
                                        }
                                    }
                                    recyclerPayment(payments);
                                }
                            } catch (Exception Fulldescription) {
                                // Any null field or list in the payment block ends up here.
                                payment_layout.setVisibility(View.GONE);
                                Fulldescription.printStackTrace();
                            }
                            try {
                                if (aboutUs.getData().getBrandCategory().size() > 0) {
                                    brandsCardView.setVisibility(View.GONE);
                                    recyclerBrands(aboutUs.getData().getBrandCategory());
                                } else {
                                    brandsCardView.setVisibility(View.GONE);
                                }
                            } catch (Exception BrandCategory) {
                                BrandCategory.printStackTrace();
                            }

                            try {


                                // The contact section is hidden only when all six values are
                                // empty. Otherwise each row is shown or hidden on its own. A
                                // single null value throws and the catch hides the whole section.
                                if (aboutUs.getData().getContactNo().equalsIgnoreCase("") && aboutUs.getData().getEmail().equalsIgnoreCase("") && aboutUs.getData().getSalesContactNo().equalsIgnoreCase("") && aboutUs.getData().getDeliveryContactNo().equalsIgnoreCase("") && aboutUs.getData().getWatsappNo().equalsIgnoreCase("") && aboutUs.getData().getJioContactNo().equalsIgnoreCase("")) {
                                    contact_layout.setVisibility(View.GONE);
                                    Log.d("contact", "yes");
                                } else {
                                    Log.d("contact", "no");
                                    contact_layout.setVisibility(View.VISIBLE);
                                    if (!aboutUs.getData().getContactNo().equalsIgnoreCase("")) {
                                        contactnumber.setVisibility(View.VISIBLE);
                                        contactnumber.setText("Contact number : " + aboutUs.getData().getContactNo());
                                    } else {
                                        contactnumber.setVisibility(View.GONE);
                                    }
                                    if (!aboutUs.getData().getEmail().equalsIgnoreCase("")) {
                                        email.setVisibility(View.VISIBLE);
                                        email.setText("Email : " + aboutUs.getData().getEmail());
                                    } else {
                                        email.setVisibility(View.GONE);
                                    }
                                    if (!aboutUs.getData().getSalesContactNo().equalsIgnoreCase("")) {
                                        sales_contact_number.setVisibility(View.VISIBLE);
                                        sales_contact_number.setText("Sales Contact number : " + aboutUs.getData().getSalesContactNo());
                                    } else {
                                        sales_contact_number.setVisibility(View.GONE);
                                    }
                                    if (!aboutUs.getData().getDeliveryContactNo().equalsIgnoreCase("")) {
                                        delivery_contact_number.setVisibility(View.VISIBLE);
                                        delivery_contact_number.setText("Delivery Contact number : " + aboutUs.getData().getDeliveryContactNo());
                                    } else {
                                        delivery_contact_number.setVisibility(View.GONE);
                                    }
                                    if (!aboutUs.getData().getWatsappNo().equalsIgnoreCase("")) {
                                        whatsappnumber.setVisibility(View.VISIBLE);
                                        whatsappnumber.setText("WhatsApp Contact number : " + aboutUs.getData().getWatsappNo());

                                    } else {
                                        whatsappnumber.setVisibility(View.GONE);
                                    }
                                    if (!aboutUs.getData().getJioContactNo().equalsIgnoreCase("")) {
                                        jiocontactnumber.setVisibility(View.VISIBLE);
                                        jiocontactnumber.setText("Jio Contact number : " + aboutUs.getData().getJioContactNo());
                                    } else {
                                        jiocontactnumber.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception Mobile) {
                                contact_layout.setVisibility(View.GONE);
                                Mobile.printStackTrace();
                            }
                            try {
                                // The dynamic-banner flag from DigitalDukaan takes precedence:
                                // when it is set, start time, end time and weekdays are not read
                                // at all.
                                if (DigitalDukaan.getInstance().isDynamic_banner()) {

                                    timimgs_layout.setVisibility(View.GONE);

                                } else if (aboutUs.getData().getStartTime().equalsIgnoreCase("") && aboutUs.getData().getEndTime().equalsIgnoreCase("")) {
                                    timimgs_layout.setVisibility(View.GONE);
                                    if (aboutUs.getData().getWeekDays().size() > 0) {
                                        timimgs_layout.setVisibility(View.GONE);
                                        recyclerTimings(aboutUs.getData().getWeekDays());
                                    }
                                } else {

                                    timimgs_layout.setVisibility(View.GONE);
                                    // Opening and closing rows are independent, so either one can
                                    // show without the other.
                                    if (!aboutUs.getData().getStartTime().equalsIgnoreCase("")) {
                                        openingTime.setVisibility(View.VISIBLE);
                                        openingTime.setText("Opening Time : " + aboutUs.getData().getStartTime());
                                    } else {
                                        openingTime.setVisibility(View.GONE);
                                    }
                                    if (!aboutUs.getData().getEndTime().equalsIgnoreCase("")) {
                                        closingtime.setVisibility(View.VISIBLE);
                                        closingtime.setText("Closing Time : " + aboutUs.getData().getEndTime());
                                    } else {
                                        closingtime.setVisibility(View.GONE);
                                    }
                                    if (aboutUs.getData().getWeekDays().size() > 0) {
                                        timimgs_layout.setVisibility(View.GONE);
                                        recyclerTimings(aboutUs.getData().getWeekDays());
                                    }
                                }

                            } catch (Exception Mobile) {
                                timimgs_layout.setVisibility(View.GONE);
                                Mobile.printStackTrace();
                            }
                        }
                    }
                } catch (Exception State) {
                    // Wraps the whole success handler, so a null aboutUs, a null getData() or any
                    // other uncaught exception is only printed and never reaches the caller of the
                    // callback. Whatever ran before the throw stays applied.
                    try {
                        State.printStackTrace();
                    } catch (Exception Name) {
                        Name.printStackTrace();
                    }
                }

            }

            @Override
            @DebugLog
            public void onErrorRestResponse(VolleyError e) {

                // The error path dismisses the shared progress dialog and only prints the error.
                // The views keep whatever the last successful response set.
                LogUtils.dismissProgressDialog();
                e.getMessage();
                e.printStackTrace();
            }
        });
    }

    //to get list of product from server
    @DebugLog
    public void getProductFromServer() {
        String url = "https://vendor.example/business/add-product";

        progressBar.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mGetProductDataIST(getActivity(), url, new RequestCallback<MyProductList>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, MyProductList list) {
                progressBar.setVisibility(View.GONE);
                // A non-empty list replaces myProductList. An empty list leaves the previous
                // myProductList in the field.
                if (list.getProducts().size() > 0) {
                    myProductList = list;
                    ordersframe.setVisibility(View.VISIBLE);
                    productsCard.setVisibility(View.VISIBLE);
                    noproduct.setVisibility(View.GONE);
                    framelayout.setVisibility(View.VISIBLE);
                    viewall.setVisibility(View.VISIBLE);
                    productText.setVisibility(View.VISIBLE);
                    Log.d("list_posts", list.getProducts().toString());
                    // A new adapter is built for every response, so no item state carries over
                    // between requests.
                    productAdapter = new ProductAdapterMainActivity(getActivity(), myProductList.getProducts());
                    recyclerView.setAdapter(productAdapter);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    // Products scroll sideways in a single row.
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    productAdapter.notifyDataSetChanged();
                } else {
                    ordersframe.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    noproduct.setVisibility(View.VISIBLE);
                    changeTextColour(noproduct);
                    // Admins get a hint to add products, other users get "No products". The
                    // products card is hidden in both cases.
                    if (AppPreference.getInstance().getAdmin(getActivity())) {
                        noproduct.setText("To add products, go to settings");
                        productsCard.setVisibility(View.GONE);
                    } else {
                        noproduct.setText("No products");
                        productsCard.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError e) {
                noproduct.setVisibility(View.VISIBLE);
                changeTextColour(noproduct);
                progressBar.setVisibility(View.GONE);
                // After a failed request, product_status stays true. Nothing shown here sets it
                // back to false.
                product_status = true;
                // Stops the view-all button from reacting to taps while it is shown as "DISABLED".
                viewall.setClickable(false);
                productstatus.setImageResource(R.drawable.ic_done_white_24px);
                // getActivity() is used for the resources, so this path needs the fragment to
                // still be attached when the error arrives.
                productText.setTextColor(getActivity().getResources().getColor(R.color.black));
                viewall.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                viewall.setText("DISABLED");
                // Dims the products label to 30% opacity to match the disabled button.
                productText.setAlpha(0.3f);
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);
    }
}
