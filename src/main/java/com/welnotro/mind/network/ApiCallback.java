package com.welnotro.mind.network;

import java.util.List;

import okhttp3.sse.EventSource;

/**
 * The two callback types of the network layer.
 *
 * <p>Every method has a default body, so an anonymous class overrides only the forms it cares
 * about. The callers use several names for the same event; the defaults pass an event on from the
 * name the network layer calls to the other names, so it reaches whichever one a caller overrides.
 */
public final class ApiCallback {

    private ApiCallback() {
    }

    /**
     * Result of a request (the raw JSON text of the reply).
     *
     * <p>The network layer calls {@link #onSuccess(String)}, {@link #onError(String, String)}
     * (no network, or the retries ran out), {@link #onFailure(String)} (the server or a local guard
     * refused the request) and {@link #onIllegalTexts(String, List)} (sensitive words).
     *
     * <p>Failures run down one chain and stop at the first form the caller overrides:
     * onError(code, msg) → onFailure(code, msg) → onFailure(msg) → onFailed(msg) → onBanned(msg)
     * → onBanStatus(msg) → onError(msg). Sensitive words run down
     * onIllegalTexts → onSensitiveWords → onSensitiveWord → onBanStatus(code, list), and a caller
     * that overrides none of them gets a failure with the first word instead.
     */
    public interface Listener {

        /**
         * The request succeeded; {@code result} is the raw reply. Forwards to {@link #onSuccess()}
         * for callers that only want to know that it worked.
         */
        default void onSuccess(String result) {
            onSuccess();
        }

        /**
         * Success without the reply (upload callbacks).
         */
        default void onSuccess() {
        }

        /**
         * Transport error: {@code code} is "500" without a network, "999" after the last retry.
         */
        default void onError(String code, String msg) {
            onFailure(code, msg);
        }

        default void onFailure(String code, String msg) {
            onFailure(msg);
        }

        /**
         * The request was refused; {@code msg} is the server's text (may be empty).
         */
        default void onFailure(String msg) {
            onFailed(msg);
        }

        default void onFailed(String msg) {
            onBanned(msg);
        }

        default void onBanned(String msg) {
            onBanStatus(msg);
        }

        default void onBanStatus(String msg) {
            onError(msg);
        }

        /**
         * Last stop of every failure that no other form took.
         */
        default void onError(String msg) {
        }

        /**
         * The server found sensitive words in the request; they are already saved in BanManager.
         */
        default void onIllegalTexts(String code, List<String> illegalTexts) {
            onSensitiveWords(code, illegalTexts);
        }

        default void onSensitiveWords(String code, List<String> words) {
            onSensitiveWord(code, words);
        }

        default void onSensitiveWord(String code, List<String> words) {
            onBanStatus(code, words);
        }

        /**
         * Last stop of the sensitive-word event: reported as a failure naming the first word, so a
         * caller that only handles failures still ends its loading state.
         */
        default void onBanStatus(String code, List<String> words) {
            if (words != null && !words.isEmpty()) {
                onFailure(String.format("请检查敏感词[%s]", words.get(0)));
            } else {
                onFailure("请检查敏感词");
            }
        }

        /**
         * Declared for callers that override it; the network layer does not call it.
         */
        default void onResponse(String result, String msg) {
        }
    }

    /**
     * Callback of a server-sent-event stream (ApiCommands).
     *
     * <p>ApiCommands calls {@link #onMessage}, {@link #onIllegalText}, {@link #onFinish} and
     * {@link #onError()}; each passes the event on to the other names callers use for it.
     */
    public interface Callback {

        /**
         * One event of the stream; {@code data} is the event's JSON text, {@code question} the
         * content that was sent. Runs on the main thread.
         */
        default void onMessage(EventSource eventSource, String question, String id, String data) {
            onStream(eventSource, question, id, data);
            onStreamEvent(eventSource, question, id, data);
        }

        default void onStream(EventSource eventSource, String question, String id, String data) {
        }

        default void onStreamEvent(EventSource eventSource, String question, String id, String data) {
        }

        /**
         * The stream was stopped because of sensitive words; {@code message} is the text that
         * came with them. The stream has been cancelled.
         */
        default void onIllegalText(String code, List<String> illegalTexts, String message) {
            onSensitiveWords(code, illegalTexts, message);
            onStreamResult(code, illegalTexts, message);
        }

        default void onSensitiveWords(String code, List<String> illegalTexts, String message) {
        }

        default void onStreamResult(String code, List<String> illegalTexts, String message) {
        }

        /**
         * The server closed the stream normally.
         */
        default void onFinish() {
            onComplete();
            onStreamClosed();
        }

        default void onComplete() {
        }

        default void onStreamClosed() {
        }

        /**
         * The stream failed (or was refused before it started). The outline screen's callback
         * names this event onStreamStart: its body ends the sending state, as the others' failure
         * handlers do.
         */
        default void onError() {
            onFailure();
            onStreamStart();
        }

        default void onFailure() {
        }

        default void onStreamStart() {
        }
    }
}
