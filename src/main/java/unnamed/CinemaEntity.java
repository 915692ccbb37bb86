package unnamed;

/**
 * A cinema record of the OData service. It is mapped onto Cinema field by field, by name.
 */
public class CinemaEntity {
}
