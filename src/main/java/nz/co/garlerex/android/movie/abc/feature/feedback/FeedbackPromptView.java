/*
 * Custom layout for the feedback prompt. It inflates its data-bound content into itself and sends
 * the two buttons' clicks to the bound view model's negativeAction or positiveAction. Its
 * FeedbackPrompt methods act on the view directly: they advance the text flipper, hide the
 * negative button, or remove the view from its parent.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.FeedbackPromptViewBinding;

public class FeedbackPromptView extends RelativeLayout implements FeedbackPrompt, View.OnClickListener {

    public FeedbackPromptViewBinding binding;

    public FeedbackPromptView(Context context) {
        super(context);
        // Each constructor calls init, so the layout and click wiring exist however the view is
        // created.
        init();
    }

    public FeedbackPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedbackPromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FeedbackPromptView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated layout becomes this view's children.
        binding = FeedbackPromptViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.negativeButton.setOnClickListener(this);
        binding.positiveButton.setOnClickListener(this);
    }

    public void setViewModel(FeedbackPromptViewModel viewModel) {
        // onClick reads the view model back from the binding, so it must be set before the buttons
        // are used.
        binding.setViewModel(viewModel);
    }

    /**
     * Here dismissing means removing the view from its parent ViewGroup, which assumes it is
     * attached to one.
     */
    @Override
    public void dismiss() {
        ((ViewGroup) getParent()).removeView(FeedbackPromptView.this);
    }

    @Override
    public void showNextText() {
        // ViewFlipper.showNext moves to the next child and wraps back to the first after the last.
        binding.viewFlipper.showNext();
    }

    @Override
    public void hideNegativeButton() {
        // GONE means the hidden button takes no layout space, so the positive button can fill the
        // row.
        binding.negativeButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the two buttons are ignored.
        switch (v.getId()) {
            case R.id.negative_button:
                binding.getViewModel().negativeAction();
                break;
            case R.id.positive_button:
                binding.getViewModel().positiveAction();
                break;
        }
    }
}
