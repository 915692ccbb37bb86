/*
 * Declares the typed view holder for the film content layout, which exposes a tab layout and a
 * view pager, plus a slot for a FilmContentViewModel. The static inflate and bind methods either
 * inflate fragment_film_content or wrap an existing root view of it. The default-component
 * overloads delegate to the overloads that take a component. setViewModel is left to a concrete
 * subclass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.FilmContentViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentFilmContentBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    /**
     * Pager in the content layout. No view model value is bound to it here, so callers set its
     * adapter and link it to the tab layout themselves.
     */
    public final ViewPager viewPager;

    /**
     * Last view model passed to setViewModel, or null if none has been passed. getViewModel
     * returns it as is.
     */
    public FilmContentViewModel mViewModel;

    public FragmentFilmContentBinding(Object bindingComponent, View root, int localFieldCount,
            TabLayout tabLayout, ViewPager viewPager) {
        // localFieldCount is the number of observable slots the subclass will register, and it is
        // passed straight to the base class.
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(FilmContentViewModel viewModel);

    public FilmContentViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentFilmContentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component. When attachToRoot is false, root serves
        // only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFilmContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFilmContentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates fragment_film_content and returns the binding created for it, cast to this
        // type.
        return ViewDataBinding
                .<FragmentFilmContentBinding>inflateInternal(inflater, R.layout.fragment_film_content, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static FragmentFilmContentBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // The result has no parent view, because root is null and attachToRoot is false.
        return ViewDataBinding.<FragmentFilmContentBinding>inflateInternal(inflater, R.layout.fragment_film_content, null, false, bindingComponent);
    }

    public static FragmentFilmContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFilmContentBinding bind(View view,
            Object bindingComponent) {
        // The view must be the root of a fragment_film_content inflation for the lookup and the
        // cast to succeed.
        return (FragmentFilmContentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_film_content);
    }
}
