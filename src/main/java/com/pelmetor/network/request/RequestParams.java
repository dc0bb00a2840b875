/*
 * Builds the form maps HttpClient posts: SMS code, code verification and real-name check. Each
 * call returns a new HashMap owned by the caller, and null arguments are stored as given.
 */
package com.pelmetor.network.request;

import android.content.Context;

import java.util.HashMap;

/**
 * The forms the SDK server takes.
 */
public class RequestParams {
    /**
     * module is sent as decimal text, for example 1 becomes "1".
     */
    public static HashMap<String, String> buildSmsParams(Context context, int module, String userId, String phone) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("module", String.valueOf(module));
        params.put("userId", userId);
        params.put("phone", phone);
        return params;
    }

    public static HashMap<String, String> buildVerifyParams(Context context, String userId, String code,
                                                            String phone, int module) {
        // Verification starts from the SMS form and adds code, so both requests carry identical
        // module, userId and phone entries.
        HashMap<String, String> params = buildSmsParams(context, module, userId, phone);
        params.put("code", code);
        return params;
    }

    /**
     * Unlike the SMS forms, module arrives as a string and is stored unchanged beside action.
     */
    public static HashMap<String, String> buildRealNameParams(Context context, String module, String action,
                                                              String userId, String name, String idCard) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("module", module);
        params.put("action", action);
        params.put("userId", userId);
        params.put("name", name);
        params.put("idCard", idCard);
        return params;
    }
}
