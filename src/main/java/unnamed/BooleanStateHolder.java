/*
 * Pairs an ApiIdentifier with its own fresh TaskSource of Boolean, created for each instance.
 */
package unnamed;

public final class BooleanStateHolder {
    public final ApiIdentifier<?> source;
    public final TaskSource<Boolean> booleanSignal = new TaskSource<>();

    public BooleanStateHolder(ApiIdentifier<?> source) {
        this.source = source;
    }
}
