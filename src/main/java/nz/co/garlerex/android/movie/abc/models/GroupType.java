/*
 * Maps three group kinds to fixed integer codes; findByValue scans every constant and returns null
 * for an unknown code such as 5.
 */
package nz.co.garlerex.android.movie.abc.models;

public enum GroupType {

    Region(0),
    Area(1),
    Attribute(2);

    public int value;


    private GroupType(int val) {
        value = val;
    }

    public static GroupType findByValue(int val) {
        for (GroupType groupType : GroupType.values()) {
            if (groupType.getValue() == val) {
                return groupType;
            }
        }

        return null;
    }

    public int getValue() {
        return value;
    }
}
