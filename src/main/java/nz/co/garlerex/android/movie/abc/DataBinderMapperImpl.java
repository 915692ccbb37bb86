/*
 * Maps Android layout resource ids and root-view tags to the binding classes that wrap inflated
 * views, and maps binding property ids back to their names. A request for a binding goes through
 * getDataBinder. INTERNAL_LAYOUT_ID_LOOKUP first turns the resource id into a dense internal id
 * from 1 to 170, then the root view's tag is read, and the internal id picks one of four switch
 * methods that checks the tag and constructs the binding. getLayoutId and convertBrIdToString
 * answer the reverse questions from two nested lookup tables, which are filled only when first
 * read. Every table is static and shared by all instances.
 */
package nz.co.garlerex.android.movie.abc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nz.co.garlerex.android.movie.abc.databinding.ActivityConcessionPopupBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ActivityEditCustomerDetailBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ActivityFeedbackBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ActivityGethelpBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ActivityLoginBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ActivityMainBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ActivityPurchaseFlowBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ActivityRefundBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ActivitySplashBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ActivityTextEntryBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.AttributeItemBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailBookingFeeBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailCinemaInformation2BindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailCinemaInformationCollapsedBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailCinemaUnallocatedSeatsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailPickupNumberBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailPrimaryInfoBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailSectionHeaderBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailTicketsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailTrackingOrderBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoCollapsingToolbarOverlayLayoutBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoInviteBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoInviteProgressLayoutBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoLinkedConcessionCardViewBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoLinkedTicketCardViewBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoRefundedBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoStartMyOrderBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.BookingOverlayViewBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.CalendarDayItemBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.CalendarViewBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.CinemaButtonsViewBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.CollapsingToolbarLayoutBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ComponentAdvertItemBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ComponentAdvertPagerBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionCheckboxRowBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionDetailRowSummaryBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionForyouListitemBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionHeaderBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionItemlistMainBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionSearchResultHeaderViewBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionSearchResultViewBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.DialogQantasPointsSliderBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.DialogSocialSignOnLoyaltyNotFoundBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.EmptyContainerBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ExpandableDescriptionBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FeedbackPromptViewBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FilmDetailsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FilmDetailsDialogBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FilmDetailsRatingsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FilmSessionsDetailBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FormDateBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FormHeaderSignupBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FormHeaderUpdateBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FormMultiChoiceBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FormPasswordEntryBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FormStringEntryBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentCardWalletBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentCinemaPickerBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentBasicPaymentBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentConcessionDeliverySeatsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentCreditCardPaymentBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentCustomerDetailsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentFilmDetailBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentFilmDetailInfoBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentFilmTicketsDetailBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentGiftCardPaymentBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentLoyaltyLoginBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentPurchasesBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionGridBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionListOptionsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionPickupOrDeliverySelectionBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionPopupBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionScannerBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionScannerListItemBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentCustomerDetailBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentFilmContentBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentFilmListBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentGetHelpBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentLoyaltySignupFormBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentLoyaltySocialSignOnBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentLoyaltyUpdateFormBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentLoyaltyUpdatePasswordBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentModalTextEntryBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentNowShowingFilmListBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentPayWithPointsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentPaymentOptionsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentRefundBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentWizardListFooterBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.GridItemGetHelpBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.KeyboardTopBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutConcessionPopupTotalBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFloatingButtonBarSingleActionBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFloatingButtonBarTwoLinesActionBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFloatingButtonBarViewBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFooterContinueBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutInAppMessageBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutInAppNotificationBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutNextBookingRadioButtonViewBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutOrderTotalBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutSelectionItemBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutSelectionListBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutSummaryTotalBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListEmptyLoadingGenericBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListEmptyRetryBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListHeadingRowBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemBookingDeliveryOptionBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemCinemaPickerBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemCustomerDetailBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemDealBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemDisabledPaymentOptionsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemFilmBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPartialPaymentBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentBraintreeBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentCreditCardBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentGiftCardBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentLoyaltyGiftCardBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentLoyaltyPointsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentMasterpassBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentQantasPointsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentSavedCardBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPickerHeaderBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemThirdPartyTicketRowItemBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListMenuRowItemBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListPayWithPointsHeaderBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListSectionDividerBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListTicketThirdPartyItemBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListTicketVoucherItemBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ManualSeatInputBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.MenuDrawerContentBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.MenudrawerHeaderBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.NumericStepperBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryMainLayoutBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowCommentBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowConcessionBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowMessageBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowSectionBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowTicketsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowTitleBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowTotalsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.PayWithPointsConcessionItemBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.RadioButtonViewBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.RatingViewBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.SectionHeadingRowBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.SelectionCheckboxRowBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.SelectionInfoRowBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.SelectionQuantityStepperRowBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.SelectionRadioRowBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.SessionFilmImageHeaderBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.SessionHeaderRowViewBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.SessionTileBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.SessionsAdvancedBookingBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ShareBookingImageBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ShareImageBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ShareImageNormalBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ShareMovieImageBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.TextEntryRowBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartyAddSavedCardBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartySavedCardBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartySavedCardsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartyTicketBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.TitleHeaderBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.TsnackbarLayoutIncludeBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ViewConcessionItemCommentBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ViewConcessionsFlexibleSpaceHeaderBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ViewDeliveryInfoEditableBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ViewTicketVoucherEntryBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.StringBuilders;

/**
 * Answers binding lookups for this package's own layouts and names one further mapper through
 * collectDependencies. Nothing here is per instance: every method reads the static tables, so
 * separate instances behave identically. Adding a layout touches five places that must agree: a
 * LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method chosen by
 * (id - 1) / 50, the import of its binding class, and an InnerLayoutIdLookup entry whose key
 * equals the tag string that case checks.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 upward with no gaps. 0 is never used because SparseIntArray.get
   * returns 0 for a key it does not hold, and getDataBinder reads that 0 as "not one of ours". The
   * values follow the order of the lowercase layout names, and that order decides which of the
   * four switch methods holds each layout's case.
   */
  public static final int LAYOUT_ACTIVITYCONCESSIONPOPUP = 1;

  public static final int LAYOUT_ACTIVITYEDITCUSTOMERDETAIL = 2;

  public static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  public static final int LAYOUT_ACTIVITYGETHELP = 4;

  public static final int LAYOUT_ACTIVITYLOGIN = 5;

  public static final int LAYOUT_ACTIVITYMAIN = 6;

  public static final int LAYOUT_ACTIVITYPURCHASEFLOW = 7;

  public static final int LAYOUT_ACTIVITYREFUND = 8;

  public static final int LAYOUT_ACTIVITYSPLASH = 9;

  /**
   * Ids 1 to 10 are the layouts whose names begin with activity_. Being in the first block of
   * fifty, their cases sit in internalGetViewDataBinding0. The next id, 11, goes to attribute_item
   * because numbering follows name order.
   */
  public static final int LAYOUT_ACTIVITYTEXTENTRY = 10;

  public static final int LAYOUT_ATTRIBUTEITEM = 11;

  public static final int LAYOUT_BOOKINGDETAILBOOKINGFEE = 12;

  /**
   * The trailing 2 belongs to the layout name booking_detail_cinema_information_2 and is not an
   * index. The constant takes 13 simply from that name's position in the sorted list.
   */
  public static final int LAYOUT_BOOKINGDETAILCINEMAINFORMATION2 = 13;

  public static final int LAYOUT_BOOKINGDETAILCINEMAINFORMATIONCOLLAPSED = 14;

  public static final int LAYOUT_BOOKINGDETAILCINEMAUNALLOCATEDSEATS = 15;

  public static final int LAYOUT_BOOKINGDETAILPICKUPNUMBER = 16;

  public static final int LAYOUT_BOOKINGDETAILPRIMARYINFO = 17;

  public static final int LAYOUT_BOOKINGDETAILSECTIONHEADER = 18;

  public static final int LAYOUT_BOOKINGDETAILTICKETS = 19;

  public static final int LAYOUT_BOOKINGDETAILTRACKINGORDER = 20;

  /**
   * booking_info gets 21 and sorts ahead of every longer booking_info_ name, because a shorter
   * name that is a prefix of another comes first. Those longer names take ids 22 to 28.
   */
  public static final int LAYOUT_BOOKINGINFO = 21;

  public static final int LAYOUT_BOOKINGINFOCOLLAPSINGTOOLBAROVERLAYLAYOUT = 22;

  public static final int LAYOUT_BOOKINGINFOINVITE = 23;

  public static final int LAYOUT_BOOKINGINFOINVITEPROGRESSLAYOUT = 24;

  public static final int LAYOUT_BOOKINGINFOLINKEDCONCESSIONCARDVIEW = 25;

  public static final int LAYOUT_BOOKINGINFOLINKEDTICKETCARDVIEW = 26;

  public static final int LAYOUT_BOOKINGINFOREFUNDED = 27;

  public static final int LAYOUT_BOOKINGINFOSTARTMYORDER = 28;

  public static final int LAYOUT_BOOKINGOVERLAYVIEW = 29;

  public static final int LAYOUT_CALENDARDAYITEM = 30;

  public static final int LAYOUT_CALENDARVIEW = 31;

  public static final int LAYOUT_CINEMABUTTONSVIEW = 32;

  public static final int LAYOUT_COLLAPSINGTOOLBARLAYOUT = 33;

  public static final int LAYOUT_COMPONENTADVERTITEM = 34;

  public static final int LAYOUT_COMPONENTADVERTPAGER = 35;

  public static final int LAYOUT_CONCESSIONCHECKBOXROW = 36;

  public static final int LAYOUT_CONCESSIONDETAILROWSUMMARY = 37;

  public static final int LAYOUT_CONCESSIONFORYOULISTITEM = 38;

  public static final int LAYOUT_CONCESSIONHEADER = 39;

  public static final int LAYOUT_CONCESSIONITEMLISTMAIN = 40;

  public static final int LAYOUT_CONCESSIONSEARCHRESULTHEADERVIEW = 41;

  public static final int LAYOUT_CONCESSIONSEARCHRESULTVIEW = 42;

  public static final int LAYOUT_DIALOGQANTASPOINTSSLIDER = 43;

  public static final int LAYOUT_DIALOGSOCIALSIGNONLOYALTYNOTFOUND = 44;

  public static final int LAYOUT_EMPTYCONTAINER = 45;

  public static final int LAYOUT_EXPANDABLEDESCRIPTION = 46;

  public static final int LAYOUT_FEEDBACKPROMPTVIEW = 47;

  public static final int LAYOUT_FILMDETAILS = 48;

  public static final int LAYOUT_FILMDETAILSDIALOG = 49;

  /**
   * 50 is the last id routed to internalGetViewDataBinding0, since (50 - 1) / 50 = 0. Giving this
   * layout any number above 50 would also require moving its case into the method for the new
   * block.
   */
  public static final int LAYOUT_FILMDETAILSRATINGS = 50;

  /**
   * 51 opens the second block. (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1, which
   * holds ids 51 to 100.
   */
  public static final int LAYOUT_FILMSESSIONSDETAIL = 51;

  public static final int LAYOUT_FORMDATE = 52;

  public static final int LAYOUT_FORMHEADERSIGNUP = 53;

  public static final int LAYOUT_FORMHEADERUPDATE = 54;

  public static final int LAYOUT_FORMMULTICHOICE = 55;

  public static final int LAYOUT_FORMPASSWORDENTRY = 56;

  public static final int LAYOUT_FORMSTRINGENTRY = 57;

  /**
   * The fragment_ layouts take ids 58 to 89. Both ends give (58 - 1) / 50 = 1 and (89 - 1) / 50 =
   * 1, so all of their cases live in the second block.
   */
  public static final int LAYOUT_FRAGMENTCARDWALLET = 58;

  public static final int LAYOUT_FRAGMENTCINEMAPICKER = 59;

  public static final int LAYOUT_FRAGMENTCOMPONENTBASICPAYMENT = 60;

  public static final int LAYOUT_FRAGMENTCOMPONENTCONCESSIONDELIVERYSEATS = 61;

  public static final int LAYOUT_FRAGMENTCOMPONENTCREDITCARDPAYMENT = 62;

  public static final int LAYOUT_FRAGMENTCOMPONENTCUSTOMERDETAILS = 63;

  public static final int LAYOUT_FRAGMENTCOMPONENTFILMDETAIL = 64;

  public static final int LAYOUT_FRAGMENTCOMPONENTFILMDETAILINFO = 65;

  public static final int LAYOUT_FRAGMENTCOMPONENTFILMTICKETSDETAIL = 66;

  public static final int LAYOUT_FRAGMENTCOMPONENTGIFTCARDPAYMENT = 67;

  public static final int LAYOUT_FRAGMENTCOMPONENTLOYALTYLOGIN = 68;

  public static final int LAYOUT_FRAGMENTCOMPONENTPURCHASES = 69;

  public static final int LAYOUT_FRAGMENTCONCESSIONGRID = 70;

  public static final int LAYOUT_FRAGMENTCONCESSIONLISTOPTIONS = 71;

  public static final int LAYOUT_FRAGMENTCONCESSIONPICKUPORDELIVERYSELECTION = 72;

  public static final int LAYOUT_FRAGMENTCONCESSIONPOPUP = 73;

  public static final int LAYOUT_FRAGMENTCONCESSIONSCANNER = 74;

  public static final int LAYOUT_FRAGMENTCONCESSIONSCANNERLISTITEM = 75;

  public static final int LAYOUT_FRAGMENTCUSTOMERDETAIL = 76;

  public static final int LAYOUT_FRAGMENTFILMCONTENT = 77;

  public static final int LAYOUT_FRAGMENTFILMLIST = 78;

  public static final int LAYOUT_FRAGMENTGETHELP = 79;

  public static final int LAYOUT_FRAGMENTLOYALTYSIGNUPFORM = 80;

  public static final int LAYOUT_FRAGMENTLOYALTYSOCIALSIGNON = 81;

  public static final int LAYOUT_FRAGMENTLOYALTYUPDATEFORM = 82;

  public static final int LAYOUT_FRAGMENTLOYALTYUPDATEPASSWORD = 83;

  public static final int LAYOUT_FRAGMENTMODALTEXTENTRY = 84;

  public static final int LAYOUT_FRAGMENTNOWSHOWINGFILMLIST = 85;

  /**
   * The two pay layouts hold 87 and 86, the reverse of their declaration order, because numbering
   * follows layout names. fragment_pay_with_points sorts before fragment_payment_options, since
   * the underscore after "pay" compares lower than the "m" of "payment". Declaration order has no
   * effect: only the values matter to the switches and the lookup.
   */
  public static final int LAYOUT_FRAGMENTPAYMENTOPTIONS = 87;

  /**
   * 86 keeps this layout in the second block, since (86 - 1) / 50 = 1. That is the same method as
   * its neighbour 87, so the swapped order changes no routing.
   */
  public static final int LAYOUT_FRAGMENTPAYWITHPOINTS = 86;

  public static final int LAYOUT_FRAGMENTREFUND = 88;

  public static final int LAYOUT_FRAGMENTWIZARDLISTFOOTER = 89;

  public static final int LAYOUT_GRIDITEMGETHELP = 90;

  public static final int LAYOUT_KEYBOARDTOP = 91;

  /**
   * The doubled word in LAYOUT_LAYOUTBADGE comes from the layout name layout_badge, which itself
   * begins with layout_. Ids 92 to 105 all belong to names with that prefix and follow one another
   * in name order.
   */
  public static final int LAYOUT_LAYOUTBADGE = 92;

  public static final int LAYOUT_LAYOUTCONCESSIONPOPUPTOTAL = 93;

  public static final int LAYOUT_LAYOUTFLOATINGBUTTONBARSINGLEACTION = 94;

  public static final int LAYOUT_LAYOUTFLOATINGBUTTONBARTWOLINESACTION = 95;

  public static final int LAYOUT_LAYOUTFLOATINGBUTTONBARVIEW = 96;

  public static final int LAYOUT_LAYOUTFOOTERCONTINUE = 97;

  public static final int LAYOUT_LAYOUTINAPPMESSAGE = 98;

  public static final int LAYOUT_LAYOUTINAPPNOTIFICATION = 99;

  /**
   * 100 closes the second block, since (100 - 1) / 50 = 1. The next id, 101, gives 2 and moves to
   * the third method.
   */
  public static final int LAYOUT_LAYOUTNEXTBOOKINGRADIOBUTTONVIEW = 100;

  /**
   * 101 opens the third block. It is routed to internalGetViewDataBinding2 because (101 - 1) / 50
   * = 2.
   */
  public static final int LAYOUT_LAYOUTORDERTOTAL = 101;

  public static final int LAYOUT_LAYOUTSELECTIONITEM = 102;

  public static final int LAYOUT_LAYOUTSELECTIONLIST = 103;

  public static final int LAYOUT_LAYOUTSUMMARYTOTAL = 104;

  public static final int LAYOUT_LAYOUTTOTAL = 105;

  public static final int LAYOUT_LISTEMPTYLOADINGGENERIC = 106;

  public static final int LAYOUT_LISTEMPTYRETRY = 107;

  public static final int LAYOUT_LISTHEADINGROW = 108;

  public static final int LAYOUT_LISTITEMBOOKINGDELIVERYOPTION = 109;

  public static final int LAYOUT_LISTITEMCINEMAPICKER = 110;

  public static final int LAYOUT_LISTITEMCUSTOMERDETAIL = 111;

  public static final int LAYOUT_LISTITEMDEAL = 112;

  public static final int LAYOUT_LISTITEMDISABLEDPAYMENTOPTIONS = 113;

  public static final int LAYOUT_LISTITEMFILM = 114;

  public static final int LAYOUT_LISTITEMPARTIALPAYMENT = 115;

  /**
   * Ids 116 to 123 are the separate payment-method list item layouts. Each has its own tag,
   * binding class and case, all in the third block.
   */
  public static final int LAYOUT_LISTITEMPAYMENTBRAINTREE = 116;

  public static final int LAYOUT_LISTITEMPAYMENTCREDITCARD = 117;

  public static final int LAYOUT_LISTITEMPAYMENTGIFTCARD = 118;

  public static final int LAYOUT_LISTITEMPAYMENTLOYALTYGIFTCARD = 119;

  public static final int LAYOUT_LISTITEMPAYMENTLOYALTYPOINTS = 120;

  public static final int LAYOUT_LISTITEMPAYMENTMASTERPASS = 121;

  public static final int LAYOUT_LISTITEMPAYMENTQANTASPOINTS = 122;

  public static final int LAYOUT_LISTITEMPAYMENTSAVEDCARD = 123;

  public static final int LAYOUT_LISTITEMPICKERHEADER = 124;

  public static final int LAYOUT_LISTITEMTHIRDPARTYTICKETROWITEM = 125;

  public static final int LAYOUT_LISTMENUROWITEM = 126;

  public static final int LAYOUT_LISTPAYWITHPOINTSHEADER = 127;

  public static final int LAYOUT_LISTSECTIONDIVIDER = 128;

  public static final int LAYOUT_LISTTICKETTHIRDPARTYITEM = 129;

  public static final int LAYOUT_LISTTICKETVOUCHERITEM = 130;

  public static final int LAYOUT_MANUALSEATINPUT = 131;

  /**
   * The constant for menu_drawer_content (132) and the one for menudrawer_header (133) collapse to
   * nearly the same spelling. The layout names differ by one underscore, and the tag strings keep
   * that difference.
   */
  public static final int LAYOUT_MENUDRAWERCONTENT = 132;

  public static final int LAYOUT_MENUDRAWERHEADER = 133;

  public static final int LAYOUT_NUMERICSTEPPER = 134;

  public static final int LAYOUT_ORDERSUMMARYMAINLAYOUT = 135;

  public static final int LAYOUT_ORDERSUMMARYROWCOMMENT = 136;

  public static final int LAYOUT_ORDERSUMMARYROWCONCESSION = 137;

  public static final int LAYOUT_ORDERSUMMARYROWMESSAGE = 138;

  public static final int LAYOUT_ORDERSUMMARYROWSECTION = 139;

  public static final int LAYOUT_ORDERSUMMARYROWTICKETS = 140;

  public static final int LAYOUT_ORDERSUMMARYROWTITLE = 141;

  public static final int LAYOUT_ORDERSUMMARYROWTOTALS = 142;

  public static final int LAYOUT_PAYWITHPOINTSCONCESSIONITEM = 143;

  public static final int LAYOUT_RADIOBUTTONVIEW = 144;

  public static final int LAYOUT_RATINGVIEW = 145;

  public static final int LAYOUT_SECTIONHEADINGROW = 146;

  public static final int LAYOUT_SELECTIONCHECKBOXROW = 147;

  public static final int LAYOUT_SELECTIONDETAIL = 148;

  public static final int LAYOUT_SELECTIONINFOROW = 149;

  /**
   * 150 is the last id of the third block, since (150 - 1) / 50 = 2. 151 already gives 3.
   */
  public static final int LAYOUT_SELECTIONQUANTITYSTEPPERROW = 150;

  /**
   * 151 opens the fourth block, handled by internalGetViewDataBinding3.
   */
  public static final int LAYOUT_SELECTIONRADIOROW = 151;

  public static final int LAYOUT_SESSIONFILMIMAGEHEADER = 152;

  public static final int LAYOUT_SESSIONHEADERROWVIEW = 153;

  /**
   * Again the values run against declaration order, with 155 declared before 154. session_tile
   * sorts ahead of sessions_advanced_booking, since the underscore after "session" compares lower
   * than the "s" of "sessions". Both remain in the fourth block: (154 - 1) / 50 = 3 and (155 - 1)
   * / 50 = 3.
   */
  public static final int LAYOUT_SESSIONSADVANCEDBOOKING = 155;

  public static final int LAYOUT_SESSIONTILE = 154;

  public static final int LAYOUT_SHAREBOOKINGIMAGE = 156;

  public static final int LAYOUT_SHAREIMAGE = 157;

  public static final int LAYOUT_SHAREIMAGENORMAL = 158;

  public static final int LAYOUT_SHAREMOVIEIMAGE = 159;

  public static final int LAYOUT_TEXTENTRYROW = 160;

  public static final int LAYOUT_THIRDPARTYADDSAVEDCARD = 161;

  public static final int LAYOUT_THIRDPARTYSAVEDCARD = 162;

  public static final int LAYOUT_THIRDPARTYSAVEDCARDS = 163;

  public static final int LAYOUT_THIRDPARTYTICKET = 164;

  public static final int LAYOUT_TITLEHEADER = 165;

  /**
   * 166 is the only layout whose binding class is built from an array of root views. It is also
   * the only case in the View[] overload of getDataBinder.
   */
  public static final int LAYOUT_TSNACKBARLAYOUTINCLUDE = 166;

  public static final int LAYOUT_VIEWCONCESSIONITEMCOMMENT = 167;

  public static final int LAYOUT_VIEWCONCESSIONSFLEXIBLESPACEHEADER = 168;

  public static final int LAYOUT_VIEWDELIVERYINFOEDITABLE = 169;

  /**
   * 170 is the highest id and the size both layout tables are created with. (170 - 1) / 50 = 3, so
   * the fourth block has room for ids up to 200 before getDataBinder would need a fifth case.
   */
  public static final int LAYOUT_VIEWTICKETVOUCHERENTRY = 170;

  /**
   * Translates R.layout resource ids into the internal ids above. It is sized for exactly the 170
   * puts in the static block, so filling it does not grow its arrays. A resource id that is not
   * listed reads back as 0, which callers test with internalId > 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(170);

  static {
    // The static block runs once, when the class is initialised, so the table is complete before
    // any instance method can read it. The keys are resource ids whose numeric values are not
    // visible here. SparseIntArray keeps them sorted and finds them by binary search, so the order
    // of these puts does not change any result. Putting the same resource id twice would keep only
    // the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_concession_popup, LAYOUT_ACTIVITYCONCESSIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_customer_detail, LAYOUT_ACTIVITYEDITCUSTOMERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gethelp, LAYOUT_ACTIVITYGETHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_flow, LAYOUT_ACTIVITYPURCHASEFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund, LAYOUT_ACTIVITYREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_entry, LAYOUT_ACTIVITYTEXTENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attribute_item, LAYOUT_ATTRIBUTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_detail_booking_fee, LAYOUT_BOOKINGDETAILBOOKINGFEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_detail_cinema_information_2, LAYOUT_BOOKINGDETAILCINEMAINFORMATION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_detail_cinema_information_collapsed, LAYOUT_BOOKINGDETAILCINEMAINFORMATIONCOLLAPSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_detail_cinema_unallocated_seats, LAYOUT_BOOKINGDETAILCINEMAUNALLOCATEDSEATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_detail_pickup_number, LAYOUT_BOOKINGDETAILPICKUPNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_detail_primary_info, LAYOUT_BOOKINGDETAILPRIMARYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_detail_section_header, LAYOUT_BOOKINGDETAILSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_detail_tickets, LAYOUT_BOOKINGDETAILTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_detail_tracking_order, LAYOUT_BOOKINGDETAILTRACKINGORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_info, LAYOUT_BOOKINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_info_collapsing_toolbar_overlay_layout, LAYOUT_BOOKINGINFOCOLLAPSINGTOOLBAROVERLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_info_invite, LAYOUT_BOOKINGINFOINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_info_invite_progress_layout, LAYOUT_BOOKINGINFOINVITEPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_info_linked_concession_card_view, LAYOUT_BOOKINGINFOLINKEDCONCESSIONCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_info_linked_ticket_card_view, LAYOUT_BOOKINGINFOLINKEDTICKETCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_info_refunded, LAYOUT_BOOKINGINFOREFUNDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_info_start_my_order, LAYOUT_BOOKINGINFOSTARTMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_overlay_view, LAYOUT_BOOKINGOVERLAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_day_item, LAYOUT_CALENDARDAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_view, LAYOUT_CALENDARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cinema_buttons_view, LAYOUT_CINEMABUTTONSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collapsing_toolbar_layout, LAYOUT_COLLAPSINGTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_advert_item, LAYOUT_COMPONENTADVERTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_advert_pager, LAYOUT_COMPONENTADVERTPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concession_checkbox_row, LAYOUT_CONCESSIONCHECKBOXROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concession_detail_row_summary, LAYOUT_CONCESSIONDETAILROWSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concession_foryou_listitem, LAYOUT_CONCESSIONFORYOULISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concession_header, LAYOUT_CONCESSIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concession_itemlist_main, LAYOUT_CONCESSIONITEMLISTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concession_search_result_header_view, LAYOUT_CONCESSIONSEARCHRESULTHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concession_search_result_view, LAYOUT_CONCESSIONSEARCHRESULTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_qantas_points_slider, LAYOUT_DIALOGQANTASPOINTSSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_social_sign_on_loyalty_not_found, LAYOUT_DIALOGSOCIALSIGNONLOYALTYNOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_container, LAYOUT_EMPTYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_description, LAYOUT_EXPANDABLEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_prompt_view, LAYOUT_FEEDBACKPROMPTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.film_details, LAYOUT_FILMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.film_details_dialog, LAYOUT_FILMDETAILSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.film_details_ratings, LAYOUT_FILMDETAILSRATINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.film_sessions_detail, LAYOUT_FILMSESSIONSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_date, LAYOUT_FORMDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_header_signup, LAYOUT_FORMHEADERSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_header_update, LAYOUT_FORMHEADERUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_multi_choice, LAYOUT_FORMMULTICHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_password_entry, LAYOUT_FORMPASSWORDENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_string_entry, LAYOUT_FORMSTRINGENTRY);
    // The fragment_ puts start here, taking ids 58 to 89. All of them resolve into the second
    // block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_wallet, LAYOUT_FRAGMENTCARDWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cinema_picker, LAYOUT_FRAGMENTCINEMAPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_basic_payment, LAYOUT_FRAGMENTCOMPONENTBASICPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_concession_delivery_seats, LAYOUT_FRAGMENTCOMPONENTCONCESSIONDELIVERYSEATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_credit_card_payment, LAYOUT_FRAGMENTCOMPONENTCREDITCARDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_customer_details, LAYOUT_FRAGMENTCOMPONENTCUSTOMERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_film_detail, LAYOUT_FRAGMENTCOMPONENTFILMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_film_detail_info, LAYOUT_FRAGMENTCOMPONENTFILMDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_film_tickets_detail, LAYOUT_FRAGMENTCOMPONENTFILMTICKETSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_gift_card_payment, LAYOUT_FRAGMENTCOMPONENTGIFTCARDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_loyalty_login, LAYOUT_FRAGMENTCOMPONENTLOYALTYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_purchases, LAYOUT_FRAGMENTCOMPONENTPURCHASES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_concession_grid, LAYOUT_FRAGMENTCONCESSIONGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_concession_list_options, LAYOUT_FRAGMENTCONCESSIONLISTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_concession_pickup_or_delivery_selection, LAYOUT_FRAGMENTCONCESSIONPICKUPORDELIVERYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_concession_popup, LAYOUT_FRAGMENTCONCESSIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_concession_scanner, LAYOUT_FRAGMENTCONCESSIONSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_concession_scanner_list_item, LAYOUT_FRAGMENTCONCESSIONSCANNERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_detail, LAYOUT_FRAGMENTCUSTOMERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_film_content, LAYOUT_FRAGMENTFILMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_film_list, LAYOUT_FRAGMENTFILMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_help, LAYOUT_FRAGMENTGETHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty_signup_form, LAYOUT_FRAGMENTLOYALTYSIGNUPFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty_social_sign_on, LAYOUT_FRAGMENTLOYALTYSOCIALSIGNON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty_update_form, LAYOUT_FRAGMENTLOYALTYUPDATEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty_update_password, LAYOUT_FRAGMENTLOYALTYUPDATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modal_text_entry, LAYOUT_FRAGMENTMODALTEXTENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_showing_film_list, LAYOUT_FRAGMENTNOWSHOWINGFILMLIST);
    // fragment_pay_with_points is put before fragment_payment_options, following the name order
    // that gives them 86 and 87, even though the constants are declared the other way round.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_with_points, LAYOUT_FRAGMENTPAYWITHPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_options, LAYOUT_FRAGMENTPAYMENTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refund, LAYOUT_FRAGMENTREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wizard_list_footer, LAYOUT_FRAGMENTWIZARDLISTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_get_help, LAYOUT_GRIDITEMGETHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyboard_top, LAYOUT_KEYBOARDTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_badge, LAYOUT_LAYOUTBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_concession_popup_total, LAYOUT_LAYOUTCONCESSIONPOPUPTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_floating_button_bar_single_action, LAYOUT_LAYOUTFLOATINGBUTTONBARSINGLEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_floating_button_bar_two_lines_action, LAYOUT_LAYOUTFLOATINGBUTTONBARTWOLINESACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_floating_button_bar_view, LAYOUT_LAYOUTFLOATINGBUTTONBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_footer_continue, LAYOUT_LAYOUTFOOTERCONTINUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_in_app_message, LAYOUT_LAYOUTINAPPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_in_app_notification, LAYOUT_LAYOUTINAPPNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_next_booking_radio_button_view, LAYOUT_LAYOUTNEXTBOOKINGRADIOBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_total, LAYOUT_LAYOUTORDERTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_selection_item, LAYOUT_LAYOUTSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_selection_list, LAYOUT_LAYOUTSELECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_summary_total, LAYOUT_LAYOUTSUMMARYTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_total, LAYOUT_LAYOUTTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_empty_loading_generic, LAYOUT_LISTEMPTYLOADINGGENERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_empty_retry, LAYOUT_LISTEMPTYRETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_heading_row, LAYOUT_LISTHEADINGROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_booking_delivery_option, LAYOUT_LISTITEMBOOKINGDELIVERYOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_cinema_picker, LAYOUT_LISTITEMCINEMAPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_customer_detail, LAYOUT_LISTITEMCUSTOMERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_deal, LAYOUT_LISTITEMDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_disabled_payment_options, LAYOUT_LISTITEMDISABLEDPAYMENTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_film, LAYOUT_LISTITEMFILM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_partial_payment, LAYOUT_LISTITEMPARTIALPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_braintree, LAYOUT_LISTITEMPAYMENTBRAINTREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_credit_card, LAYOUT_LISTITEMPAYMENTCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_gift_card, LAYOUT_LISTITEMPAYMENTGIFTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_loyalty_gift_card, LAYOUT_LISTITEMPAYMENTLOYALTYGIFTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_loyalty_points, LAYOUT_LISTITEMPAYMENTLOYALTYPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_masterpass, LAYOUT_LISTITEMPAYMENTMASTERPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_qantas_points, LAYOUT_LISTITEMPAYMENTQANTASPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_saved_card, LAYOUT_LISTITEMPAYMENTSAVEDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_picker_header, LAYOUT_LISTITEMPICKERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_third_party_ticket_row_item, LAYOUT_LISTITEMTHIRDPARTYTICKETROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_menu_row_item, LAYOUT_LISTMENUROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_pay_with_points_header, LAYOUT_LISTPAYWITHPOINTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_section_divider, LAYOUT_LISTSECTIONDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_ticket_third_party_item, LAYOUT_LISTTICKETTHIRDPARTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_ticket_voucher_item, LAYOUT_LISTTICKETVOUCHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manual_seat_input, LAYOUT_MANUALSEATINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_drawer_content, LAYOUT_MENUDRAWERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menudrawer_header, LAYOUT_MENUDRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.numeric_stepper, LAYOUT_NUMERICSTEPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ordersummary_main_layout, LAYOUT_ORDERSUMMARYMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ordersummary_row_comment, LAYOUT_ORDERSUMMARYROWCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ordersummary_row_concession, LAYOUT_ORDERSUMMARYROWCONCESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ordersummary_row_message, LAYOUT_ORDERSUMMARYROWMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ordersummary_row_section, LAYOUT_ORDERSUMMARYROWSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ordersummary_row_tickets, LAYOUT_ORDERSUMMARYROWTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ordersummary_row_title, LAYOUT_ORDERSUMMARYROWTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ordersummary_row_totals, LAYOUT_ORDERSUMMARYROWTOTALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_with_points_concession_item, LAYOUT_PAYWITHPOINTSCONCESSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_button_view, LAYOUT_RADIOBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_view, LAYOUT_RATINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_heading_row, LAYOUT_SECTIONHEADINGROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_checkbox_row, LAYOUT_SELECTIONCHECKBOXROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_detail, LAYOUT_SELECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_info_row, LAYOUT_SELECTIONINFOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_quantity_stepper_row, LAYOUT_SELECTIONQUANTITYSTEPPERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_radio_row, LAYOUT_SELECTIONRADIOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.session_film_image_header, LAYOUT_SESSIONFILMIMAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.session_header_row_view, LAYOUT_SESSIONHEADERROWVIEW);
    // sessions_advanced_booking (155) is put before session_tile (154), the reverse of their
    // numeric order. A SparseIntArray sorts by key, so this order changes nothing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sessions_advanced_booking, LAYOUT_SESSIONSADVANCEDBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.session_tile, LAYOUT_SESSIONTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_booking_image, LAYOUT_SHAREBOOKINGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_image, LAYOUT_SHAREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_image_normal, LAYOUT_SHAREIMAGENORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_movie_image, LAYOUT_SHAREMOVIEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_entry_row, LAYOUT_TEXTENTRYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_party_add_saved_card, LAYOUT_THIRDPARTYADDSAVEDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_party_saved_card, LAYOUT_THIRDPARTYSAVEDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_party_saved_cards, LAYOUT_THIRDPARTYSAVEDCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_party_ticket, LAYOUT_THIRDPARTYTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_header, LAYOUT_TITLEHEADER);
    // The tsnackbar layout is registered like any other, so both getDataBinder overloads can find
    // its internal id 166.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tsnackbar_layout_include, LAYOUT_TSNACKBARLAYOUTINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_concession_item_comment, LAYOUT_VIEWCONCESSIONITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_concessions_flexible_space_header, LAYOUT_VIEWCONCESSIONSFLEXIBLESPACEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_delivery_info_editable, LAYOUT_VIEWDELIVERYINFOEDITABLE);
    // This is the last of the 170 puts. A resource id missing from this block can never produce a
    // binding from this mapper, whichever overload is called.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ticket_voucher_entry, LAYOUT_VIEWTICKETVOUCHERENTRY);
  }

  /**
   * Builds the binding for internal ids 1 to 50, the first block chosen by getDataBinder. Its only
   * caller has already rejected a null tag. An id with no case here skips the switch and returns
   * null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // Every case either returns a new binding or throws, so no case falls through into the next.
    switch(internalId) {
      // Each case follows one pattern. The expected tag string is compared with the view's tag,
      // and only on an exact match is that layout's binding class constructed around the view.
      // Calling equals on the literal rather than on tag means a tag of another type, such as an
      // Integer, just fails the test instead of raising an error.
      case  LAYOUT_ACTIVITYCONCESSIONPOPUP: {
        if ("layout/activity_concession_popup_0".equals(tag)) {
          return new ActivityConcessionPopupBindingImpl(bindingComponent, view);
        }
        // A mismatched tag means the view does not carry this layout's tag. The fixed text and the
        // received tag are passed to StringBuilders.concat for the exception message, so the
        // offending tag appears in the error.
        throw new IllegalArgumentException(StringBuilders.concat("The tag for activity_concession_popup is invalid. Received: ", tag));
      }
      // The switch selects a case by internalId, which came from layoutId, not by tag. A view
      // tagged for another layout in this same block still reaches only this case and is rejected
      // here; the tag serves purely as a check.
      case  LAYOUT_ACTIVITYEDITCUSTOMERDETAIL: {
        if ("layout/activity_edit_customer_detail_0".equals(tag)) {
          return new ActivityEditCustomerDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for activity_edit_customer_detail is invalid. Received: ", tag));
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for activity_feedback is invalid. Received: ", tag));
      }
      // The tag spells "gethelp" without an underscore, as in the layout name activity_gethelp.
      // fragment_get_help, id 79, is a different layout whose tag is spelled with one.
      case  LAYOUT_ACTIVITYGETHELP: {
        if ("layout/activity_gethelp_0".equals(tag)) {
          return new ActivityGethelpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for activity_gethelp is invalid. Received: ", tag));
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for activity_login is invalid. Received: ", tag));
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for activity_main is invalid. Received: ", tag));
      }
      case  LAYOUT_ACTIVITYPURCHASEFLOW: {
        if ("layout/activity_purchase_flow_0".equals(tag)) {
          return new ActivityPurchaseFlowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for activity_purchase_flow is invalid. Received: ", tag));
      }
      case  LAYOUT_ACTIVITYREFUND: {
        if ("layout/activity_refund_0".equals(tag)) {
          return new ActivityRefundBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for activity_refund is invalid. Received: ", tag));
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for activity_splash is invalid. Received: ", tag));
      }
      case  LAYOUT_ACTIVITYTEXTENTRY: {
        if ("layout/activity_text_entry_0".equals(tag)) {
          return new ActivityTextEntryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for activity_text_entry is invalid. Received: ", tag));
      }
      case  LAYOUT_ATTRIBUTEITEM: {
        if ("layout/attribute_item_0".equals(tag)) {
          return new AttributeItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for attribute_item is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGDETAILBOOKINGFEE: {
        if ("layout/booking_detail_booking_fee_0".equals(tag)) {
          return new BookingDetailBookingFeeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_detail_booking_fee is invalid. Received: ", tag));
      }
      // The expected tag keeps the digit from the layout name, giving the ending _2_0. The final
      // _0 is the same suffix that every tag string in this mapper ends with.
      case  LAYOUT_BOOKINGDETAILCINEMAINFORMATION2: {
        if ("layout/booking_detail_cinema_information_2_0".equals(tag)) {
          return new BookingDetailCinemaInformation2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_detail_cinema_information_2 is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGDETAILCINEMAINFORMATIONCOLLAPSED: {
        if ("layout/booking_detail_cinema_information_collapsed_0".equals(tag)) {
          return new BookingDetailCinemaInformationCollapsedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_detail_cinema_information_collapsed is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGDETAILCINEMAUNALLOCATEDSEATS: {
        if ("layout/booking_detail_cinema_unallocated_seats_0".equals(tag)) {
          return new BookingDetailCinemaUnallocatedSeatsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_detail_cinema_unallocated_seats is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGDETAILPICKUPNUMBER: {
        if ("layout/booking_detail_pickup_number_0".equals(tag)) {
          return new BookingDetailPickupNumberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_detail_pickup_number is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGDETAILPRIMARYINFO: {
        if ("layout/booking_detail_primary_info_0".equals(tag)) {
          return new BookingDetailPrimaryInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_detail_primary_info is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGDETAILSECTIONHEADER: {
        if ("layout/booking_detail_section_header_0".equals(tag)) {
          return new BookingDetailSectionHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_detail_section_header is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGDETAILTICKETS: {
        if ("layout/booking_detail_tickets_0".equals(tag)) {
          return new BookingDetailTicketsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_detail_tickets is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGDETAILTRACKINGORDER: {
        if ("layout/booking_detail_tracking_order_0".equals(tag)) {
          return new BookingDetailTrackingOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_detail_tracking_order is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGINFO: {
        if ("layout/booking_info_0".equals(tag)) {
          return new BookingInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_info is invalid. Received: ", tag));
      }
      // Tags are compared in full. The longer booking_info_collapsing_toolbar_overlay_layout tag
      // therefore never matches the booking_info case, even though it starts the same way.
      case  LAYOUT_BOOKINGINFOCOLLAPSINGTOOLBAROVERLAYLAYOUT: {
        if ("layout/booking_info_collapsing_toolbar_overlay_layout_0".equals(tag)) {
          return new BookingInfoCollapsingToolbarOverlayLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_info_collapsing_toolbar_overlay_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGINFOINVITE: {
        if ("layout/booking_info_invite_0".equals(tag)) {
          return new BookingInfoInviteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_info_invite is invalid. Received: ", tag));
      }
      // booking_info_invite (23) and booking_info_invite_progress_layout (24) are separate cases
      // with separate ids. A view tagged for one is rejected by the other.
      case  LAYOUT_BOOKINGINFOINVITEPROGRESSLAYOUT: {
        if ("layout/booking_info_invite_progress_layout_0".equals(tag)) {
          return new BookingInfoInviteProgressLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_info_invite_progress_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGINFOLINKEDCONCESSIONCARDVIEW: {
        if ("layout/booking_info_linked_concession_card_view_0".equals(tag)) {
          return new BookingInfoLinkedConcessionCardViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_info_linked_concession_card_view is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGINFOLINKEDTICKETCARDVIEW: {
        if ("layout/booking_info_linked_ticket_card_view_0".equals(tag)) {
          return new BookingInfoLinkedTicketCardViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_info_linked_ticket_card_view is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGINFOREFUNDED: {
        if ("layout/booking_info_refunded_0".equals(tag)) {
          return new BookingInfoRefundedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_info_refunded is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGINFOSTARTMYORDER: {
        if ("layout/booking_info_start_my_order_0".equals(tag)) {
          return new BookingInfoStartMyOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_info_start_my_order is invalid. Received: ", tag));
      }
      case  LAYOUT_BOOKINGOVERLAYVIEW: {
        if ("layout/booking_overlay_view_0".equals(tag)) {
          return new BookingOverlayViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for booking_overlay_view is invalid. Received: ", tag));
      }
      case  LAYOUT_CALENDARDAYITEM: {
        if ("layout/calendar_day_item_0".equals(tag)) {
          return new CalendarDayItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for calendar_day_item is invalid. Received: ", tag));
      }
      case  LAYOUT_CALENDARVIEW: {
        if ("layout/calendar_view_0".equals(tag)) {
          return new CalendarViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for calendar_view is invalid. Received: ", tag));
      }
      case  LAYOUT_CINEMABUTTONSVIEW: {
        if ("layout/cinema_buttons_view_0".equals(tag)) {
          return new CinemaButtonsViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for cinema_buttons_view is invalid. Received: ", tag));
      }
      case  LAYOUT_COLLAPSINGTOOLBARLAYOUT: {
        if ("layout/collapsing_toolbar_layout_0".equals(tag)) {
          return new CollapsingToolbarLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for collapsing_toolbar_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_COMPONENTADVERTITEM: {
        if ("layout/component_advert_item_0".equals(tag)) {
          return new ComponentAdvertItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for component_advert_item is invalid. Received: ", tag));
      }
      case  LAYOUT_COMPONENTADVERTPAGER: {
        if ("layout/component_advert_pager_0".equals(tag)) {
          return new ComponentAdvertPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for component_advert_pager is invalid. Received: ", tag));
      }
      case  LAYOUT_CONCESSIONCHECKBOXROW: {
        if ("layout/concession_checkbox_row_0".equals(tag)) {
          return new ConcessionCheckboxRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for concession_checkbox_row is invalid. Received: ", tag));
      }
      case  LAYOUT_CONCESSIONDETAILROWSUMMARY: {
        if ("layout/concession_detail_row_summary_0".equals(tag)) {
          return new ConcessionDetailRowSummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for concession_detail_row_summary is invalid. Received: ", tag));
      }
      case  LAYOUT_CONCESSIONFORYOULISTITEM: {
        if ("layout/concession_foryou_listitem_0".equals(tag)) {
          return new ConcessionForyouListitemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for concession_foryou_listitem is invalid. Received: ", tag));
      }
      case  LAYOUT_CONCESSIONHEADER: {
        if ("layout/concession_header_0".equals(tag)) {
          return new ConcessionHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for concession_header is invalid. Received: ", tag));
      }
      case  LAYOUT_CONCESSIONITEMLISTMAIN: {
        if ("layout/concession_itemlist_main_0".equals(tag)) {
          return new ConcessionItemlistMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for concession_itemlist_main is invalid. Received: ", tag));
      }
      case  LAYOUT_CONCESSIONSEARCHRESULTHEADERVIEW: {
        if ("layout/concession_search_result_header_view_0".equals(tag)) {
          return new ConcessionSearchResultHeaderViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for concession_search_result_header_view is invalid. Received: ", tag));
      }
      case  LAYOUT_CONCESSIONSEARCHRESULTVIEW: {
        if ("layout/concession_search_result_view_0".equals(tag)) {
          return new ConcessionSearchResultViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for concession_search_result_view is invalid. Received: ", tag));
      }
      case  LAYOUT_DIALOGQANTASPOINTSSLIDER: {
        if ("layout/dialog_qantas_points_slider_0".equals(tag)) {
          return new DialogQantasPointsSliderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for dialog_qantas_points_slider is invalid. Received: ", tag));
      }
      case  LAYOUT_DIALOGSOCIALSIGNONLOYALTYNOTFOUND: {
        if ("layout/dialog_social_sign_on_loyalty_not_found_0".equals(tag)) {
          return new DialogSocialSignOnLoyaltyNotFoundBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for dialog_social_sign_on_loyalty_not_found is invalid. Received: ", tag));
      }
      case  LAYOUT_EMPTYCONTAINER: {
        if ("layout/empty_container_0".equals(tag)) {
          return new EmptyContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for empty_container is invalid. Received: ", tag));
      }
      case  LAYOUT_EXPANDABLEDESCRIPTION: {
        if ("layout/expandable_description_0".equals(tag)) {
          return new ExpandableDescriptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for expandable_description is invalid. Received: ", tag));
      }
      case  LAYOUT_FEEDBACKPROMPTVIEW: {
        if ("layout/feedback_prompt_view_0".equals(tag)) {
          return new FeedbackPromptViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for feedback_prompt_view is invalid. Received: ", tag));
      }
      // film_details, film_details_dialog and film_details_ratings share a prefix. Each case tests
      // the whole tag string, so each accepts only its own layout.
      case  LAYOUT_FILMDETAILS: {
        if ("layout/film_details_0".equals(tag)) {
          return new FilmDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for film_details is invalid. Received: ", tag));
      }
      case  LAYOUT_FILMDETAILSDIALOG: {
        if ("layout/film_details_dialog_0".equals(tag)) {
          return new FilmDetailsDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for film_details_dialog is invalid. Received: ", tag));
      }
      case  LAYOUT_FILMDETAILSRATINGS: {
        if ("layout/film_details_ratings_0".equals(tag)) {
          return new FilmDetailsRatingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for film_details_ratings is invalid. Received: ", tag));
      }
    }
    // Reached only when internalId has no case in this block. getDataBinder returns this null to
    // its caller unchanged.
    return null;
  }

  /**
   * Second block, ids 51 to 100, reached when (internalId - 1) / 50 is 1. It works exactly like
   * internalGetViewDataBinding0, including the null return for ids it does not list.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // This is the lowest id of the block. If a layout is renumbered across the 50 or 100
      // boundary, its case must move to the method for its new block, or getDataBinder will return
      // null for it.
      case  LAYOUT_FILMSESSIONSDETAIL: {
        if ("layout/film_sessions_detail_0".equals(tag)) {
          return new FilmSessionsDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for film_sessions_detail is invalid. Received: ", tag));
      }
      case  LAYOUT_FORMDATE: {
        if ("layout/form_date_0".equals(tag)) {
          return new FormDateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for form_date is invalid. Received: ", tag));
      }
      case  LAYOUT_FORMHEADERSIGNUP: {
        if ("layout/form_header_signup_0".equals(tag)) {
          return new FormHeaderSignupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for form_header_signup is invalid. Received: ", tag));
      }
      case  LAYOUT_FORMHEADERUPDATE: {
        if ("layout/form_header_update_0".equals(tag)) {
          return new FormHeaderUpdateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for form_header_update is invalid. Received: ", tag));
      }
      case  LAYOUT_FORMMULTICHOICE: {
        if ("layout/form_multi_choice_0".equals(tag)) {
          return new FormMultiChoiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for form_multi_choice is invalid. Received: ", tag));
      }
      case  LAYOUT_FORMPASSWORDENTRY: {
        if ("layout/form_password_entry_0".equals(tag)) {
          return new FormPasswordEntryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for form_password_entry is invalid. Received: ", tag));
      }
      case  LAYOUT_FORMSTRINGENTRY: {
        if ("layout/form_string_entry_0".equals(tag)) {
          return new FormStringEntryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for form_string_entry is invalid. Received: ", tag));
      }
      // From fragment_card_wallet onward, the cases cover the fragment_ layouts, ids 58 to 89.
      case  LAYOUT_FRAGMENTCARDWALLET: {
        if ("layout/fragment_card_wallet_0".equals(tag)) {
          return new FragmentCardWalletBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_card_wallet is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCINEMAPICKER: {
        if ("layout/fragment_cinema_picker_0".equals(tag)) {
          return new FragmentCinemaPickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_cinema_picker is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCOMPONENTBASICPAYMENT: {
        if ("layout/fragment_component_basic_payment_0".equals(tag)) {
          return new FragmentComponentBasicPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_component_basic_payment is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCOMPONENTCONCESSIONDELIVERYSEATS: {
        if ("layout/fragment_component_concession_delivery_seats_0".equals(tag)) {
          return new FragmentComponentConcessionDeliverySeatsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_component_concession_delivery_seats is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCOMPONENTCREDITCARDPAYMENT: {
        if ("layout/fragment_component_credit_card_payment_0".equals(tag)) {
          return new FragmentComponentCreditCardPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_component_credit_card_payment is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCOMPONENTCUSTOMERDETAILS: {
        if ("layout/fragment_component_customer_details_0".equals(tag)) {
          return new FragmentComponentCustomerDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_component_customer_details is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCOMPONENTFILMDETAIL: {
        if ("layout/fragment_component_film_detail_0".equals(tag)) {
          return new FragmentComponentFilmDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_component_film_detail is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCOMPONENTFILMDETAILINFO: {
        if ("layout/fragment_component_film_detail_info_0".equals(tag)) {
          return new FragmentComponentFilmDetailInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_component_film_detail_info is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCOMPONENTFILMTICKETSDETAIL: {
        if ("layout/fragment_component_film_tickets_detail_0".equals(tag)) {
          return new FragmentComponentFilmTicketsDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_component_film_tickets_detail is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCOMPONENTGIFTCARDPAYMENT: {
        if ("layout/fragment_component_gift_card_payment_0".equals(tag)) {
          return new FragmentComponentGiftCardPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_component_gift_card_payment is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCOMPONENTLOYALTYLOGIN: {
        if ("layout/fragment_component_loyalty_login_0".equals(tag)) {
          return new FragmentComponentLoyaltyLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_component_loyalty_login is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCOMPONENTPURCHASES: {
        if ("layout/fragment_component_purchases_0".equals(tag)) {
          return new FragmentComponentPurchasesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_component_purchases is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCONCESSIONGRID: {
        if ("layout/fragment_concession_grid_0".equals(tag)) {
          return new FragmentConcessionGridBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_concession_grid is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCONCESSIONLISTOPTIONS: {
        if ("layout/fragment_concession_list_options_0".equals(tag)) {
          return new FragmentConcessionListOptionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_concession_list_options is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCONCESSIONPICKUPORDELIVERYSELECTION: {
        if ("layout/fragment_concession_pickup_or_delivery_selection_0".equals(tag)) {
          return new FragmentConcessionPickupOrDeliverySelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_concession_pickup_or_delivery_selection is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCONCESSIONPOPUP: {
        if ("layout/fragment_concession_popup_0".equals(tag)) {
          return new FragmentConcessionPopupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_concession_popup is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCONCESSIONSCANNER: {
        if ("layout/fragment_concession_scanner_0".equals(tag)) {
          return new FragmentConcessionScannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_concession_scanner is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCONCESSIONSCANNERLISTITEM: {
        if ("layout/fragment_concession_scanner_list_item_0".equals(tag)) {
          return new FragmentConcessionScannerListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_concession_scanner_list_item is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCUSTOMERDETAIL: {
        if ("layout/fragment_customer_detail_0".equals(tag)) {
          return new FragmentCustomerDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_customer_detail is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTFILMCONTENT: {
        if ("layout/fragment_film_content_0".equals(tag)) {
          return new FragmentFilmContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_film_content is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTFILMLIST: {
        if ("layout/fragment_film_list_0".equals(tag)) {
          return new FragmentFilmListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_film_list is invalid. Received: ", tag));
      }
      // This case is for fragment_get_help (79). It is unrelated, as far as this mapper is
      // concerned, to activity_gethelp (4) in the first block; each has its own id, tag and
      // binding class.
      case  LAYOUT_FRAGMENTGETHELP: {
        if ("layout/fragment_get_help_0".equals(tag)) {
          return new FragmentGetHelpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_get_help is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTLOYALTYSIGNUPFORM: {
        if ("layout/fragment_loyalty_signup_form_0".equals(tag)) {
          return new FragmentLoyaltySignupFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_loyalty_signup_form is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTLOYALTYSOCIALSIGNON: {
        if ("layout/fragment_loyalty_social_sign_on_0".equals(tag)) {
          return new FragmentLoyaltySocialSignOnBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_loyalty_social_sign_on is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTLOYALTYUPDATEFORM: {
        if ("layout/fragment_loyalty_update_form_0".equals(tag)) {
          return new FragmentLoyaltyUpdateFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_loyalty_update_form is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTLOYALTYUPDATEPASSWORD: {
        if ("layout/fragment_loyalty_update_password_0".equals(tag)) {
          return new FragmentLoyaltyUpdatePasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_loyalty_update_password is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTMODALTEXTENTRY: {
        if ("layout/fragment_modal_text_entry_0".equals(tag)) {
          return new FragmentModalTextEntryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_modal_text_entry is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTNOWSHOWINGFILMLIST: {
        if ("layout/fragment_now_showing_film_list_0".equals(tag)) {
          return new FragmentNowShowingFilmListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_now_showing_film_list is invalid. Received: ", tag));
      }
      // The case for 86 is listed before the one for 87, in numeric order, while the constants are
      // declared the other way round. The order of labels in a switch does not affect which case
      // runs.
      case  LAYOUT_FRAGMENTPAYWITHPOINTS: {
        if ("layout/fragment_pay_with_points_0".equals(tag)) {
          return new FragmentPayWithPointsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_pay_with_points is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTPAYMENTOPTIONS: {
        if ("layout/fragment_payment_options_0".equals(tag)) {
          return new FragmentPaymentOptionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_payment_options is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTREFUND: {
        if ("layout/fragment_refund_0".equals(tag)) {
          return new FragmentRefundBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_refund is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTWIZARDLISTFOOTER: {
        if ("layout/fragment_wizard_list_footer_0".equals(tag)) {
          return new FragmentWizardListFooterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for fragment_wizard_list_footer is invalid. Received: ", tag));
      }
      // grid_item_get_help, 90, follows the fragment layouts. A new layout sorting before it would
      // push it and every later id up by one, and at a block edge that moves a case from one
      // method to the next.
      case  LAYOUT_GRIDITEMGETHELP: {
        if ("layout/grid_item_get_help_0".equals(tag)) {
          return new GridItemGetHelpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for grid_item_get_help is invalid. Received: ", tag));
      }
      case  LAYOUT_KEYBOARDTOP: {
        if ("layout/keyboard_top_0".equals(tag)) {
          return new KeyboardTopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for keyboard_top is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTBADGE: {
        if ("layout/layout_badge_0".equals(tag)) {
          return new LayoutBadgeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for layout_badge is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTCONCESSIONPOPUPTOTAL: {
        if ("layout/layout_concession_popup_total_0".equals(tag)) {
          return new LayoutConcessionPopupTotalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for layout_concession_popup_total is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTFLOATINGBUTTONBARSINGLEACTION: {
        if ("layout/layout_floating_button_bar_single_action_0".equals(tag)) {
          return new LayoutFloatingButtonBarSingleActionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for layout_floating_button_bar_single_action is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTFLOATINGBUTTONBARTWOLINESACTION: {
        if ("layout/layout_floating_button_bar_two_lines_action_0".equals(tag)) {
          return new LayoutFloatingButtonBarTwoLinesActionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for layout_floating_button_bar_two_lines_action is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTFLOATINGBUTTONBARVIEW: {
        if ("layout/layout_floating_button_bar_view_0".equals(tag)) {
          return new LayoutFloatingButtonBarViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for layout_floating_button_bar_view is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTFOOTERCONTINUE: {
        if ("layout/layout_footer_continue_0".equals(tag)) {
          return new LayoutFooterContinueBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for layout_footer_continue is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTINAPPMESSAGE: {
        if ("layout/layout_in_app_message_0".equals(tag)) {
          return new LayoutInAppMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for layout_in_app_message is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTINAPPNOTIFICATION: {
        if ("layout/layout_in_app_notification_0".equals(tag)) {
          return new LayoutInAppNotificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for layout_in_app_notification is invalid. Received: ", tag));
      }
      // Id 100 is the last case of this block. Ids from 101 onward are handled by
      // internalGetViewDataBinding2.
      case  LAYOUT_LAYOUTNEXTBOOKINGRADIOBUTTONVIEW: {
        if ("layout/layout_next_booking_radio_button_view_0".equals(tag)) {
          return new LayoutNextBookingRadioButtonViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for layout_next_booking_radio_button_view is invalid. Received: ", tag));
      }
    }
    // Reached only for an id this block does not list.
    return null;
  }

  /**
   * Third block, ids 101 to 150, selected when (internalId - 1) / 50 is 2. For example, 123 gives
   * (123 - 1) / 50 = 2. Tag checks and the null fallback work as in the first block.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_LAYOUTORDERTOTAL: {
        if ("layout/layout_order_total_0".equals(tag)) {
          return new LayoutOrderTotalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for layout_order_total is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTSELECTIONITEM: {
        if ("layout/layout_selection_item_0".equals(tag)) {
          return new LayoutSelectionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for layout_selection_item is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTSELECTIONLIST: {
        if ("layout/layout_selection_list_0".equals(tag)) {
          return new LayoutSelectionListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for layout_selection_list is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTSUMMARYTOTAL: {
        if ("layout/layout_summary_total_0".equals(tag)) {
          return new LayoutSummaryTotalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for layout_summary_total is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTTOTAL: {
        if ("layout/layout_total_0".equals(tag)) {
          return new LayoutTotalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for layout_total is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTEMPTYLOADINGGENERIC: {
        if ("layout/list_empty_loading_generic_0".equals(tag)) {
          return new ListEmptyLoadingGenericBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_empty_loading_generic is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTEMPTYRETRY: {
        if ("layout/list_empty_retry_0".equals(tag)) {
          return new ListEmptyRetryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_empty_retry is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTHEADINGROW: {
        if ("layout/list_heading_row_0".equals(tag)) {
          return new ListHeadingRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_heading_row is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMBOOKINGDELIVERYOPTION: {
        if ("layout/list_item_booking_delivery_option_0".equals(tag)) {
          return new ListItemBookingDeliveryOptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_booking_delivery_option is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMCINEMAPICKER: {
        if ("layout/list_item_cinema_picker_0".equals(tag)) {
          return new ListItemCinemaPickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_cinema_picker is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMCUSTOMERDETAIL: {
        if ("layout/list_item_customer_detail_0".equals(tag)) {
          return new ListItemCustomerDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_customer_detail is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMDEAL: {
        if ("layout/list_item_deal_0".equals(tag)) {
          return new ListItemDealBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_deal is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMDISABLEDPAYMENTOPTIONS: {
        if ("layout/list_item_disabled_payment_options_0".equals(tag)) {
          return new ListItemDisabledPaymentOptionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_disabled_payment_options is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMFILM: {
        if ("layout/list_item_film_0".equals(tag)) {
          return new ListItemFilmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_film is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMPARTIALPAYMENT: {
        if ("layout/list_item_partial_payment_0".equals(tag)) {
          return new ListItemPartialPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_partial_payment is invalid. Received: ", tag));
      }
      // This case opens the run of payment list items, ids 116 to 123. Each is a separate layout
      // with its own tag and binding class.
      case  LAYOUT_LISTITEMPAYMENTBRAINTREE: {
        if ("layout/list_item_payment_braintree_0".equals(tag)) {
          return new ListItemPaymentBraintreeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_payment_braintree is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMPAYMENTCREDITCARD: {
        if ("layout/list_item_payment_credit_card_0".equals(tag)) {
          return new ListItemPaymentCreditCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_payment_credit_card is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMPAYMENTGIFTCARD: {
        if ("layout/list_item_payment_gift_card_0".equals(tag)) {
          return new ListItemPaymentGiftCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_payment_gift_card is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMPAYMENTLOYALTYGIFTCARD: {
        if ("layout/list_item_payment_loyalty_gift_card_0".equals(tag)) {
          return new ListItemPaymentLoyaltyGiftCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_payment_loyalty_gift_card is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMPAYMENTLOYALTYPOINTS: {
        if ("layout/list_item_payment_loyalty_points_0".equals(tag)) {
          return new ListItemPaymentLoyaltyPointsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_payment_loyalty_points is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMPAYMENTMASTERPASS: {
        if ("layout/list_item_payment_masterpass_0".equals(tag)) {
          return new ListItemPaymentMasterpassBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_payment_masterpass is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMPAYMENTQANTASPOINTS: {
        if ("layout/list_item_payment_qantas_points_0".equals(tag)) {
          return new ListItemPaymentQantasPointsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_payment_qantas_points is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMPAYMENTSAVEDCARD: {
        if ("layout/list_item_payment_saved_card_0".equals(tag)) {
          return new ListItemPaymentSavedCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_payment_saved_card is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMPICKERHEADER: {
        if ("layout/list_item_picker_header_0".equals(tag)) {
          return new ListItemPickerHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_picker_header is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTITEMTHIRDPARTYTICKETROWITEM: {
        if ("layout/list_item_third_party_ticket_row_item_0".equals(tag)) {
          return new ListItemThirdPartyTicketRowItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_item_third_party_ticket_row_item is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTMENUROWITEM: {
        if ("layout/list_menu_row_item_0".equals(tag)) {
          return new ListMenuRowItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_menu_row_item is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTPAYWITHPOINTSHEADER: {
        if ("layout/list_pay_with_points_header_0".equals(tag)) {
          return new ListPayWithPointsHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_pay_with_points_header is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTSECTIONDIVIDER: {
        if ("layout/list_section_divider_0".equals(tag)) {
          return new ListSectionDividerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_section_divider is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTTICKETTHIRDPARTYITEM: {
        if ("layout/list_ticket_third_party_item_0".equals(tag)) {
          return new ListTicketThirdPartyItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_ticket_third_party_item is invalid. Received: ", tag));
      }
      case  LAYOUT_LISTTICKETVOUCHERITEM: {
        if ("layout/list_ticket_voucher_item_0".equals(tag)) {
          return new ListTicketVoucherItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for list_ticket_voucher_item is invalid. Received: ", tag));
      }
      case  LAYOUT_MANUALSEATINPUT: {
        if ("layout/manual_seat_input_0".equals(tag)) {
          return new ManualSeatInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for manual_seat_input is invalid. Received: ", tag));
      }
      case  LAYOUT_MENUDRAWERCONTENT: {
        if ("layout/menu_drawer_content_0".equals(tag)) {
          return new MenuDrawerContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for menu_drawer_content is invalid. Received: ", tag));
      }
      // menudrawer_header has no underscore between "menu" and "drawer", while menu_drawer_content
      // has one. The tag strings keep each name exactly as spelled and must keep matching the keys
      // in InnerLayoutIdLookup.
      case  LAYOUT_MENUDRAWERHEADER: {
        if ("layout/menudrawer_header_0".equals(tag)) {
          return new MenudrawerHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for menudrawer_header is invalid. Received: ", tag));
      }
      case  LAYOUT_NUMERICSTEPPER: {
        if ("layout/numeric_stepper_0".equals(tag)) {
          return new NumericStepperBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for numeric_stepper is invalid. Received: ", tag));
      }
      // Ids 135 to 142 belong to the ordersummary_ layouts, each checked against its own tag.
      case  LAYOUT_ORDERSUMMARYMAINLAYOUT: {
        if ("layout/ordersummary_main_layout_0".equals(tag)) {
          return new OrdersummaryMainLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for ordersummary_main_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_ORDERSUMMARYROWCOMMENT: {
        if ("layout/ordersummary_row_comment_0".equals(tag)) {
          return new OrdersummaryRowCommentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for ordersummary_row_comment is invalid. Received: ", tag));
      }
      case  LAYOUT_ORDERSUMMARYROWCONCESSION: {
        if ("layout/ordersummary_row_concession_0".equals(tag)) {
          return new OrdersummaryRowConcessionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for ordersummary_row_concession is invalid. Received: ", tag));
      }
      case  LAYOUT_ORDERSUMMARYROWMESSAGE: {
        if ("layout/ordersummary_row_message_0".equals(tag)) {
          return new OrdersummaryRowMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for ordersummary_row_message is invalid. Received: ", tag));
      }
      case  LAYOUT_ORDERSUMMARYROWSECTION: {
        if ("layout/ordersummary_row_section_0".equals(tag)) {
          return new OrdersummaryRowSectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for ordersummary_row_section is invalid. Received: ", tag));
      }
      case  LAYOUT_ORDERSUMMARYROWTICKETS: {
        if ("layout/ordersummary_row_tickets_0".equals(tag)) {
          return new OrdersummaryRowTicketsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for ordersummary_row_tickets is invalid. Received: ", tag));
      }
      case  LAYOUT_ORDERSUMMARYROWTITLE: {
        if ("layout/ordersummary_row_title_0".equals(tag)) {
          return new OrdersummaryRowTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for ordersummary_row_title is invalid. Received: ", tag));
      }
      case  LAYOUT_ORDERSUMMARYROWTOTALS: {
        if ("layout/ordersummary_row_totals_0".equals(tag)) {
          return new OrdersummaryRowTotalsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for ordersummary_row_totals is invalid. Received: ", tag));
      }
      case  LAYOUT_PAYWITHPOINTSCONCESSIONITEM: {
        if ("layout/pay_with_points_concession_item_0".equals(tag)) {
          return new PayWithPointsConcessionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for pay_with_points_concession_item is invalid. Received: ", tag));
      }
      case  LAYOUT_RADIOBUTTONVIEW: {
        if ("layout/radio_button_view_0".equals(tag)) {
          return new RadioButtonViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for radio_button_view is invalid. Received: ", tag));
      }
      case  LAYOUT_RATINGVIEW: {
        if ("layout/rating_view_0".equals(tag)) {
          return new RatingViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for rating_view is invalid. Received: ", tag));
      }
      case  LAYOUT_SECTIONHEADINGROW: {
        if ("layout/section_heading_row_0".equals(tag)) {
          return new SectionHeadingRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for section_heading_row is invalid. Received: ", tag));
      }
      case  LAYOUT_SELECTIONCHECKBOXROW: {
        if ("layout/selection_checkbox_row_0".equals(tag)) {
          return new SelectionCheckboxRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for selection_checkbox_row is invalid. Received: ", tag));
      }
      case  LAYOUT_SELECTIONDETAIL: {
        if ("layout/selection_detail_0".equals(tag)) {
          return new SelectionDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for selection_detail is invalid. Received: ", tag));
      }
      case  LAYOUT_SELECTIONINFOROW: {
        if ("layout/selection_info_row_0".equals(tag)) {
          return new SelectionInfoRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for selection_info_row is invalid. Received: ", tag));
      }
      // Id 150 closes the block: (150 - 1) / 50 = 2, whereas 151 gives 3.
      case  LAYOUT_SELECTIONQUANTITYSTEPPERROW: {
        if ("layout/selection_quantity_stepper_row_0".equals(tag)) {
          return new SelectionQuantityStepperRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for selection_quantity_stepper_row is invalid. Received: ", tag));
      }
    }
    // Reached only for an id this block does not list.
    return null;
  }

  /**
   * Fourth block, ids 151 to 170, selected when (internalId - 1) / 50 is 3. It differs from the
   * other three blocks only in the tsnackbar case, whose binding class takes an array of views.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_SELECTIONRADIOROW: {
        if ("layout/selection_radio_row_0".equals(tag)) {
          return new SelectionRadioRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for selection_radio_row is invalid. Received: ", tag));
      }
      case  LAYOUT_SESSIONFILMIMAGEHEADER: {
        if ("layout/session_film_image_header_0".equals(tag)) {
          return new SessionFilmImageHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for session_film_image_header is invalid. Received: ", tag));
      }
      case  LAYOUT_SESSIONHEADERROWVIEW: {
        if ("layout/session_header_row_view_0".equals(tag)) {
          return new SessionHeaderRowViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for session_header_row_view is invalid. Received: ", tag));
      }
      // sessions_advanced_booking (155) is listed before session_tile (154). Label order within a
      // switch has no effect on which case runs.
      case  LAYOUT_SESSIONSADVANCEDBOOKING: {
        if ("layout/sessions_advanced_booking_0".equals(tag)) {
          return new SessionsAdvancedBookingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for sessions_advanced_booking is invalid. Received: ", tag));
      }
      case  LAYOUT_SESSIONTILE: {
        if ("layout/session_tile_0".equals(tag)) {
          return new SessionTileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for session_tile is invalid. Received: ", tag));
      }
      case  LAYOUT_SHAREBOOKINGIMAGE: {
        if ("layout/share_booking_image_0".equals(tag)) {
          return new ShareBookingImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for share_booking_image is invalid. Received: ", tag));
      }
      // share_image and share_image_normal share a prefix. The exact comparison keeps the
      // share_image case from accepting the longer tag, and the reverse.
      case  LAYOUT_SHAREIMAGE: {
        if ("layout/share_image_0".equals(tag)) {
          return new ShareImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for share_image is invalid. Received: ", tag));
      }
      case  LAYOUT_SHAREIMAGENORMAL: {
        if ("layout/share_image_normal_0".equals(tag)) {
          return new ShareImageNormalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for share_image_normal is invalid. Received: ", tag));
      }
      case  LAYOUT_SHAREMOVIEIMAGE: {
        if ("layout/share_movie_image_0".equals(tag)) {
          return new ShareMovieImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for share_movie_image is invalid. Received: ", tag));
      }
      case  LAYOUT_TEXTENTRYROW: {
        if ("layout/text_entry_row_0".equals(tag)) {
          return new TextEntryRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for text_entry_row is invalid. Received: ", tag));
      }
      case  LAYOUT_THIRDPARTYADDSAVEDCARD: {
        if ("layout/third_party_add_saved_card_0".equals(tag)) {
          return new ThirdPartyAddSavedCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for third_party_add_saved_card is invalid. Received: ", tag));
      }
      case  LAYOUT_THIRDPARTYSAVEDCARD: {
        if ("layout/third_party_saved_card_0".equals(tag)) {
          return new ThirdPartySavedCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for third_party_saved_card is invalid. Received: ", tag));
      }
      // third_party_saved_card and third_party_saved_cards differ by one letter. Because the tag
      // comparison is exact, each case accepts only its own layout.
      case  LAYOUT_THIRDPARTYSAVEDCARDS: {
        if ("layout/third_party_saved_cards_0".equals(tag)) {
          return new ThirdPartySavedCardsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for third_party_saved_cards is invalid. Received: ", tag));
      }
      case  LAYOUT_THIRDPARTYTICKET: {
        if ("layout/third_party_ticket_0".equals(tag)) {
          return new ThirdPartyTicketBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for third_party_ticket is invalid. Received: ", tag));
      }
      case  LAYOUT_TITLEHEADER: {
        if ("layout/title_header_0".equals(tag)) {
          return new TitleHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for title_header is invalid. Received: ", tag));
      }
      // The tsnackbar binding's constructor takes View[], so this single-view path wraps the one
      // root view in a new one-element array. The View[] overload of getDataBinder builds the same
      // class directly from the caller's array.
      case  LAYOUT_TSNACKBARLAYOUTINCLUDE: {
        if ("layout/tsnackbar_layout_include_0".equals(tag)) {
          return new TsnackbarLayoutIncludeBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for tsnackbar_layout_include is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWCONCESSIONITEMCOMMENT: {
        if ("layout/view_concession_item_comment_0".equals(tag)) {
          return new ViewConcessionItemCommentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for view_concession_item_comment is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWCONCESSIONSFLEXIBLESPACEHEADER: {
        if ("layout/view_concessions_flexible_space_header_0".equals(tag)) {
          return new ViewConcessionsFlexibleSpaceHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for view_concessions_flexible_space_header is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWDELIVERYINFOEDITABLE: {
        if ("layout/view_delivery_info_editable_0".equals(tag)) {
          return new ViewDeliveryInfoEditableBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for view_delivery_info_editable is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWTICKETVOUCHERENTRY: {
        if ("layout/view_ticket_voucher_entry_0".equals(tag)) {
          return new ViewTicketVoucherEntryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(StringBuilders.concat("The tag for view_ticket_voucher_entry is invalid. Received: ", tag));
      }
    }
    // Reached only for an id this block does not list.
    return null;
  }

  /**
   * Lists the other mappers that are consulted together with this one. A new list holding one new
   * androidx.databinding.library.baseAdapters.DataBinderMapperImpl instance is built on every call, with capacity 1 to fit that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a view inflated from layoutId, or null when layoutId is not one of
   * this mapper's layouts. The view's tag confirms the match: a null tag throws RuntimeException,
   * and a tag for another layout throws IllegalArgumentException from the block method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // find which method will have it. -1 is necessary because the first id starts with 1;
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 here means INTERNAL_LAYOUT_ID_LOOKUP does not know the resource id. Such a call skips the
    // tag check entirely and returns null, so for an unknown layout even a view with no tag gets
    // null instead of an exception.
    if(internalId > 0) {
      // The tag is read only after the id has been recognised.
      Object tag = view.getTag();
      if(tag == null) {
        // A null tag counts as an error rather than a mismatch, so it raises RuntimeException
        // instead of the IllegalArgumentException used for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the ids into blocks of fifty: 1 to 50 give 0, 51 to 100 give 1,
      // 101 to 150 give 2 and 151 to 170 give 3. For example, internal id 87 gives (87 - 1) / 50 =
      // 1 and goes to internalGetViewDataBinding1, while 50 gives 49 / 50 = 0 and stays in the
      // first block.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(bindingComponent, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(bindingComponent, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(bindingComponent, view, internalId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(bindingComponent, view, internalId, tag);
        }
      }
    }
    // Reached for unknown layouts and for any block number without a case. The null tells the
    // caller this mapper has no binding for layoutId.
    return null;
  }

  /**
   * The reverse of the tag checks: turns a tag string of the kind the block methods compare
   * against into its R.layout resource id. It returns 0 when the tag is null or not listed, the
   * same "none" value that INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also give null and so 0. The early return yields the same result but
    // avoids initialising InnerLayoutIdLookup for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initialiser,
    // which fills all 170 entries. Later calls only read the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before returning because unboxing a missing value would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding property id back to its name through InnerBrLookup; for example, 30 gives
   * viewModel. Any id not put there, including anything outside 0 to 63, yields null rather than
   * an error.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here initialises InnerBrLookup and fills its 64 entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * This overload is for layouts whose binding class takes several root views. It resolves
   * layoutId like the single-view overload but recognises only the tsnackbar layout. Every other
   * id ends at the null return, even one listed in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array has no first view to read a tag from, so the method returns null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is checked here; the other views' tags are not inspected.
      Object tag = views[0].getTag();
      if(tag == null) {
        // The same null-tag rule as in the single-view overload applies.
        throw new RuntimeException("view must have a tag");
      }
      // The switch uses the internal id directly, with no block division, because it has only one
      // case. Internal id 166 matches, while for example 165 falls through to null.
      switch(internalId) {
        case  LAYOUT_TSNACKBARLAYOUTINCLUDE: {
          if ("layout/tsnackbar_layout_include_0".equals(tag)) {
            // The caller's array reference is handed to the binding, whereas the single-view path
            // wraps its view in a new array.
            return new TsnackbarLayoutIncludeBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(StringBuilders.concat("The tag for tsnackbar_layout_include is invalid. Received: ", tag));
        }
      }
    }
    // Reached for a null or empty array, an unknown layout, or any known layout other than
    // tsnackbar.
    return null;
  }

  /**
   * Table of binding property ids to their names, read only by convertBrIdToString. As a static
   * nested class, it is initialised on its first use, not when DataBinderMapperImpl itself is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 65 is one more than the 64 entries put below (ids 0 to 63), so filling the table
     * never grows its arrays.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(65);

    static {
      // Id 0 is the data binding library's catch-all property id, recorded under the name _all.
      // The ids that follow name individual bindable properties.
      sKeys.put(0, "_all");
      // Keys are put in ascending order from 0. Each put therefore lands at the end of the
      // SparseArray's sorted keys without shifting earlier entries.
      sKeys.put(1, "showDeals");
      sKeys.put(2, "ratingVote");
      sKeys.put(3, "rating");
      sKeys.put(4, "hasNextBooking");
      sKeys.put(5, "actionLabel");
      sKeys.put(6, "viewController");
      sKeys.put(7, "points");
      sKeys.put(8, "menuDrawerViewModel");
      sKeys.put(9, "hideToolbarShadow");
      sKeys.put(10, "movieRatingTapEvent");
      sKeys.put(11, "dismissible");
      sKeys.put(12, "formState");
      sKeys.put(13, "model");
      sKeys.put(14, "savings");
      sKeys.put(15, "text");
      sKeys.put(16, "day");
      sKeys.put(17, "events");
      sKeys.put(18, "serviceFee");
      sKeys.put(19, "bookingItemViewModel");
      sKeys.put(20, "visible");
      sKeys.put(21, "firstNameError");
      sKeys.put(22, "showConcessions");
      sKeys.put(23, "itemViewController");
      sKeys.put(24, "index");
      sKeys.put(25, "film");
      sKeys.put(26, "inviteViewModel");
      sKeys.put(27, "pointsDetails");
      sKeys.put(28, "onRetry");
      sKeys.put(29, "sessionListener");
      sKeys.put(30, "viewModel");
      // The names are not sorted alphabetically, so an id cannot be worked out from a name's
      // spelling. This table is the only mapping from id to name in this class.
      sKeys.put(31, "hideShadow");
      sKeys.put(32, "pointsTotal");
      sKeys.put(33, "items");
      sKeys.put(34, "addButtonEnabled");
      sKeys.put(35, "totalPrice");
      sKeys.put(36, "icon");
      sKeys.put(37, "startMyOrderViewModel");
      sKeys.put(38, "description");
      sKeys.put(39, "title");
      sKeys.put(40, "showForYouConcessions");
      sKeys.put(41, "entryText");
      sKeys.put(42, "total");
      sKeys.put(43, "progressBarEnabled");
      sKeys.put(44, "attributeItem");
      sKeys.put(45, "isSelected");
      sKeys.put(46, "viewBinding");
      sKeys.put(47, "footerHandler");
      sKeys.put(48, "controller");
      sKeys.put(49, "amount");
      sKeys.put(50, "phoneError");
      sKeys.put(51, "ticket");
      sKeys.put(52, "isFooterEnabled");
      sKeys.put(53, "isPopup");
      sKeys.put(54, "emailError");
      sKeys.put(55, "fullName");
      sKeys.put(56, "label");
      sKeys.put(57, "message");
      sKeys.put(58, "onTicketRemoveTap");
      sKeys.put(59, "lastNameError");
      sKeys.put(60, "totalPoints");
      sKeys.put(61, "emptyContainer");
      sKeys.put(62, "comment");
      // 63 is the highest key, so convertBrIdToString(64) finds nothing and returns null.
      sKeys.put(63, "bookingFee");
    }
  }

  /**
   * Table from tag string to R.layout resource id, read only by getLayoutId. Its keys are the same
   * strings the block methods compare tags against. A key here and its matching case must be
   * renamed together, or getLayoutId and getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, an initial capacity of 170 gives 256 buckets and
     * a resize threshold of 192. All 170 entries therefore fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(170);

    static {
      // Every key has the form layout/<name>_0, and every value is the R.layout id of that same
      // name. Passing getLayoutId's result to getDataBinder, with a view carrying this tag, leads
      // back to the case that accepts it.
      sKeys.put("layout/activity_concession_popup_0", R.layout.activity_concession_popup);
      sKeys.put("layout/activity_edit_customer_detail_0", R.layout.activity_edit_customer_detail);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_gethelp_0", R.layout.activity_gethelp);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_purchase_flow_0", R.layout.activity_purchase_flow);
      sKeys.put("layout/activity_refund_0", R.layout.activity_refund);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_text_entry_0", R.layout.activity_text_entry);
      sKeys.put("layout/attribute_item_0", R.layout.attribute_item);
      sKeys.put("layout/booking_detail_booking_fee_0", R.layout.booking_detail_booking_fee);
      // The key keeps the digit from the layout name, so the tag ends in _2_0. The case for
      // internal id 13 compares against the same string.
      sKeys.put("layout/booking_detail_cinema_information_2_0", R.layout.booking_detail_cinema_information_2);
      sKeys.put("layout/booking_detail_cinema_information_collapsed_0", R.layout.booking_detail_cinema_information_collapsed);
      sKeys.put("layout/booking_detail_cinema_unallocated_seats_0", R.layout.booking_detail_cinema_unallocated_seats);
      sKeys.put("layout/booking_detail_pickup_number_0", R.layout.booking_detail_pickup_number);
      sKeys.put("layout/booking_detail_primary_info_0", R.layout.booking_detail_primary_info);
      sKeys.put("layout/booking_detail_section_header_0", R.layout.booking_detail_section_header);
      sKeys.put("layout/booking_detail_tickets_0", R.layout.booking_detail_tickets);
      sKeys.put("layout/booking_detail_tracking_order_0", R.layout.booking_detail_tracking_order);
      sKeys.put("layout/booking_info_0", R.layout.booking_info);
      sKeys.put("layout/booking_info_collapsing_toolbar_overlay_layout_0", R.layout.booking_info_collapsing_toolbar_overlay_layout);
      sKeys.put("layout/booking_info_invite_0", R.layout.booking_info_invite);
      sKeys.put("layout/booking_info_invite_progress_layout_0", R.layout.booking_info_invite_progress_layout);
      sKeys.put("layout/booking_info_linked_concession_card_view_0", R.layout.booking_info_linked_concession_card_view);
      sKeys.put("layout/booking_info_linked_ticket_card_view_0", R.layout.booking_info_linked_ticket_card_view);
      sKeys.put("layout/booking_info_refunded_0", R.layout.booking_info_refunded);
      sKeys.put("layout/booking_info_start_my_order_0", R.layout.booking_info_start_my_order);
      sKeys.put("layout/booking_overlay_view_0", R.layout.booking_overlay_view);
      sKeys.put("layout/calendar_day_item_0", R.layout.calendar_day_item);
      sKeys.put("layout/calendar_view_0", R.layout.calendar_view);
      sKeys.put("layout/cinema_buttons_view_0", R.layout.cinema_buttons_view);
      sKeys.put("layout/collapsing_toolbar_layout_0", R.layout.collapsing_toolbar_layout);
      sKeys.put("layout/component_advert_item_0", R.layout.component_advert_item);
      sKeys.put("layout/component_advert_pager_0", R.layout.component_advert_pager);
      sKeys.put("layout/concession_checkbox_row_0", R.layout.concession_checkbox_row);
      sKeys.put("layout/concession_detail_row_summary_0", R.layout.concession_detail_row_summary);
      sKeys.put("layout/concession_foryou_listitem_0", R.layout.concession_foryou_listitem);
      sKeys.put("layout/concession_header_0", R.layout.concession_header);
      sKeys.put("layout/concession_itemlist_main_0", R.layout.concession_itemlist_main);
      sKeys.put("layout/concession_search_result_header_view_0", R.layout.concession_search_result_header_view);
      sKeys.put("layout/concession_search_result_view_0", R.layout.concession_search_result_view);
      sKeys.put("layout/dialog_qantas_points_slider_0", R.layout.dialog_qantas_points_slider);
      sKeys.put("layout/dialog_social_sign_on_loyalty_not_found_0", R.layout.dialog_social_sign_on_loyalty_not_found);
      sKeys.put("layout/empty_container_0", R.layout.empty_container);
      sKeys.put("layout/expandable_description_0", R.layout.expandable_description);
      sKeys.put("layout/feedback_prompt_view_0", R.layout.feedback_prompt_view);
      sKeys.put("layout/film_details_0", R.layout.film_details);
      sKeys.put("layout/film_details_dialog_0", R.layout.film_details_dialog);
      sKeys.put("layout/film_details_ratings_0", R.layout.film_details_ratings);
      sKeys.put("layout/film_sessions_detail_0", R.layout.film_sessions_detail);
      sKeys.put("layout/form_date_0", R.layout.form_date);
      sKeys.put("layout/form_header_signup_0", R.layout.form_header_signup);
      sKeys.put("layout/form_header_update_0", R.layout.form_header_update);
      sKeys.put("layout/form_multi_choice_0", R.layout.form_multi_choice);
      sKeys.put("layout/form_password_entry_0", R.layout.form_password_entry);
      sKeys.put("layout/form_string_entry_0", R.layout.form_string_entry);
      sKeys.put("layout/fragment_card_wallet_0", R.layout.fragment_card_wallet);
      sKeys.put("layout/fragment_cinema_picker_0", R.layout.fragment_cinema_picker);
      sKeys.put("layout/fragment_component_basic_payment_0", R.layout.fragment_component_basic_payment);
      sKeys.put("layout/fragment_component_concession_delivery_seats_0", R.layout.fragment_component_concession_delivery_seats);
      sKeys.put("layout/fragment_component_credit_card_payment_0", R.layout.fragment_component_credit_card_payment);
      sKeys.put("layout/fragment_component_customer_details_0", R.layout.fragment_component_customer_details);
      sKeys.put("layout/fragment_component_film_detail_0", R.layout.fragment_component_film_detail);
      sKeys.put("layout/fragment_component_film_detail_info_0", R.layout.fragment_component_film_detail_info);
      sKeys.put("layout/fragment_component_film_tickets_detail_0", R.layout.fragment_component_film_tickets_detail);
      sKeys.put("layout/fragment_component_gift_card_payment_0", R.layout.fragment_component_gift_card_payment);
      sKeys.put("layout/fragment_component_loyalty_login_0", R.layout.fragment_component_loyalty_login);
      sKeys.put("layout/fragment_component_purchases_0", R.layout.fragment_component_purchases);
      sKeys.put("layout/fragment_concession_grid_0", R.layout.fragment_concession_grid);
      sKeys.put("layout/fragment_concession_list_options_0", R.layout.fragment_concession_list_options);
      sKeys.put("layout/fragment_concession_pickup_or_delivery_selection_0", R.layout.fragment_concession_pickup_or_delivery_selection);
      sKeys.put("layout/fragment_concession_popup_0", R.layout.fragment_concession_popup);
      sKeys.put("layout/fragment_concession_scanner_0", R.layout.fragment_concession_scanner);
      sKeys.put("layout/fragment_concession_scanner_list_item_0", R.layout.fragment_concession_scanner_list_item);
      sKeys.put("layout/fragment_customer_detail_0", R.layout.fragment_customer_detail);
      sKeys.put("layout/fragment_film_content_0", R.layout.fragment_film_content);
      sKeys.put("layout/fragment_film_list_0", R.layout.fragment_film_list);
      sKeys.put("layout/fragment_get_help_0", R.layout.fragment_get_help);
      sKeys.put("layout/fragment_loyalty_signup_form_0", R.layout.fragment_loyalty_signup_form);
      sKeys.put("layout/fragment_loyalty_social_sign_on_0", R.layout.fragment_loyalty_social_sign_on);
      sKeys.put("layout/fragment_loyalty_update_form_0", R.layout.fragment_loyalty_update_form);
      sKeys.put("layout/fragment_loyalty_update_password_0", R.layout.fragment_loyalty_update_password);
      sKeys.put("layout/fragment_modal_text_entry_0", R.layout.fragment_modal_text_entry);
      sKeys.put("layout/fragment_now_showing_film_list_0", R.layout.fragment_now_showing_film_list);
      // These two entries follow name order, like the matching puts into
      // INTERNAL_LAYOUT_ID_LOOKUP. A HashMap keeps no order, so their sequence has no effect.
      sKeys.put("layout/fragment_pay_with_points_0", R.layout.fragment_pay_with_points);
      sKeys.put("layout/fragment_payment_options_0", R.layout.fragment_payment_options);
      sKeys.put("layout/fragment_refund_0", R.layout.fragment_refund);
      sKeys.put("layout/fragment_wizard_list_footer_0", R.layout.fragment_wizard_list_footer);
      sKeys.put("layout/grid_item_get_help_0", R.layout.grid_item_get_help);
      sKeys.put("layout/keyboard_top_0", R.layout.keyboard_top);
      sKeys.put("layout/layout_badge_0", R.layout.layout_badge);
      sKeys.put("layout/layout_concession_popup_total_0", R.layout.layout_concession_popup_total);
      sKeys.put("layout/layout_floating_button_bar_single_action_0", R.layout.layout_floating_button_bar_single_action);
      sKeys.put("layout/layout_floating_button_bar_two_lines_action_0", R.layout.layout_floating_button_bar_two_lines_action);
      sKeys.put("layout/layout_floating_button_bar_view_0", R.layout.layout_floating_button_bar_view);
      sKeys.put("layout/layout_footer_continue_0", R.layout.layout_footer_continue);
      sKeys.put("layout/layout_in_app_message_0", R.layout.layout_in_app_message);
      sKeys.put("layout/layout_in_app_notification_0", R.layout.layout_in_app_notification);
      sKeys.put("layout/layout_next_booking_radio_button_view_0", R.layout.layout_next_booking_radio_button_view);
      sKeys.put("layout/layout_order_total_0", R.layout.layout_order_total);
      sKeys.put("layout/layout_selection_item_0", R.layout.layout_selection_item);
      sKeys.put("layout/layout_selection_list_0", R.layout.layout_selection_list);
      sKeys.put("layout/layout_summary_total_0", R.layout.layout_summary_total);
      sKeys.put("layout/layout_total_0", R.layout.layout_total);
      sKeys.put("layout/list_empty_loading_generic_0", R.layout.list_empty_loading_generic);
      sKeys.put("layout/list_empty_retry_0", R.layout.list_empty_retry);
      sKeys.put("layout/list_heading_row_0", R.layout.list_heading_row);
      sKeys.put("layout/list_item_booking_delivery_option_0", R.layout.list_item_booking_delivery_option);
      sKeys.put("layout/list_item_cinema_picker_0", R.layout.list_item_cinema_picker);
      sKeys.put("layout/list_item_customer_detail_0", R.layout.list_item_customer_detail);
      sKeys.put("layout/list_item_deal_0", R.layout.list_item_deal);
      sKeys.put("layout/list_item_disabled_payment_options_0", R.layout.list_item_disabled_payment_options);
      sKeys.put("layout/list_item_film_0", R.layout.list_item_film);
      sKeys.put("layout/list_item_partial_payment_0", R.layout.list_item_partial_payment);
      sKeys.put("layout/list_item_payment_braintree_0", R.layout.list_item_payment_braintree);
      sKeys.put("layout/list_item_payment_credit_card_0", R.layout.list_item_payment_credit_card);
      sKeys.put("layout/list_item_payment_gift_card_0", R.layout.list_item_payment_gift_card);
      sKeys.put("layout/list_item_payment_loyalty_gift_card_0", R.layout.list_item_payment_loyalty_gift_card);
      sKeys.put("layout/list_item_payment_loyalty_points_0", R.layout.list_item_payment_loyalty_points);
      sKeys.put("layout/list_item_payment_masterpass_0", R.layout.list_item_payment_masterpass);
      sKeys.put("layout/list_item_payment_qantas_points_0", R.layout.list_item_payment_qantas_points);
      sKeys.put("layout/list_item_payment_saved_card_0", R.layout.list_item_payment_saved_card);
      sKeys.put("layout/list_item_picker_header_0", R.layout.list_item_picker_header);
      sKeys.put("layout/list_item_third_party_ticket_row_item_0", R.layout.list_item_third_party_ticket_row_item);
      sKeys.put("layout/list_menu_row_item_0", R.layout.list_menu_row_item);
      sKeys.put("layout/list_pay_with_points_header_0", R.layout.list_pay_with_points_header);
      sKeys.put("layout/list_section_divider_0", R.layout.list_section_divider);
      sKeys.put("layout/list_ticket_third_party_item_0", R.layout.list_ticket_third_party_item);
      sKeys.put("layout/list_ticket_voucher_item_0", R.layout.list_ticket_voucher_item);
      sKeys.put("layout/manual_seat_input_0", R.layout.manual_seat_input);
      sKeys.put("layout/menu_drawer_content_0", R.layout.menu_drawer_content);
      // menudrawer_header is spelled without the underscore that menu_drawer_content has, and a
      // tag must use each spelling exactly.
      sKeys.put("layout/menudrawer_header_0", R.layout.menudrawer_header);
      sKeys.put("layout/numeric_stepper_0", R.layout.numeric_stepper);
      sKeys.put("layout/ordersummary_main_layout_0", R.layout.ordersummary_main_layout);
      sKeys.put("layout/ordersummary_row_comment_0", R.layout.ordersummary_row_comment);
      sKeys.put("layout/ordersummary_row_concession_0", R.layout.ordersummary_row_concession);
      sKeys.put("layout/ordersummary_row_message_0", R.layout.ordersummary_row_message);
      sKeys.put("layout/ordersummary_row_section_0", R.layout.ordersummary_row_section);
      sKeys.put("layout/ordersummary_row_tickets_0", R.layout.ordersummary_row_tickets);
      sKeys.put("layout/ordersummary_row_title_0", R.layout.ordersummary_row_title);
      sKeys.put("layout/ordersummary_row_totals_0", R.layout.ordersummary_row_totals);
      sKeys.put("layout/pay_with_points_concession_item_0", R.layout.pay_with_points_concession_item);
      sKeys.put("layout/radio_button_view_0", R.layout.radio_button_view);
      sKeys.put("layout/rating_view_0", R.layout.rating_view);
      sKeys.put("layout/section_heading_row_0", R.layout.section_heading_row);
      sKeys.put("layout/selection_checkbox_row_0", R.layout.selection_checkbox_row);
      sKeys.put("layout/selection_detail_0", R.layout.selection_detail);
      sKeys.put("layout/selection_info_row_0", R.layout.selection_info_row);
      sKeys.put("layout/selection_quantity_stepper_row_0", R.layout.selection_quantity_stepper_row);
      sKeys.put("layout/selection_radio_row_0", R.layout.selection_radio_row);
      sKeys.put("layout/session_film_image_header_0", R.layout.session_film_image_header);
      sKeys.put("layout/session_header_row_view_0", R.layout.session_header_row_view);
      // session_tile comes before sessions_advanced_booking here, while the
      // INTERNAL_LAYOUT_ID_LOOKUP puts list them the other way round. Neither table depends on
      // insertion order.
      sKeys.put("layout/session_tile_0", R.layout.session_tile);
      sKeys.put("layout/sessions_advanced_booking_0", R.layout.sessions_advanced_booking);
      sKeys.put("layout/share_booking_image_0", R.layout.share_booking_image);
      sKeys.put("layout/share_image_0", R.layout.share_image);
      sKeys.put("layout/share_image_normal_0", R.layout.share_image_normal);
      sKeys.put("layout/share_movie_image_0", R.layout.share_movie_image);
      sKeys.put("layout/text_entry_row_0", R.layout.text_entry_row);
      sKeys.put("layout/third_party_add_saved_card_0", R.layout.third_party_add_saved_card);
      sKeys.put("layout/third_party_saved_card_0", R.layout.third_party_saved_card);
      sKeys.put("layout/third_party_saved_cards_0", R.layout.third_party_saved_cards);
      sKeys.put("layout/third_party_ticket_0", R.layout.third_party_ticket);
      sKeys.put("layout/title_header_0", R.layout.title_header);
      // Listed like every other layout, so getLayoutId returns the tsnackbar resource id even
      // though its binding class is built from an array of views.
      sKeys.put("layout/tsnackbar_layout_include_0", R.layout.tsnackbar_layout_include);
      sKeys.put("layout/view_concession_item_comment_0", R.layout.view_concession_item_comment);
      sKeys.put("layout/view_concessions_flexible_space_header_0", R.layout.view_concessions_flexible_space_header);
      sKeys.put("layout/view_delivery_info_editable_0", R.layout.view_delivery_info_editable);
      // This is the last of 170 entries, one for each resource id that INTERNAL_LAYOUT_ID_LOOKUP
      // maps.
      sKeys.put("layout/view_ticket_voucher_entry_0", R.layout.view_ticket_voucher_entry);
    }
  }
}
