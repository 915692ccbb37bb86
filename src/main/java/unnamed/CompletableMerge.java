package unnamed;

/**
 * Holds the application's context bindings, set once when the application is created.
 */
public final class CompletableMerge {

    public static ContextBindings contextBindings;

    private CompletableMerge() {
    }
}
