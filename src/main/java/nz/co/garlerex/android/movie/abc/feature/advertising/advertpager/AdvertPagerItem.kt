/*
 * Single advert page: it builds an image URL from the CDN factory sized to the view's current
 * width and height, loads it with Picasso using the default advert poster while loading and on
 * failure, and makes the image open a web view for the advert's link. Dependencies are injected in
 * the first init block, before the layout is inflated.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.advertpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.inject.Inject
import com.squareup.picasso.Picasso

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ComponentAdvertItemBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.framework.model.AdvertisingMedia
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory

class AdvertPagerItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,  defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    @Inject
    private lateinit var navigationController: NavigationController
    @Inject
    private lateinit var cdnUrlFactory: ICdnUrlFactory
    @Inject
    private lateinit var picasso: Picasso
    @Inject
    private lateinit var uiFlowSettings: UiFlowSettings

    init {
        Injection.getInjector().injectMembers(this)
    }

    private val binding = ComponentAdvertItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAdvertisingMedia(advertisingMedia: AdvertisingMedia) {
        val imageUrl = cdnUrlFactory.createUrlForAdvertisementImage(advertisingMedia.id).setSize(width, height).toString()

        // An empty URL leaves the image unloaded and adds no click handler.
        if (imageUrl.isNotEmpty()) {
            picasso.load(imageUrl)
                .placeholder(R.drawable.default_ad_poster)
                .error(R.drawable.default_ad_poster)
                .noFade()
                .into(binding.advertPagerItemImage)

            // Adverts without their own link fall back to the default advertising URL from the
            // settings.
            val url = if (advertisingMedia.url.isNullOrEmpty())
                uiFlowSettings.defaultAdvertisingUrl
            else
                advertisingMedia.url

            // When both links are empty the image stays unclickable.
            if (!url.isNullOrEmpty()) {
                binding.advertPagerItemImage.setOnClickListener {
                    navigationController.showWebView(url)
                }
            }
        }
    }
}
