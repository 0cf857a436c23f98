/*
 * A mutable holder that pairs a Retrofit Call with an int request code. Until their setters run,
 * the call is null and the code is 0.
 */
package com.braretro.androidbreakdown.retrofit;

import retrofit2.Call;

/**
 * One request for BaseInteractorImpl: the call to run and the code its listener gets back.
 */
public class BaseModel {

    private Call call;
    private int requestCode;

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
