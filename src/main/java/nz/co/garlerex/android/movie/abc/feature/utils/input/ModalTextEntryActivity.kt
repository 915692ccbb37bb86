/*
 * Hosts the modal text entry fragment in its own activity and returns the entered text to the
 * caller as an activity result. Callers build the intent with getLaunchIntent. The activity reads
 * the serialized model in onCreate and hands it to the fragment. When the fragment reports
 * finished text, the text is put under RESULT with RESULT_OK and the activity closes.
 */
package nz.co.garlerex.android.movie.abc.feature.utils.input

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ActivityTextEntryBinding
import androidx.appcompat.app.AppCompatActivity

class ModalTextEntryActivity : AppCompatActivity(), ModalTextEntryFragment.TextEntryListener {

    private lateinit var fragment: ModalTextEntryFragment
    private lateinit var binding: ActivityTextEntryBinding

    override fun finish() {
        super.finish()
    }
    companion object {
        const val RESULT = "modal-text-entry_activity-extra-result"
        const val EXTRA_MODEL = "modal-text-entry_activity-extra-model"
        fun getLaunchIntent(context: Context, textEntryModel: ModalTextEntryModel) =
                Intent(context, ModalTextEntryActivity::class.java).apply {
                    putExtra(EXTRA_MODEL, textEntryModel)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_text_entry)
        // The fragment is created only on first launch; after recreation the fragment manager
        // restores the existing one, and the fragment field is not assigned.
        if (savedInstanceState == null) {
            val model = intent.getSerializableExtra(EXTRA_MODEL) as ModalTextEntryModel
            fragment = ModalTextEntryFragment.create(model)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content, fragment)
                    .commit()
        }
    }

    /**
     * Called by the fragment through TextEntryListener.
     */
    override fun textFinished(msg: String) {
        val result = Intent()
        result.putExtra(RESULT, msg)
        setResult(RESULT_OK, result)
        finish()
    }

}
