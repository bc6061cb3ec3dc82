package com.talnetra.threejzwork.net;

import android.app.Dialog;
import android.content.Context;

import com.talnetra.threejzwork.entity.PartBaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onSuccess for an answer with code 200; onFailure for a failed call or an error answer, whose
 * message the Throwable carries. The caller dismisses its own dialog.
 */
public abstract class MyCallback<T extends PartBaseEntity> implements Callback<T> {
    public static final int SUCCESS = 200;

    public MyCallback(Context context) {
    }

    public MyCallback(Context context, Dialog dialog) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body != null && body.getCode() == SUCCESS) {
            onSuccess(response);
        } else {
            onFailure(new Exception(body == null ? response.message() : body.getMsg()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailure(t);
    }

    protected abstract void onSuccess(Response<T> response);

    protected abstract void onFailure(Throwable t);
}
