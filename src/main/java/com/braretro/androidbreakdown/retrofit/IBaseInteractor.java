/*
 * Contract for running a BaseModel request and reporting its result to a listener.
 */
package com.braretro.androidbreakdown.retrofit;

public interface IBaseInteractor {

    void execute(BaseModel baseModel, OnRetrofitListener onRetrofitListener);

}
