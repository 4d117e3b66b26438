/*
 * Result callback where only onSuccess must be implemented; errors and warnings default to no-ops.
 */
package app.callback;

public interface ResultListener {
     void onSuccess(String data);

    default void onError(String error){};

    default void onWarning(String errorCode,String errorMessage){};
}
