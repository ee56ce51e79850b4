package com.facebook.ads;

/** Stand-in for the Audience Network ad type, which is not rebuilt here. */
public interface Ad {
}
