package nz.co.garlerex.android.movie.abc.feature.upgrades;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Version implements Comparable<Version> {
    // major.minor with optional revision and build, optionally prefixed by "v" or "="
    public static final Pattern VERSION_REG = Pattern.compile("^\\s*(?:[v=]\\s*)?(\\d+)\\.(\\d+)(?:\\.(\\d+))?(?:\\.(\\d+))?\\s*$");

    public int mMajor;
    public int mMinor;
    public int mRevision;
    public int mBuild;
    /**
     * Normalized text rebuilt from the parsed integers, so leading zeros and the prefix are
     * dropped: " v01.2 " becomes "1.2".
     */
    public String mVersion;

    public static Version parse(String versionString) {
        if(versionString == null) {
            return null;
        }

        Version version = null;

        Matcher vm = VERSION_REG.matcher(versionString);

        if(vm.matches()) {
            version = new Version();
            // The groups match only digits, but a run too long for an int makes parseInt throw
            // NumberFormatException rather than return null.
            version.mMajor = Integer.parseInt(vm.group(1));
            version.mMinor = Integer.parseInt(vm.group(2));

            StringBuilder vStringBuilder = new StringBuilder();
            vStringBuilder.append(version.mMajor);
            vStringBuilder.append(".");
            vStringBuilder.append(version.mMinor);

            // Optional parts are appended to the text only when present in the input, so the text
            // keeps the written part count.
            if(vm.group(3) != null) {
                version.mRevision = Integer.parseInt(vm.group(3));

                vStringBuilder.append(".");
                vStringBuilder.append(version.mRevision);
            }

            if(vm.group(4) != null) {
                version.mBuild = Integer.parseInt(vm.group(4));

                vStringBuilder.append(".");
                vStringBuilder.append(version.mBuild);
            }

            version.mVersion = vStringBuilder.toString();
        }

        return version;
    }

    @Override
    public boolean equals(final Object o) {
        // Equality goes through compareTo, so it agrees with the ordering; null or a non-Version
        // gives false.
        return !(o == null || !(o instanceof Version)) && this.compareTo((Version) o) == 0;
    }

    public int getBuild() {
        return mBuild;
    }

    public int getMajor() {
        return mMajor;
    }

    public int getMinor() {
        return mMinor;
    }

    public int getRevision() {
        return mRevision;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that compareTo uses, so versions that compare equal hash
        // alike.
        return ((mMajor * 31 + mMinor) * 31 + mRevision) * 31 + mBuild;
    }

    @Override
    public String toString() {
        return mVersion;
    }

    @Override
    public int compareTo(final Version o) {
        // A null argument ranks below any version.
        if(o == null) {
            return 1;
        }

        if(mMajor < o.mMajor) {
            return -1;
        }

        if(mMajor > o.mMajor) {
            return 1;
        }

        if (mMinor < o.mMinor) {
            return -1;
        }

        if (mMinor > o.mMinor) {
            return 1;
        }

        if (mRevision < o.mRevision) {
            return -1;
        }

        if (mRevision > o.mRevision) {
            return 1;
        }

        if (mBuild < o.mBuild) {
            return -1;
        }

        if (mBuild > o.mBuild) {
            return 1;
        }

        return 0;
    }
}
