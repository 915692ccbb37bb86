/*
 * Task bound to an OZ owner: a asks OZ.c(owner) for conditional user properties using the stored
 * origin, filter and callback, while b passes null to the callback.
 */
package unnamed;

public final class ET extends OZ.a {
    public final OZ h;
    public final String            e;
    public final String f;
    public final PY g;

    public ET(OZ owner, String origin, String propertyFilter, PY callback) {
        owner.super(true);
        this.h = owner;
        this.e = origin;
        this.f = propertyFilter;
        this.g = callback;
    }

    @Override
    public final void a() {
        OZ.c(this.h).getConditionalUserProperties(this.e, this.f, this.g);
    }

    @Override
    public final void b() {
        this.g.b(null);
    }
}
