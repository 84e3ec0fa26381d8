/*
 * Creates a fresh VpaVerifier on each call and hands it the given VPA.
 */
package com.payu.custombrowser;

import com.payu.custombrowser.wrapper.VpaVerifier;

public class PackageListDialogFragment {


    public void verifyVpa(String vpa){
        VpaVerifier verifier = new VpaVerifier();
        verifier.verifyVpa(vpa);
    }


}
