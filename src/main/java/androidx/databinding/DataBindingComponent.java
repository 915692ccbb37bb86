package androidx.databinding;

/**
 * The component that the runtime hands to every binding. It names a getter for each class that
 * holds instance binding adapters; this app's adapters are all static, so it names none.
 */
public interface DataBindingComponent {
}
