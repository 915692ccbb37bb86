/*
 * Pages wizard fragments in a ViewPager while keeping state in three position-indexed lists: live
 * fragments, saved fragment states and their tags. instantiateItem hands back a cached fragment.
 * Otherwise it builds one with getItem, gives it the saved state when the tags agree, and adds it.
 * destroyItem saves the state and tag, clears the cache slot and detaches the fragment. Both open
 * a shared transaction lazily, and finishUpdate commits it and runs it at once. saveState and
 * restoreState carry the lists and live fragments across recreation, and setPrimaryItem makes only
 * the current page visible.
 */
package nz.co.garlerex.android.movie.abc.wizard.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import unnamed.StringBuilders;

/**
 * The Version of {@code FragmentStatePagerAdapter} optimized for the wizard. Important difference: content fragments are not removed in {@link #destroyItem(ViewGroup, int, Object)}.
 */
public abstract class WizardFragmentStatePagerAdapter extends PagerAdapter {

	public static final String TAG = "FragmentStatePagerAdapt";
	public static final boolean DEBUG = false;

	public final FragmentManager mFragmentManager;
	/**
	 * Open between the first instantiateItem or destroyItem of a pager update and finishUpdate, so
	 * one update becomes one transaction.
	 */
	public FragmentTransaction mCurTransaction = null;

	/**
	 * mSavedState and mFragmentTags always grow together and hold null for positions never
	 * destroyed.
	 */
	public ArrayList<Fragment.SavedState> mSavedState = new ArrayList<Fragment.SavedState>();
	public ArrayList<String> mFragmentTags = new ArrayList<String>();
	/**
	 * A null slot means the page has no live fragment and instantiateItem must build it again.
	 */
	public ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	public Fragment mCurrentPrimaryItem = null;

	public WizardFragmentStatePagerAdapter(FragmentManager fragmentManager) {
		mFragmentManager = fragmentManager;
	}

	/**
	 * Return the Fragment associated with a specified position.
	 */
	public abstract Fragment getItem(int position);

	@Override
	public void startUpdate(ViewGroup container) {
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment)object;

		if(mCurTransaction == null) {
			mCurTransaction = mFragmentManager.beginTransaction();
		}
		// Pads both lists in step so set(position, ...) is in range; destroying position 3 with
		// size 1 adds nulls at 1, 2 and 3.
		while(mSavedState.size() <= position) {
			mSavedState.add(null);
			mFragmentTags.add(null);
		}
		String fragmentTag = fragment.getTag();
		// The state is saved before the detach so a later instantiateItem can hand it to the new
		// fragment for this position; the tag is kept to check it still belongs there.
		mSavedState.set(position, mFragmentManager.saveFragmentInstanceState(fragment));
		mFragmentTags.set(position, fragmentTag);
		// Clearing the slot makes the next instantiateItem for this position build a fresh
		// fragment.
		mFragments.set(position, null);

		// detach only, the fragment is kept
		mCurTransaction.detach(fragment);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if(mCurTransaction != null) {
			mCurTransaction.commit();
			mCurTransaction = null;
			// Runs the committed work now instead of later, so the fragments added in this update
			// exist before the pager uses them.
			mFragmentManager.executePendingTransactions();
		}
	}

	/**
	 * Return a unique identifier for the item at the given position in the fragment tag. This is needed if the data set might change, otherwise the associated fragments in the FragmentManager
	 * might be retrieved erroneously
	 * 
	 * @param position
	 *            position of the item
	 * @return the fragment tag for the item at the given position
	 */
	@SuppressWarnings("static-method")
	public String getTag(int position) {
		// With the default null tag, saved state is matched by position alone; subclasses that
		// return distinct tags keep state from reaching a different item after the data set
		// changes.
		return null;
	}

	@Override
	@SuppressLint("NewApi")
	public Object instantiateItem(ViewGroup container, int position) {
		// A cached fragment is returned as is, without being added to the transaction again.
		if(mFragments.size() > position) {
			Fragment fragment = mFragments.get(position);
			if(fragment != null) {
				return fragment;
			}
		}

		if(mCurTransaction == null) {
			mCurTransaction = mFragmentManager.beginTransaction();
		}

		Fragment fragment = getItem(position);
		String tag = getTag(position);

		if(mSavedState.size() > position) {
			// TextUtils.equals treats two nulls as equal, so untagged pages always get their saved
			// state back.
			if (TextUtils.equals(tag, mFragmentTags.get(position))) {
				Fragment.SavedState fss = mSavedState.get(position);
				if(fss != null) {
					fragment.setInitialSavedState(fss);
				}
			}
		}
		while(mFragments.size() <= position) {
			mFragments.add(null);
		}
		// New pages start hidden; setPrimaryItem shows only the current one.
		fragment.setMenuVisibility(false);
		fragment.setUserVisibleHint(false);
		mFragments.set(position, fragment);

		mCurTransaction.add(container.getId(), fragment, tag);

		return fragment;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment)object).getView() == view;
	}

	@Override
	public Parcelable saveState() {
		Bundle state = null;
		// The bundle is made only when something needs storing, so an adapter with no saved states
		// and no live fragments returns null.
		if(mSavedState.size() > 0) {
			state = new Bundle();
			Fragment.SavedState[] fss = new Fragment.SavedState[mSavedState.size()];
			mSavedState.toArray(fss);
			state.putParcelableArray("states", fss);
		}
		for(int i = 0; i < mFragments.size(); i++) {
			Fragment f = mFragments.get(i);
			if(f != null) {
				if(state == null) {
					state = new Bundle();
				}
				// Keys are "f" plus the position, such as "f2"; restoreState parses the number
				// back from any key starting with "f".
				String key = StringBuilders.concat("f", i);
				mFragmentManager.putFragment(state, key, f);
			}
		}
		if(state != null) {
			state.putStringArrayList("tags", mFragmentTags);
		}
		return state;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		if(state != null) {
			Bundle bundle = (Bundle)state;
			bundle.setClassLoader(loader);
			Parcelable[] fss = bundle.getParcelableArray("states");
			mSavedState.clear();
			// The tag list is replaced rather than merged, matching mSavedState, which is rebuilt
			// position by position from "states".
			mFragmentTags = bundle.getStringArrayList("tags");
			mFragments.clear();
			if(fss != null) {
				for(int i = 0; i < fss.length; i++) {
					mSavedState.add((Fragment.SavedState)fss[i]);
				}
			}
			Iterable<String> keys = bundle.keySet();
			for(String key : keys) {
				if(key.startsWith("f")) {
					int index = Integer.parseInt(key.substring(1));
					Fragment f = mFragmentManager.getFragment(bundle, key);
					if(f != null) {
						while(mFragments.size() <= index) {
							mFragments.add(null);
						}
						// Restored fragments get no menu until setPrimaryItem picks the current
						// one.
						f.setMenuVisibility(false);
						mFragments.set(index, f);
					} else {
						StringBuilders.warn("Bad fragment at key ", key);
					}
				}
			}
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment)object;
		// Flags change only when the page changes; the old page is hidden before the new one is
		// shown.
		if(fragment != mCurrentPrimaryItem) {
			if(mCurrentPrimaryItem != null) {
				mCurrentPrimaryItem.setMenuVisibility(false);
				mCurrentPrimaryItem.setUserVisibleHint(false);
			}
			if(fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			mCurrentPrimaryItem = fragment;
		}
	}
}
