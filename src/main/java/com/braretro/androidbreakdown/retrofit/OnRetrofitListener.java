/*
 * Callback pair that receives a request's result or error message together with its request code.
 */
package com.braretro.androidbreakdown.retrofit;

public interface OnRetrofitListener {

    void onServiceSuccess(Object response, int requestCode);

    void onServiceFailure(String error, int requestCode);
}
