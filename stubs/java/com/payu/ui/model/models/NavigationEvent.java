// Stand-in for the PayU CheckoutPro UI's navigation event (billing service's SDK, no public registry): the
// fragment the checkout screen shows next, its tag and whether it goes on the back stack.
package com.payu.ui.model.models;

import androidx.fragment.app.Fragment;

public class NavigationEvent {
    public Fragment fragment;
    public boolean addToBackStack;
    public String tag;
}
