package com.welnotro.mind.manager;

/**
 * Marker types of the manager layer.
 */
public final class ManagerContract {

    private ManagerContract() {
    }

    /** Implemented by the app-wide managers (e.g. UploadManager). */
    public interface Manager {
    }
}
