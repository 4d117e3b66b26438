/*
 * Sends a rating or a piece of feedback as one JSON object of five text fields with a retried
 * request.
 */
package com.welnotro.mind.network;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;

/** Sends a rating or a piece of feedback (command 1112, SendAdvice). */
public class EvaluationRequest {

    private final Context context;

    public EvaluationRequest(Context context) {
        this.context = context;
    }

    public void submit(String title, String subtitle, String content, String contact, String image,
                       ApiCallback.Listener listener) {
        HashMap<String, String> items = new HashMap<>();
        items.put("title", title);
        items.put("subtitle", subtitle);
        items.put("content", content);
        items.put("contact", contact);
        items.put("image", image);
        // The caller's listener goes straight to the request, so the caller handles the reply and
        // any failure through ApiCallback's chain.
        ApiRequester.requestWithRetry(context, "1112", new Gson().toJson(items), listener);
    }
}
