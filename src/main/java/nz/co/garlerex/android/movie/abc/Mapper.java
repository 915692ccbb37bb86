package nz.co.garlerex.android.movie.abc;

import unnamed.MapperConfig;
import unnamed.MapperEngine;
import unnamed.MappingRules;

public class Mapper
{
    public static final MapperEngine INSTANCE = createModelMapper();
    public static final MapperEngine INSTANCE2 = createModelMapper2();

    public static MapperEngine createModelMapper()
    {
        MapperEngine modelMapper = new MapperEngine();
        modelMapper.config().setFieldsEnabled(true).setSourceRule(MappingRules.STANDARD)
                .setTargetRule(MappingRules.STANDARD);
        return modelMapper;
    }

    public static MapperEngine createModelMapper2()
    {
        MapperEngine modelMapper = new MapperEngine();
        modelMapper.config().setAccessLevel(MapperConfig.Access.PRIVATE).setFieldsEnabled(true).setSourceRule(MappingRules.STANDARD)
                .setTargetRule(MappingRules.STANDARD);
        return modelMapper;
    }
}
