/*
 * Hosts an advert carousel: a pager wrapped for endless paging plus a row of indicator tabs. Each
 * time it is attached to a window it requests adverts, wires touch handling, starts the
 * auto-scroll timer and sizes the pager; detaching disposes every subscription in the shared
 * composite. The touch listener pushes into a subject that the timer chain follows, so holding a
 * finger on the pager stops the ticks. Until adverts load, the adapter holds one null entry,
 * showing a single empty page and one tab.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.advertpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.google.inject.Inject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.databinding.ComponentAdvertPagerBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.framework.model.AdvertisingMedia
import nz.co.garlerex.android.movie.abc.feature.advertising.service.AdvertisingService

// Advert carousel:
// - Loads the adverts from the advertising service
// - Auto scrolling, paused while the user touches the ads
class AdvertPagerComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @Inject
    private lateinit var advertisingService: AdvertisingService
    @Inject
    private lateinit var vistaApplication: VistaApplication
    @Inject
    private lateinit var uiFlowSettings: UiFlowSettings

    private var disposable = CompositeDisposable()

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    // Whether the carousel should auto scroll; false while the user is touching it.
    private val shouldAutoScroll = BehaviorSubject.createDefault(true)

    init {
        // Runs before the binding and adapter below, since Kotlin runs initializers in declaration
        // order; the second init block needs the injected settings.
        Injection.getInjector().injectMembers(this)
    }

    private val binding = ComponentAdvertPagerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The single null entry keeps the count at 1, so the wrapper does not wrap and auto-scroll
     * skips it.
     */
    private val advertAdapter = AdvertPagerAdapter(context, listOf(null))

    private val adWaitTime: Long

    init {
        binding.advertPagerCircles.addTab(binding.advertPagerCircles.newTab())
        binding.advertPager.setAdapter(nz.co.garlerex.android.movie.abc.feature.advertising.advertpager.InfinitePagerAdapter(advertAdapter))

        // Read once; later changes to the setting do not affect this view.
        adWaitTime = uiFlowSettings.autoScrollAdsSeconds.toLong()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun disableAutoScrollOnTouch() =
        binding.advertPager.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> shouldAutoScroll.onNext(false)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> shouldAutoScroll.onNext(true)
            }
            false // Not consumed, so the pager still handles the touch.
        }

    private fun loadAdvertList() {
        // Errors are ignored, so a failed load leaves the placeholder page in place.
        advertisingService.getAdvertisingMedia()
            .subscribeBy(onError = { }, onSuccess = this::onNewAdverts)
            .addTo(disposable)
    }

    private fun onNewAdverts(advertising : List<AdvertisingMedia>) {

        // An empty result keeps the placeholder page and tab.
        if (advertising.isEmpty()) {
            return
        }

        advertAdapter.advertisingData = advertising
        binding.advertPager.adapter?.notifyDataSetChanged()

        // Starts far from zero at a multiple of the list size, so the first advert shows and
        // backward paging works; with 3 adverts, 100000 / 3 * 3 = 99999, and 99999 % 3 = 0.
        binding.advertPager.setCurrentItem(100_000 / advertising.size * advertising.size, false)

        // One tab per advert, rebuilt on each load.
        binding.advertPagerCircles.removeAllTabs()
        for(i in advertising.indices) {
            binding.advertPagerCircles.addTab(binding.advertPagerCircles.newTab())
        }


        // The tabs are not linked to the ViewPager, so the matching tab is
        // selected manually when the page changes.

        // Disable touch input on tabs.
        (binding.advertPagerCircles.getChildAt(0) as? LinearLayout)?.let { llTabs ->
            for(i in 0..llTabs.childCount) llTabs.getChildAt(i)?.setOnTouchListener { _, _ -> true }
        }
        // Each attach reloads adverts, so without this removal listeners holding older lists would
        // pile up.
        pageChangeListener?.let { binding.advertPager.removeOnPageChangeListener(it) }
        binding.advertPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Maps the endless position back to an advert index; with 3 adverts, position
                // 100000 selects tab 1.
                binding.advertPagerCircles.getTabAt(position % advertising.size)?.select()
            }

        }.also { pageChangeListener = it })
    }

    @Suppress("DEPRECATION")
    private fun resizeView() {
        val display = (vistaApplication.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = DisplayMetrics().also { display.getMetrics(it) }

        // Resizing the advert carousel to the full screen width with the advert aspect ratio.
        val screenWidth = size.widthPixels
        // The height follows the width by a fixed factor; a 1080 pixel wide screen gives
        // round(1080 × 0.73333335) = 792.
        binding.advertPager.layoutParams = binding.advertPager.layoutParams.apply {
            width = screenWidth
            height = Math.round(screenWidth * 0.73333335f)
        }
    }

    /**
     * switchMap disposes the running interval whenever the flag changes, so releasing a touch
     * starts a new timer and the next advance comes a full wait after release.
     */
    private fun scheduleAutoScroll() {
        shouldAutoScroll
            .switchMap { autoScroll -> if (autoScroll) {Observable.interval(adWaitTime, adWaitTime, TimeUnit.SECONDS, Schedulers.io())} else Observable.empty<Long>() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if(advertAdapter.count > 1) binding.advertPager.setCurrentItem(binding.advertPager.currentItem + 1) }
            .addTo(disposable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Renew disposable.
        if (disposable.isDisposed) disposable = CompositeDisposable()

        loadAdvertList()
        disableAutoScrollOnTouch()
        scheduleAutoScroll()
        resizeView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops loading and the auto-scroll timer; listeners set on the views stay in place.
        disposable.dispose()
    }

}
