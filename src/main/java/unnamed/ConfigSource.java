package unnamed;

import com.google.android.gms.internal.firebase_remote_config.zzgs;

/** Abstraction of an individual config source.  */
public interface ConfigSource extends ConfigBase {

  /** Returns the stored defaults options. */
  public abstract ConfigValues getDefaults();

  /** Returns the stored override options. */
  public abstract ConfigValues getOverrides();

  /** Returns the current version. */
  public abstract int getVersion();

  /** Returns the config store. */
  public abstract ConfigStore getStore();

  /** Applies provided settings to current ConfigSource. */
  public abstract void applySettings(zzgs settings);
}
