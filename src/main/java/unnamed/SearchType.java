package unnamed;

/**
 * What a historical search was made for; each type keeps its own search history.
 */
public enum SearchType {
    Concession
}
