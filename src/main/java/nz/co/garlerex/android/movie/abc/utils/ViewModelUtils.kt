/*
 * Supplies view models from two caches: Jetpack ViewModelProvider factories that share live
 * instances through a weak-reference pool, and a retained headless Holder fragment per
 * FragmentManager whose ViewModelStore maps string keys to objects. The Injection injector fills
 * misses, or a caller's Callable does in findOrCreateViewModel. The findOrInject and findOrCreate
 * methods resolve a FragmentManager, call storeOf to get or attach its Holder, then read or fill
 * that store. The provide methods only choose a factory.
 */
package nz.co.garlerex.android.movie.abc.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.Callable
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import timber.log.Timber

object ViewModelUtils {
    const val TAG = "nz.co.garlerex.android.movie.themallcineplex.VIEWMODEL_HOLDER"
    const val DEFAULT_KEY = "nz.co.garlerex.android.movie.themallcineplex.DEFAULT_KEY"

    /**
     * Reuses any live pooled instance, else injects one, and records it in the pool either way.
     * Example: fragment A asks for FooViewModel while the pool is empty, so one is injected and
     * pooled. Fragment B then asks while A's instance is still reachable, and gets that same
     * object.
     */
    val cachedViewModelFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val instance = retrieveFromMemoryPool(modelClass) ?: Injection.getInjector().getInstance(modelClass)
            viewModelsMemoryPool.add(WeakReference(instance))
            return instance
        }
    }
    /**
     * Reads the pool but never adds to it, so the instances it injects are not shared. Pooled ones
     * from cachedViewModelFactory can still be returned here.
     */
    val viewModelFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return retrieveFromMemoryPool(modelClass) ?: Injection.getInjector().getInstance(modelClass)
        }
    }

    private val viewModelsMemoryPool: MutableList<WeakReference<Any>> = mutableListOf()
    /**
     * Drops cleared references first, then returns the first live entry whose class is modelClass
     * or a subclass of it. A null result means no match.
     */
    private fun <T : ViewModel> retrieveFromMemoryPool(modelClass: Class<T>): T? {
        // first cleanup all weakreferences
        viewModelsMemoryPool.removeAll { it.get() == null }

        // now check whether already loaded?
        val entity = viewModelsMemoryPool.find {
            val get = it.get()
            get != null && modelClass.isAssignableFrom(get.javaClass)
        }
        return entity?.get() as T?
    }

    /**
     * Covers the gap after commit(), which only schedules the add, so findFragmentByTag can't see
     * a new Holder yet. Weak keys and values keep this map from holding managers or fragments
     * alive.
     */
    private val pendingHolders = WeakHashMap<FragmentManager, WeakReference<Holder>>()

    /**
     * Without the pending map, two calls made before the transaction runs would create two Holders
     * with separate stores.
     */
    private fun storeOf(fm: FragmentManager): ViewModelStore {
        val fragment = fm.findFragmentByTag(TAG) as Holder? ?: pendingHolders[fm]?.get()
        if (fragment == null) {
            Timber.d("ViewModel Holder --> requested new for FM ${fm.hashCode()}")
            val newFragment = Holder()
            pendingHolders[fm] = WeakReference(newFragment)
            fm.beginTransaction().add(newFragment, TAG).commit()
            return newFragment.store
        } else {
            return fragment.store
        }
    }

    class Holder : Fragment() {
        init {
            // Keeps the same fragment instance, and so its store, across configuration changes.
            retainInstance = true
        }

        internal val store = ViewModelStore()
    }

    @Suppress("ReplaceArrayEqualityOpWithArraysEquals")
    class ViewModelStore {
        private val map: HashMap<String, Any> = HashMap()

        /**
         * Example: com.example.FooViewModel gives DEFAULT_KEY + ":com.example.FooViewModel".
         * Anonymous and local classes have no canonical name, so they are rejected.
         */
        internal fun buildKey(modelClass: Class<*>): String {
            val canonicalName = modelClass.canonicalName
                    ?: throw IllegalArgumentException("Model $modelClass can not be anonymous class")
            return DEFAULT_KEY + ":" + canonicalName

        }

        internal operator fun get(key: String): Any? = map[key]
        internal fun <T> put(key: String, value: T) {
            // A null value fails here with a NullPointerException, so the map never holds null.
            map[key] = value!!
        }
    }

    inline fun <reified VM> Fragment.findOrInjectViewModel(): VM =
            findOrInjectViewModel(this, VM::class.java)

    fun <VM> findOrInjectViewModel(fragment: Fragment, cls: Class<VM>): VM =
            findOrInjectViewModel(fragment, cls, null)

    /**
     * Uses the child fragment manager, so the instance is scoped to this fragment rather than to
     * its activity.
     */
    fun <VM> findOrInjectViewModel(fragment: Fragment, cls: Class<VM>, listener: OnInjectedListener<in VM>?): VM {
        val fragmentManager = fragment.childFragmentManager
        return findOrInjectViewModel(fragmentManager, cls, listener)
    }

    inline fun <reified VM> FragmentActivity.findOrInjectViewModel(): VM =
            findOrInjectViewModel(this.supportFragmentManager, VM::class.java, null)

    fun <VM> findOrInjectViewModel(activity: FragmentActivity, cls: Class<VM>, listener: OnInjectedListener<in VM>?): VM {
        val fragmentManager = activity.supportFragmentManager
        return findOrInjectViewModel(fragmentManager, cls, listener)
    }

    /**
     * The listener runs only when an instance is injected, not when one is found in the store.
     */
    fun <VM> findOrInjectViewModel(fragmentManager: FragmentManager, cls: Class<VM>, listener: OnInjectedListener<in VM>?): VM {
        val store = storeOf(fragmentManager)

        val key = store.buildKey(cls)
        @Suppress("UNCHECKED_CAST")
        var m = store[key] as VM

        if (m == null) {
            m = Injection.getInjector().getInstance(cls)
            store.put(key, m)
            listener?.onInjected(m)
        }
        return m
    }

    /**
     * Keys by the raw tag, not by buildKey, so tags share the map with class keys. The creator
     * runs only when the tag has no entry.
     */
    fun <VM> findOrCreateViewModel(fragment: Fragment, tag: String, creator: Callable<VM>): VM {
        val fragmentManager = fragment.childFragmentManager
        val store = storeOf(fragmentManager)

        val key = tag
        var m = store[key]

        if (m == null) {
            m = creator.call()
            store.put(key, m)
        }

        return m as VM
    }


    /**
     * ViewModelProvider calls the factory only when the owner's own store lacks this class, so the
     * pool is consulted at most once per owner and class.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified VM> Fragment.provideViewModel(): VM =
            ViewModelProvider(this, cachedViewModelFactory).get(VM::class.java as Class<ViewModel>) as VM

    @Suppress("UNCHECKED_CAST")
    inline fun <reified VM> Fragment.provideUncachedViewModel(): VM =
            ViewModelProvider(this, viewModelFactory).get(VM::class.java as Class<ViewModel>) as VM

    @Suppress("UNCHECKED_CAST")
    inline fun <reified VM> FragmentActivity.provideViewModel(): VM =
            ViewModelProvider(this, cachedViewModelFactory).get(VM::class.java as Class<ViewModel>) as VM

    @Suppress("UNCHECKED_CAST")
    inline fun <reified VM> FragmentActivity.provideUncachedViewModel(): VM =
            ViewModelProvider(this, viewModelFactory).get(VM::class.java as Class<ViewModel>) as VM
}
