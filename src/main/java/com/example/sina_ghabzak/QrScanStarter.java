/*
 * Starts a barcode scan with ZXing's IntentIntegrator, bound to the fragment's activity, so the
 * scan result is delivered to that activity's onActivityResult.
 */
package com.example.sina_ghabzak;

import com.google.zxing.integration.android.IntentIntegrator;

class QrScanStarter implements Runnable {
    final MainActivity.MainFragment fragment;

    QrScanStarter(MainActivity.MainFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        IntentIntegrator scanIntegrator = new IntentIntegrator(fragment.getActivity());
        scanIntegrator.initiateScan();
    }

}
