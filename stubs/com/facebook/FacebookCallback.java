package com.facebook;

/** Stand-in for the Facebook SDK's callback: one of the three is called for each result. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
