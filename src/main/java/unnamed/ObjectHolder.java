package unnamed;

/** Holder whose value is always an {@link ObjectValue}. */
public class ObjectHolder extends BaseHolder
{

    public ObjectHolder(ObjectReference fileObjectReference)
    {
        super(fileObjectReference);
    }

    @Override
    public final HeldValue getValue()
    {
        return (ObjectValue) value;
    }
}
