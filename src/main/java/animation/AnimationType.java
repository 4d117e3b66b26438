/*
 * Names the kinds of animation a caller can choose between.
 */
package animation;

public enum AnimationType {
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout,
}
