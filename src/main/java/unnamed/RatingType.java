package unnamed;

/**
 * What a member rates: a film, a film's trailer, the visit as a whole, or the food and drink. The
 * ratings service and settings name each type by its constant's name.
 */
public enum RatingType {
    Film,
    Trailer,
    Experience,
    Food
}
