/*
 * Chooses map schemas once at class load: the full schema is built reflectively and stays null
 * when that class can't be loaded or created, while a lite schema is always present.
 */
package unnamed;

public final class MapSchemas {
    public static final MapSchema fullSchema;
    public static final MapSchema liteSchema;

    static {
        MapSchema schema = null;
        try {
            schema = (MapSchema) Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // full runtime not available
        }
        fullSchema = schema;
        liteSchema = new LiteMapSchema();
    }
}
