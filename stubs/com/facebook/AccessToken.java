package com.facebook;

/** Stand-in for the Facebook SDK's access token: the user id (gotodGp) and the token (elsedGp). */
public class AccessToken {
    private final String userId;
    private final String token;

    public AccessToken(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String gotodGp() {
        return userId;
    }

    public String elsedGp() {
        return token;
    }
}
