/*
 * Guice bindings that make LoginStateController and AnonymousMemberController singletons, so every
 * injection shares one instance of each and one bus registration each.
 */
package nz.co.garlerex.android.movie.abc.feature.login;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

public class LoginModule extends AbstractModule
{

    @Override
    public void configure()
    {
        bind(LoginStateController.class)
                .in(Singleton.class);
        bind(AnonymousMemberController.class)
                .in(Singleton.class);

    }
}
