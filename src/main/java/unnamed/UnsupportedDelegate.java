/*
 * A Delegate whose every method throws NoSuchMethodError, so any call fails immediately.
 */
package unnamed;

public final class UnsupportedDelegate implements Delegate {
    
    @Override
    public final DelegateHandle getHandle() {

        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isReady() {

        throw new NoSuchMethodError();
    }

    @Override
    public final int getCount() {
        
        throw new NoSuchMethodError();
    }
}
