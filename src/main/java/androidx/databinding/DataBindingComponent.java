package androidx.databinding;

/**
 * Written by the Android build's data-binding compiler; this app has no binding adapters that need
 * an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
