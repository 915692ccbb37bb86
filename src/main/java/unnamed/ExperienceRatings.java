package unnamed;

/**
 * The food and the experience rating found for one booking; either is null when there is none.
 */
public class ExperienceRatings {

    public final ExperienceRating foodRating;
    public final ExperienceRating experienceRating;

    public ExperienceRatings(ExperienceRating foodRating, ExperienceRating experienceRating) {
        this.foodRating = foodRating;
        this.experienceRating = experienceRating;
    }
}
