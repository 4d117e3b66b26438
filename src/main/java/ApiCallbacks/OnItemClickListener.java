package ApiCallbacks;

/**
 * Told when the owner of the listener has finished and its host may close (PptOutlineFragment
 * calls it after opening the template screen).
 */
public interface OnItemClickListener {
    void onDismiss();
}
