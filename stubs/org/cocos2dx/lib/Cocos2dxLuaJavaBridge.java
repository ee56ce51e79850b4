package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the engine's bridge to Lua. There is no Lua here: each call is logged and recorded,
 * in order, in {@link #calls}, where a run can read what Lua was given.
 */
public class Cocos2dxLuaJavaBridge {
    /** "call ID VALUE", "release ID" and "global NAME VALUE", in the order they were made. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        record("call " + luaFunctionId + " " + value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        record("release " + luaFunctionId);
    }

    public static void callLuaGlobalFunctionWithString(String name, String value) {
        record("global " + name + " " + value);
    }

    private static void record(String call) {
        Log.i("Cocos2dxLuaJavaBridge", call);
        calls.add(call);
    }
}
