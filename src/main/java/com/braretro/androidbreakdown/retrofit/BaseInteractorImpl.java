/*
 * Runs the request held by a BaseModel asynchronously after checking connectivity with the stored
 * Context, and reports the outcome to an OnRetrofitListener tagged with the model's request code.
 */
package com.braretro.androidbreakdown.retrofit;

import android.content.Context;

import com.braretro.androidbreakdown.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseInteractorImpl implements IBaseInteractor {

  private Context context;

  public BaseInteractorImpl(Context context) {
    this.context = context;
  }

  @Override
  public void execute(final BaseModel baseModel,
      final OnRetrofitListener onRetrofitListener) {
    if (ConnectionDetector.isConnected(context)) {
      // Retrofit calls onResponse for any HTTP reply, error statuses included, so onServiceSuccess
      // also receives those; only transport failures reach onFailure.
      baseModel.getCall().enqueue(new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          Utils.INSTANCE.showLog("BaseInteractorImpl", "reponse=" + response.toString(), context);
          onRetrofitListener.onServiceSuccess(response, baseModel.getRequestCode());
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
          onRetrofitListener.onServiceFailure(t.getLocalizedMessage(), baseModel.getRequestCode());
        }
      });
    } else {
      // Without a connection the request is never enqueued, and the listener gets the no-internet
      // constant with request code 0.
      onRetrofitListener.onServiceFailure(ConnectionDetector.NO_INTERNET, 0);
    }
  }
}
