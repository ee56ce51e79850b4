package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's callback manager. It routes an activity result, by its request
 * code, to the callback registered for it: RESULT_OK to onSuccess, RESULT_CANCELED to onCancel and
 * any other code to onError.
 */
public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Turns the data of a successful result into what the callback's onSuccess takes. */
    public interface ResultReader {
        Object read(Intent data);
    }

    private final Map<Integer, FacebookCallback> callbacks = new HashMap<>();
    private final Map<Integer, ResultReader> readers = new HashMap<>();

    public void register(int requestCode, FacebookCallback callback, ResultReader reader) {
        callbacks.put(requestCode, callback);
        readers.put(requestCode, reader);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.onSuccess(readers.get(requestCode).read(data));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("result code " + resultCode));
        }
    }
}
