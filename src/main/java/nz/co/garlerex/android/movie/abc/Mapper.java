/*
 * Builds two shared ModelMapper instances once, at class load. Both match by camel-case name
 * tokens with field matching enabled. Only INSTANCE2 raises field access to private.
 */
package nz.co.garlerex.android.movie.abc;

import org.modelmapper.ModelMapper;
import org.modelmapper.config.Configuration;
import org.modelmapper.convention.NameTokenizers;

public class Mapper
{
    public static final ModelMapper INSTANCE = createModelMapper();
    public static final ModelMapper INSTANCE2 = createModelMapper2();

    public static ModelMapper createModelMapper()
    {
        ModelMapper modelMapper = new ModelMapper();
        modelMapper.getConfiguration().setFieldMatchingEnabled(true).setSourceNameTokenizer(NameTokenizers.CAMEL_CASE)
                .setDestinationNameTokenizer(NameTokenizers.CAMEL_CASE);
        return modelMapper;
    }

    public static ModelMapper createModelMapper2()
    {
        ModelMapper modelMapper = new ModelMapper();
        // Private access lets fields with no public accessors take part in matching.
        modelMapper.getConfiguration().setFieldAccessLevel(Configuration.AccessLevel.PRIVATE).setFieldMatchingEnabled(true).setSourceNameTokenizer(NameTokenizers.CAMEL_CASE)
                .setDestinationNameTokenizer(NameTokenizers.CAMEL_CASE);
        return modelMapper;
    }
}
