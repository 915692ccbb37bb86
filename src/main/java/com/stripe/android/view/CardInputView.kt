/*
 * Collects a card number, expiry date and CVC in one horizontal row, with the three fields inside
 * a frame and placed by explicit widths and left margins. updatePlacement measures sample text
 * with each field's paint and stores the results in PlacementParameters. onLayout,
 * onRestoreInstanceState, hideCard and revealCard then turn those numbers into margins for one of
 * two layouts: the full number shown, or the number collapsed to a short peek with date and CVC
 * beside it. The cardNumberViewed flag picks the layout, and it is the only state
 * onSaveInstanceState adds to the saved Bundle. This view draws the field hints itself in onDraw,
 * each one sized and placed by its HintAnimationState, and listeners set in init link the fields
 * for focus, brand and backspace handling.
 */
package com.stripe.android.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.Layout
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import java.lang.ref.WeakReference

import nz.co.garlerex.android.movie.abc.R

import unnamed.CardAnimationEndListener
import unnamed.CardAnimationUpdateListener
import unnamed.CardDetails
import unnamed.CardHideAnimation
import androidx.core.content.ContextCompat
import unnamed.CvcHideAnimation
import unnamed.CvcShiftAnimation
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.WrappedDrawable
import unnamed.ExpiryHideAnimation
import unnamed.ExpiryShiftAnimation
import unnamed.FocusChangeHandler
import unnamed.HideAnimationEndListener
import unnamed.LeftMarginAnimation
import unnamed.ShowAnimationEndListener

/**
 * Widget used to collect necessary [CardDetails] inputs from users.
 */
class CardInputView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Marker type taken by setDimensionOverrideSettings; it declares no members.
     */
    internal interface DimensionOverrides
    /**
     * Callback set for the host; the brand and completion events are reported as plain strings and
     * calls without arguments.
     */
    interface CardInputListener {
        fun onFocusChange(focusField: String)
        fun onCardComplete()
        fun onExpirationComplete()
        fun onCvcComplete()
        fun onBrandChanged(brand: String)
    }

    /**
     * Pixel measurements filled by updatePlacement. Widths are measured text widths. The touch
     * limits and start positions include the frame's left offset, so onInterceptTouchEvent can
     * compare them with touch x. Expanded mode sets only cardWidth, dateWidth, hiddenCardWidth,
     * peekCardWidth, cvcWidth, cardDateSeparation, cardTouchBufferLimit and dateStartPosition; the
     * other fields keep their last collapsed values.
     */
    internal data class PlacementParameters(
            /**
             * Card width for when the entire card number is shown
             */
            var cardWidth: Int = 0,
            var hiddenCardWidth: Int = 0,
            var peekCardWidth: Int = 0,
            var cardDateSeparation: Int = 0,
            var dateWidth: Int = 0,
            var dateCvcSeparation: Int = 0,
            var cvcWidth: Int = 0,
            var cardTouchBufferLimit: Int = 0,
            var dateStartPosition: Int = 0,
            var dateRightTouchBufferLimit: Int = 0,
            var cvcStartPosition: Int = 0
    )


    /**
     * Lazy lookups resolve only after the layout is inflated in init, so none of these views may
     * be touched before the inflate call.
     */
    private val cardIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_card_icon) }


    val cardNumberEditText: CardNumberEditText by lazy { findViewById<CardNumberEditText>(R.id.et_card_number) }

    val expiryDateEditText: ExpiryDateEditText by lazy { findViewById<ExpiryDateEditText>(R.id.et_expiry_date) }

    val cvcNumberEditText: StripeEditText by lazy { findViewById<StripeEditText>(R.id.et_cvc_number) }

    private val frameLayout: FrameLayout by lazy { findViewById<FrameLayout>(R.id.frame_layout) }


    /**
     * Host callback; it is only stored here and is never invoked in this class.
     */
    var cardInputListener: CardInputListener? = null

    /**
     * True while the full card number is laid out; false while only the peek is visible and the
     * date and CVC are shifted left.
     */
    private var cardNumberViewed = true
    /**
     * Reused for every hint draw; drawHint copies the field's paint into it each time, then
     * overrides colour and size.
     */
    private val hintPaint = Paint()

    /**
     * Weak handle shared by the three hint states so the states themselves do not hold a strong
     * reference to the view.
     */
    private val viewRef = WeakReference<CardInputView>(this)

    /**
     * One hint animation state per field, read by onDraw through drawHint.
     */
    val cardHintState = HintAnimationState(viewRef)
    val expiryHintState = HintAnimationState(viewRef)
    val cvcHintState = HintAnimationState(viewRef)

    /**
     * Both colours start from the field defaults in init and are replaced by XML attributes when
     * those are present.
     */
    private var errorColor: Int = 0
    private var tintColor: Int = 0

    /**
     * Assigned in init before any other use; lateinit would throw if read before then.
     */
    private lateinit var backgroundStateDrawable: Drawable
    private lateinit var hintTextColors: ColorStateList
    private var hintText: String? = null

    /**
     * Chooses the CVC length that the card getter accepts: 4 when true, 3 otherwise.
     */
    internal var isAmexCvc: Boolean = false


    /**
     * Owns the single PlacementParameters instance, which updatePlacement mutates in place rather
     * than replacing.
     */
    private lateinit var mPlacementParameters: PlacementParameters
    /**
     * Latches after the first layout with a nonzero width, so the initial margin setup in onLayout
     * runs once and hideCard and revealCard can animate only after it.
     */
    private var laidOut: Boolean = false
    /**
     * Cached frame width; in expanded layout the CVC's left margin is set to this value, which
     * places it at the frame's right edge.
     */
    private var frameWidth: Int = 0

    internal val placementParameters: PlacementParameters
        get() = this.mPlacementParameters

    /**
     * Builds a snapshot of the current input. If the number or date is not valid, it returns a
     * placeholder with an empty number and zero month and year. A CVC whose length is not exactly
     * 4 (when isAmexCvc is set) or 3 is dropped as an empty string. Only a complete snapshot
     * receives withLoggingToken.
     */
    val card: CardDetails
        get() {
            val cardNumber = this.cardNumberEditText.cardNumber
            val dateValues = this.expiryDateEditText.validDateFields
            // validDateFields is expected to hold month then year; any other size is treated as
            // incomplete.
            if (cardNumber == null || dateValues == null || dateValues.size != 2) {
                return CardDetails("", 0, 0, "")
            }
            val maxLength = if (this.isAmexCvc) 4 else 3
            val cvcValue = this.cvcNumberEditText.text.toString()
            return if (cvcValue.isBlank() || cvcValue.length != maxLength) {
                CardDetails(cardNumber, dateValues[0], dateValues[1], "")
            } else {
                CardDetails(cardNumber, dateValues[0], dateValues[1], cvcValue).withLoggingToken("CardInputView")
            }
        }

    /**
     * Brand string as reported by the number field; updatePlacement, updateCardIcon and
     * updateCvcForBrand compare it against the literal names.
     */
    val brand: String
        get() = this.cardNumberEditText.cardBrand

    // No dimension overrides are applied.
    internal fun setDimensionOverrideSettings(dimensonOverrides: DimensionOverrides) {}

    init {
        // ViewGroups skip onDraw by default; this is needed because the hints are painted here.
        this.setWillNotDraw(false)
        // Lets the background drawable show the focused or pressed state of any child field.
        this.setAddStatesFromChildren(true)
        var attributeArray = context.obtainStyledAttributes(intArrayOf(R.attr.editTextBackground))
        // The theme's edit-text background is mutated before use, so state changes on this view do
        // not alter the drawable shared with other views.
        this.backgroundStateDrawable = attributeArray.getDrawable(0)
        attributeArray.recycle()
        this.setBackground(this.backgroundStateDrawable.mutate())
        // Inflation must come before any lazy field view is read below.
        inflate(context, R.layout.layout_card_input_view, this
        )
        // Only a view without an id is given a fixed id, so its state can be saved and restored.
        if (id == NO_ID) {
            this.setId(42424242)
        }

        this.setOrientation(HORIZONTAL)
        this.setMinimumWidth(this.getResources().getDimensionPixelSize(R.dimen.card_widget_min_width))
        // The field's hint colours are captured before they are set to transparent. The fields
        // then show no hint of their own, and drawHint paints the hints with these saved colours.
        this.hintTextColors = this.cardNumberEditText.hintTextColors
        this.cardNumberEditText.setHintTextColor(Color.TRANSPARENT)
        this.expiryDateEditText.setHintTextColor(Color.TRANSPARENT)
        this.cvcNumberEditText.setHintTextColor(Color.TRANSPARENT)
        this.mPlacementParameters = PlacementParameters()
        this.cardNumberViewed = true
        this.errorColor = this.cardNumberEditText.getDefaultErrorColorInt()
        this.tintColor = this.hintTextColors.getDefaultColor()
        // XML attributes override the defaults; recycle runs in finally so the TypedArray is
        // released even if a lookup throws.
        if (attrs != null) {
            attributeArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CardInputView, 0, 0
            )
            try {
                this.errorColor = attributeArray.getColor(R.styleable.CardInputView_cardTextErrorColor, this.errorColor)
                this.tintColor = attributeArray.getColor(R.styleable.CardInputView_cardTint, this.tintColor)
                this.hintText = attributeArray.getString(R.styleable.CardInputView_cardHint)
            } finally {
                attributeArray.recycle()
            }
        }

        if (this.hintText != null) {
            this.cardNumberEditText.setHint(this.hintText!!)
        }

        this.cardNumberEditText.setErrorColor(this.errorColor)
        this.expiryDateEditText.setErrorColor(this.errorColor)
        this.cvcNumberEditText.setErrorColor(this.errorColor)
        // The integer passed to each focus handler identifies the field: 0 for number, 1 for date,
        // 2 for CVC.
        this.cardNumberEditText.setOnFocusChangeListener(FocusChangeHandler(0, this))
        this.expiryDateEditText.setOnFocusChangeListener(FocusChangeHandler(1, this))
        // Backspace in an empty field jumps back along the chain CVC to date to number; see
        // BackspaceListener.
        this.expiryDateEditText.setDeleteEmptyListener(CardInputView.BackspaceListener(this.cardNumberEditText))
        this.cvcNumberEditText.setDeleteEmptyListener(CardInputView.BackspaceListener(this.expiryDateEditText))
        this.cvcNumberEditText.setOnFocusChangeListener(FocusChangeHandler(2, this))
        this.cvcNumberEditText.setAfterTextChangedListener(CardBrandWatcher(this))
        this.cvcNumberEditText.setNextFocusDownId(R.id.cardholder_input)
        this.cardNumberEditText.setCardNumberCompleteListener(CardNumberListener(this))
        this.cardNumberEditText.setCardBrandChangeListener(CardBrandListener(this))
        this.expiryDateEditText.setExpiryDateEditListener(ExpiryDateListener(this))
        // Extra top padding reserves room for the shrunken hint above the text. For example, a
        // font ascent of -30 adds 18 px, which matches hiddenHintHeight in drawHint.
        val textPaint = this.cardNumberEditText.getPaint()
        val minHeight = ((-1.0F * textPaint.getFontMetricsInt().ascent) * 0.6F).toInt()
        this.setPadding(this.getPaddingLeft(), this.getPaddingTop() + minHeight, this.getPaddingRight(), this.getPaddingBottom())
    }

    /**
     * Hints are drawn after the children, in field order, on top of the transparent field hints.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.drawHint(canvas, this.cardNumberEditText, this.cardHintState)
        this.drawHint(canvas, this.expiryDateEditText, this.expiryHintState)
        this.drawHint(canvas, this.cvcNumberEditText, this.cvcHintState)
    }

    /**
     * Only ACTION_DOWN is examined. A touch in the gap between visible fields is routed to the
     * nearest field: focus moves there, the keyboard is requested and the gesture is consumed.
     * Touches on a field itself, or outside these gaps, follow the normal dispatch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // if next editor is visible && within bounds, send touch to it.
        if (ev.action != MotionEvent.ACTION_DOWN) {
            return super.onInterceptTouchEvent(ev)
        } else {
            var showingNewField: StripeEditText? = null
            val currentX = ev.x.toInt()
            val frameStart = this.frameLayout.left
            // Collapsed layout. Example with frameStart 0, peek 60, separations 200 and 210, and
            // date width 80: x 60–159 goes to number, 160–259 to date, 340–444 to date and 445–549
            // to CVC.
            if (!this.cardNumberViewed) {
                if (currentX >= frameStart + this.placementParameters.peekCardWidth) {
                    if (currentX < this.placementParameters.cardTouchBufferLimit) {
                        showingNewField = this.cardNumberEditText
                    } else if (currentX < this.placementParameters.dateStartPosition) {
                        showingNewField = this.expiryDateEditText
                    } else if (currentX >= this.placementParameters.dateStartPosition + this.placementParameters.dateWidth) {
                        if (currentX < this.placementParameters.dateRightTouchBufferLimit) {
                            showingNewField = this.expiryDateEditText
                        } else if (currentX < this.placementParameters.cvcStartPosition) {
                            showingNewField = this.cvcNumberEditText
                        }
                    }
                }
            } else if (currentX >= frameStart + this.placementParameters.cardWidth) {
                if (currentX < this.placementParameters.cardTouchBufferLimit) {
                    showingNewField = this.cardNumberEditText
                } else if (currentX < this.placementParameters.dateStartPosition) {
                    showingNewField = this.expiryDateEditText
                }
            }

            return if (showingNewField != null) {
                showingNewField.requestFocus()
                val imm = this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(showingNewField, InputMethodManager.SHOW_IMPLICIT)
                true
            } else {
                super.onInterceptTouchEvent(ev)
            }
        }
    }

    /**
     * The margins are applied once, on the first pass that reports a width. In expanded mode the
     * CVC starts at frameWidth. In collapsed mode the number's margin is negative hiddenCardWidth,
     * which leaves only the peek inside the frame.
     */
    protected override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int
    ) {
        super.onLayout(changed, l, t, r, b)
        if (!laidOut && this.getWidth() != 0) {
            laidOut = true
            frameWidth = this.computeFrameWidth()
            this.updatePlacement(this.cardNumberViewed)
            val cardStartPosition = if (this.cardNumberViewed) 0 else this.placementParameters.hiddenCardWidth * -1
            this.setViewWidthAndMargin(this.placementParameters.cardWidth, cardStartPosition, this.cardNumberEditText)
            val dateStartPosition = if (this.cardNumberViewed) this.placementParameters.cardWidth + this.placementParameters.cardDateSeparation else this.placementParameters.peekCardWidth + this.placementParameters.cardDateSeparation
            this.setViewWidthAndMargin(this.placementParameters.dateWidth, dateStartPosition, this.expiryDateEditText)
            val cvcStartPosition = if (this.cardNumberViewed) frameWidth else this.placementParameters.peekCardWidth + this.placementParameters.cardDateSeparation + this.placementParameters.dateWidth + this.placementParameters.dateCvcSeparation
            this.setViewWidthAndMargin(this.placementParameters.cvcWidth, cvcStartPosition, this.cvcNumberEditText)
        }

    }

    /**
     * Reads the Bundle written by onSaveInstanceState and reapplies margins for the saved mode. If
     * the frame has no width yet, updatePlacement leaves the parameters unchanged, and the margins
     * come from whatever values they hold.
     */
    protected override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            this.cardNumberViewed = state.getBoolean("extra_card_viewed", true)
            this.updatePlacement(this.cardNumberViewed)
            this.frameWidth = this.computeFrameWidth()
            val cardStartPosition: Int
            val dateStartPosition: Int
            var cvcStartPosition: Int
            if (this.cardNumberViewed) {
                cardStartPosition = 0
                dateStartPosition = this.placementParameters.cardWidth + this.placementParameters.cardDateSeparation
                cvcStartPosition = frameWidth
            } else {
                cardStartPosition = this.placementParameters.hiddenCardWidth * -1
                dateStartPosition = this.placementParameters.peekCardWidth + this.placementParameters.cardDateSeparation
                cvcStartPosition = dateStartPosition + this.placementParameters.dateWidth + this.placementParameters.dateCvcSeparation
            }

            this.setViewWidthAndMargin(this.placementParameters.cardWidth, cardStartPosition, this.cardNumberEditText)
            this.setViewWidthAndMargin(this.placementParameters.dateWidth, dateStartPosition, this.expiryDateEditText)
            this.setViewWidthAndMargin(this.placementParameters.cvcWidth, cvcStartPosition, this.cvcNumberEditText)
            // The parent state was nested under its own key and is unwrapped before being passed
            // up.
            super.onRestoreInstanceState(state.getParcelable("extra_super_state"))
        } else {
            super.onRestoreInstanceState(state)
        }

    }

    /**
     * Wraps the parent state together with the expanded/collapsed flag; the keys must match
     * onRestoreInstanceState.
     */
    protected override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("extra_super_state", super.onSaveInstanceState())
        bundle.putBoolean("extra_card_viewed", this.cardNumberViewed)
        return bundle
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Regaining window focus re-applies the default tint when the brand is "Unknown".
        if (hasWindowFocus) {
            this.updateCardIconTint(false)
        }

    }

    /**
     * A null card clears all fields. Otherwise each part is applied only when present. The expiry
     * is written as MMYY: month 3 and year 2025 give "0325", and year 7 gives "07". A three-digit
     * year writes an empty date.
     */
    fun setCard(card: CardDetails?) {
        if (card == null) {
            this.clearCardFields()
        } else {
            val cardNumber = card.number
            if (cardNumber != null) {
                this.setCardNumber(cardNumber)
                this.cardHintState.updateFromText(this.cardNumberEditText)
            }

            // Month and year must both be present and positive; otherwise the date field is left
            // as it is.
            if (card.expMonth != null && card.expMonth!! > 0 && card.expYear != null && card.expYear!! > 0) {
                val month = card.expMonth!!
                val year = card.expYear!!
                var monthStr = month.toString()
                if (monthStr.length == 1) {
                    monthStr = "0" + monthStr
                }

                var yearStr = year.toString()
                val dateString: String
                if (yearStr.length == 3) {
                    dateString = ""
                } else {
                    if (yearStr.length > 2) {
                        yearStr = yearStr.substring(yearStr.length - 2)
                    } else if (yearStr.length == 1) {
                        yearStr = "0" + yearStr
                    }

                    dateString = monthStr + yearStr
                }
                this.expiryDateEditText.setText(dateString)
            }

            if (card.cvc != null) {
                this.cvcNumberEditText.setText(card.cvc)
            }
        }

    }

    /**
     * After the text is set, a valid number marks the layout as collapsed and an invalid one as
     * expanded; only the flag changes, and no margins are moved here.
     */
    fun setCardNumber(cardNumber: String) {
        this.cardNumberEditText.setText(cardNumber)
        this.cardNumberViewed = !cardNumberEditText.isCardNumberValid
    }

    /**
     * Forwards the enabled flag to the three fields.
     */
    override fun setEnabled(isEnabled: Boolean) {
        this.cardNumberEditText.setEnabled(isEnabled)
        this.expiryDateEditText.setEnabled(isEnabled)
        this.cvcNumberEditText.setEnabled(isEnabled)
    }

    fun hideCard() {
        // Avoid hiding the card until we've laid out
        if (this.cardNumberViewed && this.laidOut) {
            // The shift is captured before updatePlacement(false) because that call overwrites
            // cardDateSeparation with the collapsed value. Example: card 300 plus expanded
            // separation 220 gives 520; collapsed dateStart is 60 + 200 = 260, so the date travels
            // 260 and the CVC is given cvcStart and cvcStart + 260.
            val shiftLength = this.placementParameters.cardWidth + this.placementParameters.cardDateSeparation
            val currentCardWidth = shiftLength
            this.updatePlacement(false)
            val cardShift = CardHideAnimation(this)
            val dateStart = this.placementParameters.peekCardWidth + this.placementParameters.cardDateSeparation
            val dateShift = ExpiryHideAnimation(this, dateStart, currentCardWidth)
            val distanceToTravel = currentCardWidth - dateStart
            val cvcStart = this.placementParameters.peekCardWidth + this.placementParameters.cardDateSeparation + this.placementParameters.dateWidth + this.placementParameters.dateCvcSeparation
            val cvcShift = CvcHideAnimation(this, cvcStart, cvcStart + distanceToTravel)
            // All three animations run for 150 ms inside one AnimationSet on the frame.
            // AnimationSet(true) makes them share the set's interpolator, and the end listener is
            // attached to the card animation only.
            cardShift.setDuration(150L)
            dateShift.setDuration(150L)
            cvcShift.setDuration(150L)
            cardShift.setAnimationListener(HideAnimationEndListener(this))
            val hideAllAnimationSet = AnimationSet(true)
            hideAllAnimationSet.addAnimation(cardShift)
            hideAllAnimationSet.addAnimation(dateShift)
            hideAllAnimationSet.addAnimation(cvcShift)
            this.frameLayout.startAnimation(hideAllAnimationSet)
            // The flag flips as the animation starts, not when it ends.
            this.cardNumberViewed = false
        }

    }

    /**
     * Animates the full card number back into view.
     */
    fun revealCard() {
        if (!this.cardNumberViewed && this.laidOut) {
            // Collapsed positions are computed before updatePlacement(true) replaces
            // cardDateSeparation with the expanded value.
            val peekStartPosition = this.placementParameters.peekCardWidth + this.placementParameters.cardDateSeparation
            val expiryStartPosition = peekStartPosition + this.placementParameters.dateWidth
            val cvcStartPosition = expiryStartPosition + this.placementParameters.dateCvcSeparation
            this.updatePlacement(true)
            // In the collapsed layout this margin is the negative hiddenCardWidth, which the card
            // animation starts from.
            val currentLeftMargin = (this.cardNumberEditText.layoutParams as FrameLayout.LayoutParams).leftMargin
            val cardShift = LeftMarginAnimation(this, currentLeftMargin)
            val dateStart = this.placementParameters.cardWidth + this.placementParameters.cardDateSeparation
            val dateShift = ExpiryShiftAnimation(this, dateStart, peekStartPosition)
            // Example: expanded dateStart 520 and peekStart 260 give a distance of 260, so the CVC
            // animation is given cvcStartPosition + 260 and cvcStartPosition.
            val distanceToTravel = dateStart - peekStartPosition
            val cvcShift = CvcShiftAnimation(this, distanceToTravel + cvcStartPosition, cvcStartPosition)
            cardShift.setAnimationListener(ShowAnimationEndListener(this))
            cardShift.setDuration(150L)
            dateShift.setDuration(150L)
            cvcShift.setDuration(150L)
            val showAllAnimationSet = AnimationSet(true)
            showAllAnimationSet.addAnimation(cardShift)
            showAllAnimationSet.addAnimation(dateShift)
            showAllAnimationSet.addAnimation(cvcShift)
            this.frameLayout.startAnimation(showAllAnimationSet)
            this.cardNumberViewed = true
        }

    }

    /**
     * If any field or this view holds focus, focus is moved to the number field first, then the
     * fields are emptied from last to first.
     */
    fun clearCardFields() {
        if (this.cardNumberEditText.hasFocus() || this.expiryDateEditText.hasFocus() || this.cvcNumberEditText.hasFocus() || this.hasFocus()) {
            this.cardNumberEditText.requestFocus()
        }

        this.cvcNumberEditText.setText("")
        this.expiryDateEditText.setText("")
        this.cardNumberEditText.setText("")
    }

    /**
     * Collapses the layout only when the number is valid, both date parts are valid, the CVC is
     * blank and the full number is currently shown.
     */
    fun hideCardIfComplete() {
        val cardNumber = this.cardNumberEditText.cardNumber
        val dateValues = this.expiryDateEditText.validDateFields
        if (cardNumber != null && dateValues != null && dateValues.size == 2) {
            if (this.cvcNumberEditText.text.toString().isBlank() && this.cardNumberViewed) {
                // The collapse animation runs only from the expanded layout, when number and date
                // are valid and the CVC is blank.
                this.cardNumberViewed = true
                this.hideCard()
            }
        }
    }

    /**
     * Does nothing while the frame width is 0. Widths come from measuring fixed sample strings
     * with each field's paint, and the brand picks which samples to use. The separations spread
     * the fields across the frame: expanded mode pushes the date to the right edge, and collapsed
     * mode centres the date and puts the CVC at the right edge.
     */
    internal fun updatePlacement(cardViewed: Boolean) {
        val parentWidth = this.computeFrameWidth()
        val frameStart = this.frameLayout.left
        if (parentWidth != 0) {
            this.placementParameters.cardWidth = this.measureTextWidth("4242 4242 4242 4242", this.cardNumberEditText)
            this.placementParameters.dateWidth = this.measureTextWidth("MM/MM", this.expiryDateEditText)
            val brand = this.cardNumberEditText.cardBrand
            val cardString = if ("American Express" == brand) "3434 343434 " else "4242 4242 4242 "
            this.placementParameters.hiddenCardWidth = this.measureTextWidth(cardString, this.cardNumberEditText)
            val cvcString = if ("American Express" == brand) "2345" else "CVC"
            this.placementParameters.cvcWidth = this.measureTextWidth(cvcString, this.cvcNumberEditText)
            val peek: String
            peek = when (brand) {
                "American Express" -> "34343"
                "Diners Club" -> "88"
                else -> "4242"
            }

            this.placementParameters.peekCardWidth = this.measureTextWidth(peek, this.cardNumberEditText)
            if (cardViewed) {
                // Example: frame 600, card 300, date 80 gives separation 220; the number/date
                // touch boundary is the midpoint of the gap at frameStart + 410, and the date
                // starts at frameStart + 520.
                this.placementParameters.cardDateSeparation = parentWidth - this.placementParameters.cardWidth - this.placementParameters.dateWidth
                this.placementParameters.cardTouchBufferLimit = frameStart + this.placementParameters.cardWidth + this.placementParameters.cardDateSeparation / 2
                this.placementParameters.dateStartPosition = frameStart + this.placementParameters.cardWidth + this.placementParameters.cardDateSeparation
            } else {
                // Example: frame 600, peek 60, date 80, CVC 50 gives separation 300 - 60 - 40 =
                // 200 and dateCvcSeparation 600 - 60 - 200 - 80 - 50 = 210. The date then starts
                // at frameStart + 260 and the CVC at frameStart + 550.
                this.placementParameters.cardDateSeparation = parentWidth / 2 - this.placementParameters.peekCardWidth - this.placementParameters.dateWidth / 2
                this.placementParameters.dateCvcSeparation = parentWidth - this.placementParameters.peekCardWidth - this.placementParameters.cardDateSeparation - this.placementParameters.dateWidth - this.placementParameters.cvcWidth
                this.placementParameters.cardTouchBufferLimit = frameStart + this.placementParameters.peekCardWidth + this.placementParameters.cardDateSeparation / 2
                this.placementParameters.dateStartPosition = frameStart + this.placementParameters.peekCardWidth + this.placementParameters.cardDateSeparation
                this.placementParameters.dateRightTouchBufferLimit = this.placementParameters.dateStartPosition + this.placementParameters.dateWidth + this.placementParameters.dateCvcSeparation / 2
                this.placementParameters.cvcStartPosition = this.placementParameters.dateStartPosition + this.placementParameters.dateWidth + this.placementParameters.dateCvcSeparation
            }

        }
    }

    /**
     * Writes width and left margin into the field's FrameLayout params and reassigns them so a new
     * layout pass is requested.
     */
    private fun setViewWidthAndMargin(width: Int, leftMargin: Int, view: View) {
        val viewLayoutParams = view.layoutParams as FrameLayout.LayoutParams
        viewLayoutParams.width = width
        viewLayoutParams.leftMargin = leftMargin
        view.setLayoutParams(viewLayoutParams)
    }

    @SuppressLint("VisibleForTests")
    private fun computeFrameWidth(): Int {
        // Returns 0 until the frame has been measured, which updatePlacement treats as not ready.
        return this.frameLayout.width
    }

    @SuppressLint("VisibleForTests")
    internal fun measureTextWidth(text: String, editText: StripeEditText): Int {
        // Width in pixels that the text would take with this field's current paint, truncated to
        // an int.
        return Layout.getDesiredWidth(text, editText.getPaint()).toInt()
    }

    /**
     * Tints only when forced or when the brand is "Unknown". The wrapped drawable is mutated so
     * the tint does not spread to other users of the same drawable, and the inner drawable is put
     * back when a wrapper was created.
     */
    internal fun updateCardIconTint(useDefault: Boolean) {
        if (useDefault || "Unknown" == this.cardNumberEditText.cardBrand) {
            val drawable: Drawable = DrawableCompat.wrap(this.cardIcon.drawable)
            val unwrappedDrawable = drawable.mutate()
            var usedColor = this.tintColor
            unwrappedDrawable.setTint(usedColor)

            this.cardIcon.setImageDrawable(if (drawable is WrappedDrawable) drawable.wrappedDrawable else drawable)
        }

    }

    /**
     * setFilters replaces the whole filter array, so any earlier filters on the CVC field are
     * dropped. The length limit is 4 for that brand and 3 otherwise.
     */
    internal fun updateCvcForBrand(brand: String) {
        if ("American Express" == brand) {
            this.cvcNumberEditText.setFilters(arrayOf(InputFilter.LengthFilter(4)))
            this.cvcNumberEditText.setHint(R.string.cvc_amex_hint)
        } else {
            this.cvcNumberEditText.setFilters(arrayOf(InputFilter.LengthFilter(3)))
            this.cvcNumberEditText.setHint(R.string.cvc_number_hint)
        }

    }

    private fun setCardNumberIsViewed(viewed: Boolean) {
        this.cardNumberViewed = viewed
    }

    private fun setCvcCode(cvcCode: String) {
        this.cvcNumberEditText.setText(cvcCode)
    }

    /**
     * A valid CVC shows the brand icon; otherwise the brand's CVC illustration is shown with the
     * default tint. isValidCvc accepts anything when isInstantiating is false.
     */
    fun validateCvc(brand: String, isInstantiating: Boolean, cvcNumber: String?) {
        if (isValidCvc(brand, isInstantiating, cvcNumber)) {
            this.updateCardIcon(brand)
        } else if ("American Express" == brand) {
            this.cardIcon.setImageResource(R.drawable.ic_cvc_amex)
            this.updateCardIconTint(true)
        } else {
            this.cardIcon.setImageResource(R.drawable.ic_cvc)
            this.updateCardIconTint(true)
        }

    }

    /**
     * The hint has two resting states: full size on the text baseline when not displayed, and 60 %
     * size near the top when displayed. While an animation runs, the size and height are
     * interpolated between the two.
     */
    private fun drawHint(canvas: Canvas, text: StripeEditText, hintState: HintAnimationState) {
        val animationInProcess = hintState.type != CardInputView.ExpansionType.NONE
        val hint = text.getHint().toString()
        this.hintPaint.set(text.getPaint())
        // A focused field uses the accent colour; otherwise the colour is taken from the saved
        // hint colours for the field's current drawable state.
        val hintColor = if (text.hasFocus()) ContextCompat.getColor(this.getContext(), R.color.accent) else this.hintTextColors.getColorForState(text.getDrawableState(), this.hintTextColors.getDefaultColor())
        this.hintPaint.setColor(hintColor)
        // The number field sits at the frame's left edge; the other fields add their own left
        // offset inside the frame.
        val frameStart = if (text == this.cardNumberEditText) this.frameLayout.left else this.frameLayout.left + text.getLeft()
        val displayedHintWidth = frameStart.toFloat()
        val hiddenHintWidth = frameStart.toFloat()
        // Full-size baseline: the bottom of the field minus its descent, shifted down by the top
        // padding.
        val displayedHintHeight = (this.getPaddingTop() + text.getHeight() - text.getPaint().getFontMetricsInt().descent).toFloat()
        // Shrunken baseline: 60 % of the ascent height, which is the same space init added to the
        // top padding.
        val hiddenHintHeight = -1.0f * text.getPaint().getFontMetricsInt().ascent * 0.6f
        val displayedHintTextSize = text.getTextSize()
        val hiddenHintTextSize = displayedHintTextSize * 0.6f
        if (!animationInProcess && !hintState.displayed) {
            this.hintPaint.setTextSize(displayedHintTextSize)
            canvas.drawText(hint, displayedHintWidth, displayedHintHeight, this.hintPaint)
        } else if (!animationInProcess) {
            this.hintPaint.setTextSize(hiddenHintTextSize)
            canvas.drawText(hint, hiddenHintWidth, hiddenHintHeight, this.hintPaint)
        } else if (hintState.type == CardInputView.ExpansionType.SHRINK) {
            this.drawHintText(canvas, hint, hiddenHintTextSize, displayedHintTextSize, displayedHintWidth, hiddenHintHeight, displayedHintHeight, hintState)
        } else {
            this.drawHintText(canvas, hint, hiddenHintTextSize, displayedHintTextSize, displayedHintWidth, hiddenHintHeight, displayedHintHeight, hintState)
        }

    }

    private fun drawHintText(canvas: Canvas, hint: String, origTextSize: Float, finalTextSize: Float, hintWidth: Float, origHintHeight: Float, finalHintHeight: Float, hintState: HintAnimationState
    ) {
        // At fraction 1 the result is origTextSize, the shrunken size; at 0 it is the full size.
        // Example: full size 40 and shrunk size 24 give 32 at fraction 0.5. Height is blended the
        // same way.
        val textSize = (finalTextSize - origTextSize) * (1.0F - hintState.expansionFraction) + origTextSize
        val hintHeight = (finalHintHeight - origHintHeight) * (1.0F - hintState.expansionFraction) + origHintHeight
        this.hintPaint.setTextSize(textSize)
        canvas.drawText(hint, hintWidth, hintHeight, this.hintPaint)
    }

    /**
     * "Unknown" uses its own drawable plus the tint pass. Any other brand must be a key in
     * brandResources, or the !! throws.
     */
    internal fun updateCardIcon(brand: String) {
        if ("Unknown" == brand) {
            val unknownDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_unknown, null)
            this.cardIcon.setImageDrawable(unknownDrawable)
            this.updateCardIconTint(false)
        } else {
            this.cardIcon.setImageResource(brandResources[brand]!!)
        }

    }

    /**
     * NONE means drawHint uses the resting size from displayed; SHRINK and GROW mean an animator
     * is driving expansionFraction.
     */
    enum class ExpansionType {
        NONE,
        SHRINK,
        GROW
    }

    /**
     * Per-field hint animation. The displayed flag holds the target, and expansionFraction holds
     * the current position between 0 (full-size hint) and 1 (small hint).
     */
    data class HintAnimationState(
            val refs: WeakReference<CardInputView>,
            var type: ExpansionType = ExpansionType.NONE,
            var expansionFraction: Float = 0.0f,
            var displayed: Boolean = false,
            var animator: Animator? = null

    ) {
        /**
         * Any running animator is cancelled first, so only one drives the fraction. The animated
         * path runs linearly over 200 ms from the current fraction to 1 (visible) or 0, and
         * displayed is set at once. The non-animated path only sets type NONE and leaves the
         * fraction unchanged.
         */
        fun animateExpansion(visible: Boolean, animated: Boolean) {
            if (this.animator != null) {
                this.animator?.cancel()
            }
            this.displayed = visible
            if (animated) {
                this.type = if (visible) ExpansionType.GROW else ExpansionType.SHRINK
                val animator = ValueAnimator()
                animator.setInterpolator(LinearInterpolator())
                animator.setDuration(200L)
                animator.addUpdateListener(CardAnimationUpdateListener(this, visible))

                var fl = expansionFraction
                var fr = if (visible) 1.0f else 0.0f
                animator.setFloatValues(fl, fr)
                animator.addListener(CardAnimationEndListener(this, visible))
                this.animator = animator
                this.animator?.start()
            } else {
                this.type = ExpansionType.NONE
            }
        }

        /**
         * An empty focused field grows the hint to its small form, and an empty unfocused field
         * shrinks it back into the field. A field with text keeps the small hint, switched without
         * animation.
         */
        fun updateFromText(editText: StripeEditText) {
            val inputHasFocus = editText.hasFocus()
            val inputText = editText.getText().toString()
            if (inputHasFocus && inputText.isEmpty()) {
                this.animateExpansion(true, true)
            } else if (!inputHasFocus && inputText.isEmpty()) {
                this.animateExpansion(false, true)
            } else {
                this.animateExpansion(true, false)
            }
        }
    }

    /**
     * Base for animation listeners that only need onAnimationEnd; start and repeat are ignored.
     */
    abstract class EmptyAnimationListener : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
            /* no-op */
        }

        override fun onAnimationStart(animation: Animation) {
            /* no-op */
        }
    }

    /**
     * Attached to the later field. When backspace is pressed in an empty field, it removes the
     * last character of the previous field, but only when that field holds more than one
     * character. It then moves focus there with the cursor at the end.
     */
    private class BackspaceListener(
            private val backUpTarget: StripeEditText
    ) : StripeEditText.DeleteEmptyListener {

        override fun onDeleteEmpty() {
            val text = this.backUpTarget.getText().toString()
            if (text.length > 1) {
                this.backUpTarget.setText(text.substring(0, text.length - 1))
            }

            this.backUpTarget.requestFocus()
            this.backUpTarget.setSelection(this.backUpTarget.length())
        }
    }

    companion object {
        /**
         * Maps each brand string to its icon; updateCardIcon requires the brand to be a key here.
         */
        private val brandResources: HashMap<String, Int> = hashMapOf(

            "American Express" to R.drawable.ic_credit_card_amex,
            "Diners Club" to R.drawable.ic_credit_card_diners,
            "Discover" to R.drawable.ic_credit_card_discover,
            "JCB" to R.drawable.ic_credit_card_jcb,
            "MasterCard" to R.drawable.ic_credit_card_mastercard,
            "Visa" to R.drawable.ic_credit_card_visa,
            "Unknown" to R.drawable.ic_credit_card_unknown
    )

        /**
         * Returns the map object itself, so changes made by a caller affect the icons this view
         * shows.
         */
        fun getBrandResources(): HashMap<String, Int> {
            return brandResources
        }

        /**
         * When isInstantiating is false the CVC always counts as valid; otherwise the length check
         * decides.
         */
        fun isValidCvc(brand: String, isInstantiating: Boolean, cvcNumber: String?): Boolean {
            return if (!isInstantiating) {
                true
            } else {
                isCvcLengthValid(brand, cvcNumber)
            }
        }

        /**
         * A null CVC is invalid; otherwise the length must be exactly 4 for that brand and exactly
         * 3 for every other brand, including a null brand.
         */
        fun isCvcLengthValid(brand: String?, cvcNumber: String?): Boolean {
            return if (cvcNumber == null) {
                false
            } else {
                if ("American Express" == brand) cvcNumber.length == 4 else cvcNumber.length == 3
            }

        }

    }
}
