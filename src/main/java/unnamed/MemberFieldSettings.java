package unnamed;

/**
 * Which member details the loyalty service requires, lets a member edit, and shows, field by
 * field. A null flag means the service did not say.
 */
public class MemberFieldSettings {
    public MemberFields RequiredFields;
    public MemberFields EditFields;
    public MemberFields DisplayFields;

    public static class MemberFields {
        public Boolean FirstName;
        public Boolean LastName;
        public Boolean Email;
        public Boolean Address;
        public Boolean NationalId;
        public Boolean ExternalId;
        public Boolean Birthday;
        public Boolean Gender;
        public Boolean MobilePhone;
        public Boolean HomePhone;
        public Boolean FavouriteSite;
    }
}
