package callback;

import com.welnotro.mind.network.ApiCallback;

/**
 * Callback of Utils.writeRequestHelp(int, cb): {@link #onSuccess(int)} when the use may go ahead,
 * {@link #onRequestType(int)} with the restriction type when it may not (3 = today's free uses
 * are used up, 5 = the trial is used up).
 *
 * <p>Callers override the restriction under three names; {@link #onRequestType(int)} is the one
 * to call, and its default passes the type on to the other two.
 *
 * <p>It is also a request callback (TemplateListFragment passes one to a request), so it carries
 * every form of {@link ApiCallback.Listener}. All methods have empty or forwarding defaults.
 */
public interface RequestCallback extends ApiCallback.Listener {

    default void onSuccess(int consumeId) {
    }

    default void onRequestType(int type) {
        onTrialStatus(type);
        onRestricted(type);
    }

    default void onTrialStatus(int type) {
    }

    default void onRestricted(int type) {
    }
}
