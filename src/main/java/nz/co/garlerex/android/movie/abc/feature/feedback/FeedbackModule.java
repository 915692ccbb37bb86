package nz.co.garlerex.android.movie.abc.feature.feedback;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import unnamed.ModuleBindings;

public class FeedbackModule extends AbstractModule {
    @Override
    public void configure() {
        // Passes FeedbackService with its implementation and Singleton scope, then binds
        // FeedbackViewModel to FeedbackViewModelImpl.
        ModuleBindings.bindWithScope(this, FeedbackService.class, FeedbackServiceImpl.class, Singleton.class, FeedbackViewModel.class).to(FeedbackViewModelImpl.class);
    }
}
