package nz.co.garlerex.android.movie.abc.utils;

import org.jdeferred.Promise;
import org.jdeferred.multiple.MasterProgress;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.multiple.OneReject;

/**
 * Loads the data the film lists need, unless it is already loaded.
 */
public interface IVistaDataHelper {

    Promise<MultipleResults, OneReject, MasterProgress> requestDataIfNotLoaded();
}
