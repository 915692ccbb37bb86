/*
 * Maps property names to int ids. The fields are listed by name, but their values are not in that
 * order. Each id from 0 to 63 is used exactly once, so an id points back to a single property.
 */
package nz.co.garlerex.android.movie.abc;

public class BR {
  /**
   * _all takes 0, and every named property uses an id from 1 to 63.
   */
  public static final int _all = 0;

  public static final int actionLabel = 5;

  public static final int addButtonEnabled = 34;

  public static final int amount = 49;

  public static final int attributeItem = 44;

  public static final int bookingFee = 63;

  public static final int bookingItemViewModel = 19;

  public static final int comment = 62;

  public static final int controller = 48;

  public static final int day = 16;

  public static final int description = 38;

  public static final int dismissible = 11;

  public static final int emailError = 54;

  public static final int emptyContainer = 61;

  public static final int entryText = 41;

  public static final int events = 17;

  public static final int film = 25;

  public static final int firstNameError = 21;

  public static final int footerHandler = 47;

  public static final int formState = 12;

  public static final int fullName = 55;

  public static final int hasNextBooking = 4;

  /**
   * hideShadow (31) and hideToolbarShadow (9) are separate ids, so flagging one does not flag the
   * other.
   */
  public static final int hideShadow = 31;

  public static final int hideToolbarShadow = 9;

  public static final int icon = 36;

  public static final int index = 24;

  public static final int inviteViewModel = 26;

  public static final int isFooterEnabled = 52;

  public static final int isPopup = 53;

  public static final int isSelected = 45;

  public static final int itemViewController = 23;

  public static final int items = 33;

  public static final int label = 56;

  public static final int lastNameError = 59;

  public static final int menuDrawerViewModel = 8;

  public static final int message = 57;

  public static final int model = 13;

  public static final int movieRatingTapEvent = 10;

  public static final int onRetry = 28;

  public static final int onTicketRemoveTap = 58;

  public static final int phoneError = 50;

  public static final int points = 7;

  public static final int pointsDetails = 27;

  public static final int pointsTotal = 32;

  public static final int progressBarEnabled = 43;

  /**
   * rating (3) and ratingVote (2) are different properties with neighbouring ids.
   */
  public static final int rating = 3;

  public static final int ratingVote = 2;

  public static final int savings = 14;

  public static final int serviceFee = 18;

  public static final int sessionListener = 29;

  public static final int showConcessions = 22;

  public static final int showDeals = 1;

  public static final int showForYouConcessions = 40;

  public static final int startMyOrderViewModel = 37;

  public static final int text = 15;

  public static final int ticket = 51;

  /**
   * title (39), label (56) and text (15) stay distinct even though their names are close in
   * meaning.
   */
  public static final int title = 39;

  public static final int total = 42;

  public static final int totalPoints = 60;

  public static final int totalPrice = 35;

  public static final int viewBinding = 46;

  public static final int viewController = 6;

  /**
   * viewModel (30) is separate from model (13) and from each id whose name ends in ViewModel.
   */
  public static final int viewModel = 30;

  /**
   * visible is the last field by name, while the highest id, 63, belongs to bookingFee.
   */
  public static final int visible = 20;
}
