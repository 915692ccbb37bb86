package nz.co.garlerex.android.movie.abc;

public final class BuildConfig {
  public static final boolean ANALYTICS_DEBUG_MODE = false;

  public static final String APPLICATION_ID = "com.example.android.movie.samplecinema";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "samplecinema";

  public static final String GIT_BRANCH = "HEAD";

  public static final String GIT_SHA = "27aac80bc1";

  public static final int VERSION_CODE = 26158952;

  public static final String VERSION_NAME = "5.02.506";
}
