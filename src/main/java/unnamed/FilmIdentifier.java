package unnamed;

/**
 * Names a film to the loyalty ratings service by its head-office code and key. Used as a map key,
 * so two identifiers with the same code and key are equal.
 */
public class FilmIdentifier {

    public final String HOCode;
    public final String HOPK;

    public FilmIdentifier(String hoCode, String hopk) {
        this.HOCode = hoCode;
        this.HOPK = hopk;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FilmIdentifier that = (FilmIdentifier) o;
        return (HOCode == null ? that.HOCode == null : HOCode.equals(that.HOCode))
                && (HOPK == null ? that.HOPK == null : HOPK.equals(that.HOPK));
    }

    @Override
    public int hashCode() {
        int result = HOCode == null ? 0 : HOCode.hashCode();
        return 31 * result + (HOPK == null ? 0 : HOPK.hashCode());
    }
}
