/*
 * Holds one permission name string as a nested constant.
 */
package nz.co.garlerex.android.movie.abc;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.example.android.movie.samplecinema.permission.C2D_MESSAGE";
  }
}
