/*
 * Shows one dealer's contact details and address on a dialog-styled screen and offers directions
 * to that dealer. onCreate finds the views and attaches click handling, then populateStore reads
 * the dealer parcel from the launching intent and fills the text views and the address and
 * coordinate fields. onClick reads those coordinate fields to build a maps query from the device's
 * current position to the dealer, or closes the screen from the cancel icon.
 */
package com.zenderia.infinity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderia.infinity.api.models.RechargeDealerLocatorByPinCodeApiResponse;

import zenderia.utilities.GPSTracker;

public class Dealer_info extends Activity implements View.OnClickListener {
    private ImageView locationImageView, cancelImageView;
    private TextView storeNameView, storeAddressView,
            nameView, phoneView;
    /**
     * Set by populateStore and read by onClick; they stay null when the intent carries no dealer,
     * which makes the map destination "null,null".
     */
    String address, cityName, stateName, pinCode, longitude, latitude,fullAddress;

    private void bindClickListeners()
    {
        locationImageView.setOnClickListener(this);
        cancelImageView.setOnClickListener(this);
    }

    private void findViews() {
        locationImageView = findViewById(R.id.location_imageView);
        cancelImageView = findViewById(R.id.cancel_imageView);
        storeNameView = findViewById(R.id.storeName_textView);
        storeAddressView = findViewById(R.id.store_address_textView);
        nameView = findViewById(R.id.name_textView);
        phoneView = findViewById(R.id.phone_no_textView);
        // The mask is applied when text is set, so it is set here before populateStore calls
        // setText, which turns the mobile number into a tappable phone link.
        phoneView.setAutoLinkMask(Linkify.PHONE_NUMBERS);
    }

    private void populateStore()
    {
        RechargeDealerLocatorByPinCodeApiResponse.Datum dealer=null;
        try {
           // The caller must put the dealer under the "store_det" key; any exception here is
           // printed and leaves the views blank.
           dealer =getIntent().getParcelableExtra("store_det");
            if(dealer != null){
                nameView.setText(dealer.getContactPerson());
                phoneView.setText(dealer.getMobile());
                storeNameView.setText(dealer.getDealerName());

                address = dealer.getAddress();
                cityName=dealer.getCityName();
                stateName = dealer.getStateName();

                pinCode=dealer.getPinCode();

                // Appending an empty string turns each coordinate into text for the map query that
                // onClick builds.
                latitude=dealer.getLatitude()+"";
                longitude=dealer.getLongitude()+"";

                fullAddress=address+", "+cityName+", "+stateName+", "+pinCode;

                storeAddressView.setText(fullAddress);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (locationImageView.getId() == v.getId()) {
            try {

                GPSTracker gpsLocation = new GPSTracker(this);
                String startLatitude;
                String startLongitude;
                if (gpsLocation.canGetLocation()) {
                    startLatitude = String.valueOf(gpsLocation.getLatitude());
                    startLongitude = String.valueOf(gpsLocation.getLongitude());
                } else {
                    // Without a location fix the start point is left out of the URL.
                    startLatitude = null;
                    startLongitude = null;
                }
                // Without a fix this reads "null,null", but the ternary below keeps it out of the
                // query; with a fix at 18.5, 73.8 and a dealer at 19.0, 72.8 the query becomes
                // saddr=18.5,73.8&daddr=19.0,72.8.
                String startLocation = startLatitude + "," + startLongitude;
                String destinationLocation = Dealer_info.this.latitude + "," + Dealer_info.this.longitude;
                Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?"
                        + (startLatitude != null ? "saddr=" + startLocation + "&" : "")
                        + "daddr=" + destinationLocation);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    // resolveActivity only shows that some app can view the URL; pinning the
                    // intent to this maps activity makes startActivity throw if that app is
                    // absent, and the catch below prints it. With no viewer at all the screen
                    // closes.
                    mapIntent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
                    startActivity(mapIntent);
                } else {
                    finish();

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (cancelImageView.getId() == v.getId()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NewDialog);
        // The platform requires this before setContentView, so the dialog theme shows no title
        // bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dealer_info);
        findViews();
        bindClickListeners();
        populateStore();
    }
}
