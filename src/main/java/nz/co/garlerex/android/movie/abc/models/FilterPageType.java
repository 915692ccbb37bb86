package nz.co.garlerex.android.movie.abc.models;

/**
 * Type of filter page.
 */
public enum FilterPageType {
    /**
     * name() and valueOf() use these names exactly as written, so renaming one changes those
     * strings.
     */
    RegionOnly,

    ExperienceOnly,

    RegionAndExperience,

    ExperienceAndMovies,

    All
}
