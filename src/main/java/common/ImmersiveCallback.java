package common;

/**
 * Marker of the immersive (status-bar) fragments; it declares nothing.
 */
public interface ImmersiveCallback {
}
