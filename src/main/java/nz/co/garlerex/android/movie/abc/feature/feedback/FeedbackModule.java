package nz.co.garlerex.android.movie.abc.feature.feedback;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

public class FeedbackModule extends AbstractModule {
    @Override
    public void configure() {
        // Binds FeedbackService to its implementation as a singleton, then FeedbackViewModel to
        // FeedbackViewModelImpl.
        bind(FeedbackService.class).to(FeedbackServiceImpl.class).in(Singleton.class);
        bind(FeedbackViewModel.class).to(FeedbackViewModelImpl.class);
    }
}
