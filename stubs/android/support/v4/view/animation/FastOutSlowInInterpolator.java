// Stands in for the old support library's FastOutSlowInInterpolator
// (android.support.v4.view.animation), which SmartRefreshLayout's refresh-header-material 2.1.0
// (MaterialHeader's progress drawable) still names: the same curve as its androidx successor.
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
