package nz.co.garlerex.android.movie.mobileApi;

public final class R {

    public static final class string {
        public static final int jdeferred = 0x7f110244;
        public static final int app_name = 0x7f110042;
    }

}
