package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for Facebook sign-in, which is not rebuilt here. logInWithReadPermissions starts the
 * login activity for a result with REQUEST_CODE; a successful result carries the user id and the
 * token as the extras EXTRA_USER_ID and EXTRA_TOKEN.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 10001;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TOKEN = "access_token";
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, callback, new CallbackManager.ResultReader() {
            @Override
            public Object read(Intent data) {
                return new LoginResult(new AccessToken(data.getStringExtra(EXTRA_USER_ID), data.getStringExtra(EXTRA_TOKEN)));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        Log.i("LoginManager", "logOut");
    }
}
