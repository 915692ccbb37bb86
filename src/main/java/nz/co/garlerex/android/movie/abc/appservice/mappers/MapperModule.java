/*
 * Guice module that binds each concession, booking-tag and in-app-message mapper interface to its
 * implementation class in singleton scope. Within one injector, every request for a mapper gets
 * the same shared instance.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

public class MapperModule extends AbstractModule {
    @Override
    public void configure() {
        // Because of the Singleton scope, any state an implementation holds is shared by every
        // class that injects that mapper.
        bind(BookingTagInfoMapper.class).to(BookingTagInfoMapperImpl.class).in(Singleton.class);
        bind(InAppMessageMapper.class).to(InAppMessageMapperImpl.class).in(Singleton.class);
        bind(ConcessionTabMapper.class).to(ConcessionTabMapperImpl.class).in(Singleton.class);
        bind(ConcessionItemMapper.class).to(ConcessionItemMapperImpl.class).in(Singleton.class);
        bind(ConcessionItemAlternateMapper.class).to(ConcessionItemAlternateMapperImpl.class).in(Singleton.class);
        bind(ConcessionPackageChildItemMapper.class).to(ConcessionPackageChildItemMapperImpl.class).in(Singleton.class);
        bind(ConcessionModifierGroupMapper.class).to(ConcessionModifierGroupMapperImpl.class).in(Singleton.class);
        bind(ConcessionModifierMapper.class).to(ConcessionModifierMapperImpl.class).in(Singleton.class);
        bind(ConcessionDiscountMapper.class).to(ConcessionDiscountMapperImpl.class).in(Singleton.class);
    }
}
